/*
 * Gives typed access to the activity_service_detail layout through two public final fields, a
 * TextView tvBuy and a WebView wvContent, which the protected constructor assigns once. The
 * inflate overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones. Those hand R.layout.activity_service_detail to
 * ViewDataBinding.inflateInternal. bind(View) forwards to bind(View, Object), which casts the
 * result of the inherited three-argument bind.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selsalio.user.R;

/** Binding for layout/activity_service_detail.xml, in the form the data binding compiler generates. */
public abstract class ActivityServiceDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final WebView wvContent;

  /**
   * The two view arguments arrive in the order the implementation casts slots 1 and 2; swapping
   * them here would fail to compile only because their types differ.
   */
  protected ActivityServiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBuy,
      WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBuy = tvBuy;
    this.wvContent = wvContent;
  }

  @NonNull
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only lends layout parameters to the inflated
    // view.
    return ViewDataBinding.<ActivityServiceDetailBinding>inflateInternal(inflater, R.layout.activity_service_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root, for
    // example through setContentView.
    return ViewDataBinding.<ActivityServiceDetailBinding>inflateInternal(inflater, R.layout.activity_service_detail, null, false, component);
  }

  public static ActivityServiceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited ViewDataBinding.bind, the only three-argument bind in reach; the cast
    // narrows its return type.
    return (ActivityServiceDetailBinding) bind(component, view, R.layout.activity_service_detail);
  }
}
