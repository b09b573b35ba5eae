/*
 * Exposes the single TextView of the item_time layout and offers static factories that inflate
 * that layout or wrap an existing view of it. Every factory routes through a ViewDataBinding
 * helper keyed by R.layout.item_time.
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

/** Binding for layout/item_time.xml, in the form the data binding compiler generates. */
public abstract class ItemTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  /**
   * The subclass hands in bindings[1] as tvTime; no observable fields are registered.
   */
  protected ItemTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  /**
   * Adds the default component. The root is added to the parent only when attachToRoot is true.
   */
  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeBinding>inflateInternal(inflater, R.layout.item_time, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, returning a detached root.
   */
  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeBinding>inflateInternal(inflater, R.layout.item_time, null, false, component);
  }

  /**
   * Wraps an existing item_time view; the cast assumes it came from that layout.
   */
  public static ItemTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTimeBinding) bind(component, view, R.layout.item_time);
  }
}
