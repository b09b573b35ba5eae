/*
 * Exposes the six views of the item_product layout as public final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * ends in a ViewDataBinding helper keyed by R.layout.item_product. The concrete subclass looks the
 * views up and hands them in through the protected constructor, so these fields are set once and
 * never change.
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

/** Binding for layout/item_product.xml, in the form the data binding compiler generates. */
public abstract class ItemProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivServiceVip;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTags;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Receives views the subclass has already found by id. _localFieldCount tells the base class how
   * many observable fields it must watch; the subclass passes 0 because nothing is observed.
   */
  protected ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProduct,
      ImageView ivServiceVip,
      TextView tvPrice,
      TextView tvPriceTags,
      TextView tvServiceName,
      TextView tvVipPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProduct = ivProduct;
    this.ivServiceVip = ivServiceVip;
    this.tvPrice = tvPrice;
    this.tvPriceTags = tvPriceTags;
    this.tvServiceName = tvServiceName;
    this.tvVipPrice = tvVipPrice;
  }

  /**
   * Fills in the default DataBindingComponent so callers need not pass one. With attachToRoot
   * false, the parent still supplies layout parameters for the root, but the root is not added to
   * it.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and its XML layout parameters are
   * not resolved against any container.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one. The cast assumes the view was inflated
   * from item_product.
   */
  public static ItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductBinding) bind(component, view, R.layout.item_product);
  }
}
