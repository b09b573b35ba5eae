/*
 * Exposes four views of the pop_call layout (an EditText, an ImageView and two TextViews) and
 * offers static factories that inflate the layout or wrap an existing view of it. Every factory
 * ends in a ViewDataBinding helper keyed by R.layout.pop_call, and the subclass passes the views
 * in through the constructor.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selsalio.user.R;

/** Binding for layout/pop_call.xml, in the form the data binding compiler generates. */
public abstract class PopCallBinding extends ViewDataBinding {
  /**
   * Declared as EditText, so the view in the layout under this id must be an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvEditPhone;

  /**
   * Parameters are filled from bindings[1] to bindings[4] in order; the two TextViews share a
   * type, so their order matters but is not checked by the compiler.
   */
  protected PopCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhoneNum,
      ImageView ivClose,
      TextView tvCall,
      TextView tvEditPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhoneNum = etPhoneNum;
    this.ivClose = ivClose;
    this.tvCall = tvCall;
    this.tvEditPhone = tvEditPhone;
  }

  /**
   * Uses the default component. The parent supplies layout parameters and adopts the root only if
   * attachToRoot is true.
   */
  @NonNull
  public static PopCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopCallBinding>inflateInternal(inflater, R.layout.pop_call, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the root is returned detached.
   */
  @NonNull
  public static PopCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopCallBinding>inflateInternal(inflater, R.layout.pop_call, null, false, component);
  }

  /**
   * Wraps an existing pop_call view; the cast depends on that view having been inflated from this
   * layout.
   */
  public static PopCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopCallBinding) bind(component, view, R.layout.pop_call);
  }
}
