/*
 * Gives typed access to the bottom navigator and the ViewPager2 of the home layout. Each inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with R.layout.activity_home.
 * The overloads without a component supply DataBindingUtil's default one. ActivityHomeBindingImpl
 * extends this class and fills both fields through the protected constructor.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.selsalio.user.R;
import com.selsalio.user.ui.view.HomeBottomNavigator;

/** Binding for layout/activity_home.xml, in the form the data binding compiler generates. */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * Resolved once from the view tree when the binding is built.
   */
  @NonNull
  public final HomeBottomNavigator navView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The implementation passes 0 for _localFieldCount because nothing is observed.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBottomNavigator navView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navView = navView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the freshly inflated activity_home tree, typed by the generic
    // argument.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with no attaching leaves the view detached and without layout parameters from
    // a parent.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_home; the cast fails if it carries another binding.
    return (ActivityHomeBinding) bind(component, view, R.layout.activity_home);
  }
}
