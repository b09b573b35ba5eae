/*
 * Holds typed references to four views of fragment_order: a MagicIndicator from the
 * net.lucode.hackware library, a ViewPager2, a RelativeLayout and a TextView. Its static factories
 * inflate that layout or bind an existing root. Each factory without a component argument uses the
 * library's default component and forwards to a deprecated overload. That overload passes the
 * fragment_order layout id to ViewDataBinding, which creates the concrete subclass.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.selsalio.user.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binding for layout/fragment_order.xml, in the form the data binding compiler generates. */
public abstract class FragmentOrderBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlOpenNotify;

  @NonNull
  public final TextView tvOpenNotify;

  @NonNull
  public final ViewPager2 vpOrder;

  /**
   * Parameters follow the order of the subclass's id table, slots 1 to 4, and the final fields are
   * set once here.
   */
  protected FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator,
      RelativeLayout rlOpenNotify,
      TextView tvOpenNotify,
      ViewPager2 vpOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.rlOpenNotify = rlOpenNotify;
    this.tvOpenNotify = tvOpenNotify;
    this.vpOrder = vpOrder;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false for attach mean the root view comes back detached, with no layout
    // parameters from any container.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, null, false, component);
  }

  /**
   * Uses the default component, and the view should be a root inflated from fragment_order.
   */
  public static FragmentOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderBinding) bind(component, view, R.layout.fragment_order);
  }
}
