/*
 * Holds typed references to the three text views of the dialog_open_permission layout. Its static
 * entry points either inflate the layout or attach to a view that is already inflated. Each entry
 * point without a component argument fills in the library's default component and forwards to its
 * deprecated sibling, which hands the layout id to the library. The library then builds the
 * concrete subclass, whose constructor supplies the views.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selsalio.user.R;

/** Binding for layout/dialog_open_permission.xml, in the form the data binding compiler generates. */
public abstract class DialogOpenPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView openNotification;

  @NonNull
  public final TextView tvContent;

  /**
   * Only the concrete subclass calls this, passing the views in the order of its id table. The
   * count is the number of observable fields, and that subclass passes zero.
   */
  protected DialogOpenPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose,
      TextView openNotification,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.openNotification = openNotification;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogOpenPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOpenPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOpenPermissionBinding>inflateInternal(inflater, R.layout.dialog_open_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOpenPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOpenPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<DialogOpenPermissionBinding>inflateInternal(inflater, R.layout.dialog_open_permission, null, false, component);
  }

  public static DialogOpenPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOpenPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogOpenPermissionBinding) bind(component, view, R.layout.dialog_open_permission);
  }
}
