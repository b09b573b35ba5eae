/*
 * Exposes five views of fragment_tech: two check boxes, a radio button, a radio group and a text
 * view. Its static factories inflate the layout or return the binding for a root that is already
 * inflated. Overloads without a component argument use the library's default component and
 * delegate to deprecated overloads, which hand the fragment_tech layout id to ViewDataBinding.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selsalio.user.R;

/** Binding for layout/fragment_tech.xml, in the form the data binding compiler generates. */
public abstract class FragmentTechBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCoupon;

  @NonNull
  public final CheckBox cbNotaxi;

  @NonNull
  public final RadioButton rbPai;

  @NonNull
  public final RadioGroup rgT;

  @NonNull
  public final TextView tvLocation;

  /**
   * The concrete subclass passes the views cast from its bindings array in this parameter order,
   * with zero observable fields.
   */
  protected FragmentTechBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCoupon,
      CheckBox cbNotaxi,
      RadioButton rbPai,
      RadioGroup rgT,
      TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCoupon = cbCoupon;
    this.cbNotaxi = cbNotaxi;
    this.rbPai = rbPai;
    this.rgT = rgT;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static FragmentTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTechBinding>inflateInternal(inflater, R.layout.fragment_tech, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTechBinding>inflateInternal(inflater, R.layout.fragment_tech, null, false, component);
  }

  public static FragmentTechBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTechBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTechBinding) bind(component, view, R.layout.fragment_tech);
  }
}
