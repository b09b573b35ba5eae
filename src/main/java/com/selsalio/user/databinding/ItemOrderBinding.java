/*
 * Gives typed access to the thirteen views of the item_order layout, two image views and eleven
 * text views. Its static factories inflate the layout or look up the binding on an inflated view.
 * Factories without a component argument insert the library's default component and forward to
 * deprecated overloads, which give ViewDataBinding the item_order layout id. The library builds
 * the concrete subclass, whose constructor supplies the views in order.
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

/** Binding for layout/item_order.xml, in the form the data binding compiler generates. */
public abstract class ItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivServiceName;

  @NonNull
  public final ImageView ivTechAvatar;

  @NonNull
  public final TextView tvAmountCoupon;

  @NonNull
  public final TextView tvAmountSheng;

  @NonNull
  public final TextView tvCreateOrderTime;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderBuy;

  @NonNull
  public final TextView tvOrderClose;

  @NonNull
  public final TextView tvOrderComment;

  @NonNull
  public final TextView tvOrderPay;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvTechName;

  /**
   * The thirteen views arrive in the order of slots 1 to 13 in the subclass's id table. Eleven of
   * them share the TextView type, so a reordering there would compile but bind text views to the
   * wrong fields.
   */
  protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivServiceName,
      ImageView ivTechAvatar,
      TextView tvAmountCoupon,
      TextView tvAmountSheng,
      TextView tvCreateOrderTime,
      TextView tvOrderAmount,
      TextView tvOrderBuy,
      TextView tvOrderClose,
      TextView tvOrderComment,
      TextView tvOrderPay,
      TextView tvOrderStatus,
      TextView tvServiceName,
      TextView tvTechName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivServiceName = ivServiceName;
    this.ivTechAvatar = ivTechAvatar;
    this.tvAmountCoupon = tvAmountCoupon;
    this.tvAmountSheng = tvAmountSheng;
    this.tvCreateOrderTime = tvCreateOrderTime;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderBuy = tvOrderBuy;
    this.tvOrderClose = tvOrderClose;
    this.tvOrderComment = tvOrderComment;
    this.tvOrderPay = tvOrderPay;
    this.tvOrderStatus = tvOrderStatus;
    this.tvServiceName = tvServiceName;
    this.tvTechName = tvTechName;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, null, false, component);
  }

  /**
   * The view should be a root inflated from item_order, for example an item view that is being
   * bound again.
   */
  public static ItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderBinding) bind(component, view, R.layout.item_order);
  }
}
