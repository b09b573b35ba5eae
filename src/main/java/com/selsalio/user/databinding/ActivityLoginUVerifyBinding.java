/*
 * Gives typed access to the sign-in form of the login layout: code and login buttons, a checkbox,
 * two text fields and the input container. Every inflate and bind overload resolves to
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_login_u_verify. The overloads
 * without a component pass DataBindingUtil's default one to the deprecated forms.
 * ActivityLoginUVerifyBindingImpl supplies all six views through the protected constructor, in the
 * order of its parameters.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selsalio.user.R;

/** Binding for layout/activity_login_u_verify.xml, in the form the data binding compiler generates. */
public abstract class ActivityLoginUVerifyBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned.
   */
  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final EditText phoneNum;

  /**
   * The parameter order here must match the order of the casts in the implementation, since the
   * types alone do not keep etCode and phoneNum, both EditText, apart.
   */
  protected ActivityLoginUVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetCode,
      Button btnLogin,
      CheckBox checkbox,
      EditText etCode,
      LinearLayout inputLayout,
      EditText phoneNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etCode = etCode;
    this.inputLayout = inputLayout;
    this.phoneNum = phoneNum;
  }

  @NonNull
  public static ActivityLoginUVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginUVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is typed through the generic argument, so the inflated tree must belong to this
    // binding class.
    return ViewDataBinding.<ActivityLoginUVerifyBinding>inflateInternal(inflater, R.layout.activity_login_u_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginUVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginUVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the view is created detached and without layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityLoginUVerifyBinding>inflateInternal(inflater, R.layout.activity_login_u_verify, null, false, component);
  }

  public static ActivityLoginUVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginUVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from activity_login_u_verify; the cast fails otherwise.
    return (ActivityLoginUVerifyBinding) bind(component, view, R.layout.activity_login_u_verify);
  }
}
