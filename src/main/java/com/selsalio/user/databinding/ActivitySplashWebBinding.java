/*
 * Gives typed access to the inflated activity_splash_web layout and turns an existing View into
 * its binding. No view fields are declared, so the binding offers only what ViewDataBinding
 * provides, such as getRoot(). Each inflate overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload that passes
 * R.layout.activity_splash_web to ViewDataBinding.inflateInternal. bind(View) delegates the same
 * way.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selsalio.user.R;

/** Binding for layout/activity_splash_web.xml, in the form the data binding compiler generates. */
public abstract class ActivitySplashWebBinding extends ViewDataBinding {
  /**
   * Protected so that only the implementation subclass constructs it, passing 0 observed fields.
   */
  protected ActivitySplashWebBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySplashWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Whether the view is added to root depends on attachToRoot; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySplashWebBinding>inflateInternal(inflater, R.layout.activity_splash_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached.
    return ViewDataBinding.<ActivitySplashWebBinding>inflateInternal(inflater, R.layout.activity_splash_web, null, false, component);
  }

  public static ActivitySplashWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited three-argument ViewDataBinding.bind and casts its plain ViewDataBinding
    // result.
    return (ActivitySplashWebBinding) bind(component, view, R.layout.activity_splash_web);
  }
}
