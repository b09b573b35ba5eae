/*
 * Static factories for the pop_time binding. inflate builds the views from R.layout.pop_time, and
 * bind wraps a view already inflated from it. Both hand the layout id to ViewDataBinding, which
 * creates the matching concrete binding. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads.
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

/** Binding for layout/pop_time.xml, in the form the data binding compiler generates. */
public abstract class PopTimeBinding extends ViewDataBinding {
  protected PopTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new views are added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<PopTimeBinding>inflateInternal(inflater, R.layout.pop_time, root, attachToRoot, component);
  }

  @NonNull
  public static PopTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root's layout_ attributes get no params until the caller adds it
    // to a container.
    return ViewDataBinding.<PopTimeBinding>inflateInternal(inflater, R.layout.pop_time, null, false, component);
  }

  public static PopTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopTimeBinding) bind(component, view, R.layout.pop_time);
  }
}
