/*
 * Gives typed access to the inflated activity_tech_home layout and turns an existing View into its
 * binding. No view fields are declared, so callers work with the root from getRoot(). The inflate
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to
 * deprecated overloads that pass R.layout.activity_tech_home to ViewDataBinding.inflateInternal.
 * bind(View) forwards in the same way.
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

/** Binding for layout/activity_tech_home.xml, in the form the data binding compiler generates. */
public abstract class ActivityTechHomeBinding extends ViewDataBinding {
  /**
   * Protected so that only a subclass creates it; the implementation passes 0 for
   * _localFieldCount, as it observes no fields.
   */
  protected ActivityTechHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTechHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTechHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only provides layout parameters; with true the view
    // is added to it.
    return ViewDataBinding.<ActivityTechHomeBinding>inflateInternal(inflater, R.layout.activity_tech_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTechHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTechHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityTechHomeBinding>inflateInternal(inflater, R.layout.activity_tech_home, null, false, component);
  }

  public static ActivityTechHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTechHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // With three arguments this reaches the inherited ViewDataBinding.bind; the cast narrows its
    // return type.
    return (ActivityTechHomeBinding) bind(component, view, R.layout.activity_tech_home);
  }
}
