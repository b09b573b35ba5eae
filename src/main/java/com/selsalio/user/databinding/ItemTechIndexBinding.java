/*
 * Exposes the two views of the item_tech_index layout, an ImageView and a TextView, and offers
 * static factories that inflate the layout or wrap an existing instance of it. All of them go
 * through ViewDataBinding helpers keyed by R.layout.item_tech_index, and the subclass supplies
 * both views through the constructor.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selsalio.user.R;

/** Binding for layout/item_tech_index.xml, in the form the data binding compiler generates. */
public abstract class ItemTechIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTechAvatar;

  @NonNull
  public final TextView tvTechName;

  /**
   * The subclass passes bindings[1] and bindings[2] here in this order; _localFieldCount is 0
   * because nothing is observed.
   */
  protected ItemTechIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTechAvatar,
      TextView tvTechName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTechAvatar = ivTechAvatar;
    this.tvTechName = tvTechName;
  }

  /**
   * Uses the default component. The parent provides layout parameters and becomes the root's
   * parent only if attachToRoot is true.
   */
  @NonNull
  public static ItemTechIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTechIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTechIndexBinding>inflateInternal(inflater, R.layout.item_tech_index, root, attachToRoot, component);
  }

  /**
   * Parentless inflation; the root is returned detached from any container.
   */
  @NonNull
  public static ItemTechIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTechIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTechIndexBinding>inflateInternal(inflater, R.layout.item_tech_index, null, false, component);
  }

  /**
   * Binds to an already inflated item_tech_index view instead of inflating; the cast depends on
   * the view coming from that layout.
   */
  public static ItemTechIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTechIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTechIndexBinding) bind(component, view, R.layout.item_tech_index);
  }
}
