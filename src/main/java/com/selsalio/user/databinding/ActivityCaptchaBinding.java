/*
 * Gives typed access to the progress bar and web view of the captcha layout. Every inflate and
 * bind overload reaches ViewDataBinding's inflateInternal or bind with R.layout.activity_captcha.
 * The forms without a component pass DataBindingUtil's default component to the deprecated forms
 * that take one. The concrete ActivityCaptchaBindingImpl hands the views over through the
 * protected constructor.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selsalio.user.R;

/** Binding for layout/activity_captcha.xml, in the form the data binding compiler generates. */
public abstract class ActivityCaptchaBinding extends ViewDataBinding {
  /**
   * Looked up once at construction and held as final fields, so no findViewById is needed later.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webview;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes 0.
   */
  protected ActivityCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.webview = webview;
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the cast, so a layout that binds to another class fails at the
    // call site.
    return ViewDataBinding.<ActivityCaptchaBinding>inflateInternal(inflater, R.layout.activity_captcha, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the view stays detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityCaptchaBinding>inflateInternal(inflater, R.layout.activity_captcha, null, false, component);
  }

  public static ActivityCaptchaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCaptchaBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from this layout; the cast assumes the view's binding is
    // this type.
    return (ActivityCaptchaBinding) bind(component, view, R.layout.activity_captcha);
  }
}
