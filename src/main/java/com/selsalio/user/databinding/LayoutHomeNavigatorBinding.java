/*
 * Gives typed access to three views of the layout_home_navigator layout (two LinearLayouts and one
 * plain View) and offers static factories that inflate the layout or wrap an existing instance of
 * it. Each factory passes R.layout.layout_home_navigator to a ViewDataBinding helper, and the
 * subclass supplies the views through the protected constructor.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selsalio.user.R;

/** Binding for layout/layout_home_navigator.xml, in the form the data binding compiler generates. */
public abstract class LayoutHomeNavigatorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final LinearLayout navigationHome;

  /**
   * Typed only as View, so any view class under this id is accepted, but no subclass methods are
   * reachable without a cast.
   */
  @NonNull
  public final View personalUnread;

  /**
   * Arguments arrive from bindings[1] to bindings[3] in this order; both LinearLayout parameters
   * share a type, so swapping them would compile unnoticed.
   */
  protected LayoutHomeNavigatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llIndex,
      LinearLayout navigationHome,
      View personalUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llIndex = llIndex;
    this.navigationHome = navigationHome;
    this.personalUnread = personalUnread;
  }

  /**
   * Supplies the default component; attachToRoot decides whether the parent also adopts the root.
   */
  @NonNull
  public static LayoutHomeNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeNavigatorBinding>inflateInternal(inflater, R.layout.layout_home_navigator, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root comes back unattached.
   */
  @NonNull
  public static LayoutHomeNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeNavigatorBinding>inflateInternal(inflater, R.layout.layout_home_navigator, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; the cast relies on that view having come from
   * layout_home_navigator.
   */
  public static LayoutHomeNavigatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeNavigatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeNavigatorBinding) bind(component, view, R.layout.layout_home_navigator);
  }
}
