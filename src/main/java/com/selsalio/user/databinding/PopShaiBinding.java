/*
 * Base type for the pop_shai binding, with the standard static factories. Each inflate and bind
 * overload ends in a ViewDataBinding call with R.layout.pop_shai, which builds the concrete
 * binding for that layout. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated ones.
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

/** Binding for layout/pop_shai.xml, in the form the data binding compiler generates. */
public abstract class PopShaiBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 0.
   */
  protected PopShaiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopShaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopShaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopShaiBinding>inflateInternal(inflater, R.layout.pop_shai, root, attachToRoot, component);
  }

  @NonNull
  public static PopShaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopShaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root is inflated without a parent's layout params and left
    // unattached, for the caller to add.
    return ViewDataBinding.<PopShaiBinding>inflateInternal(inflater, R.layout.pop_shai, null, false, component);
  }

  public static PopShaiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopShaiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding match the view to this binding.
    return (PopShaiBinding) bind(component, view, R.layout.pop_shai);
  }
}
