/*
 * Binds the pop_pai layout without exposing any child views: it offers only inflate and bind
 * factories, each routed to a ViewDataBinding helper keyed by R.layout.pop_pai.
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

/** Binding for layout/pop_pai.xml, in the form the data binding compiler generates. */
public abstract class PopPaiBinding extends ViewDataBinding {
  /**
   * Takes no view parameters because no fields are exposed; only the root and the count of
   * observable fields reach the base class.
   */
  protected PopPaiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Adds the default component; the parent adopts the root only when attachToRoot is true.
   */
  @NonNull
  public static PopPaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopPaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopPaiBinding>inflateInternal(inflater, R.layout.pop_pai, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, returning a detached root.
   */
  @NonNull
  public static PopPaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopPaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopPaiBinding>inflateInternal(inflater, R.layout.pop_pai, null, false, component);
  }

  /**
   * Wraps an existing pop_pai view rather than inflating one; the cast assumes the view came from
   * that layout.
   */
  public static PopPaiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopPaiBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopPaiBinding) bind(component, view, R.layout.pop_pai);
  }
}
