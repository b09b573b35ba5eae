/*
 * Gives typed access to 34 views of the activity_order_detail layout: one BGARefreshLayout, one
 * NestedScrollView, three LinearLayouts, two FrameLayouts, eight ImageViews and nineteen
 * TextViews. Each view sits in a public final field that the protected constructor assigns once,
 * in parameter order, so the fields never change for the life of the binding. The inflate and bind
 * entry points supply DataBindingUtil.getDefaultComponent() when no component is given. They pass
 * R.layout.activity_order_detail to ViewDataBinding, which builds the implementation that fills
 * those parameters.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.selsalio.user.R;

/** Binding for layout/activity_order_detail.xml, in the form the data binding compiler generates. */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  /**
   * The refresh container from the bingoogolapple refresh library, and the only view of that type
   * here; it comes from slot 1 of the mapped views.
   */
  @NonNull
  public final BGARefreshLayout crlRefresh;

  /**
   * Declared as a LinearLayout, while flOrderEstimate and flOrderSuccess below are FrameLayouts;
   * the implementation casts slot 2 to this type, so code using it must use LinearLayout too.
   */
  @NonNull
  public final LinearLayout flDiscount;

  @NonNull
  public final FrameLayout flOrderEstimate;

  @NonNull
  public final FrameLayout flOrderSuccess;

  @NonNull
  public final ImageView ivService;

  /**
   * ivStep1 to ivStep6 are six separate fields filled from slots 6 to 11 in order; there is no
   * array, so code that walks them must name each field.
   */
  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  @NonNull
  public final ImageView ivStep4;

  @NonNull
  public final ImageView ivStep5;

  @NonNull
  public final ImageView ivStep6;

  @NonNull
  public final ImageView ivTechAvatar;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final LinearLayout llStepInfo;

  /**
   * The only NestedScrollView in this binding; the FrameLayout root is not a field here and is
   * held privately by the implementation.
   */
  @NonNull
  public final NestedScrollView nsvOrder;

  /**
   * The nineteen TextView fields from here down take slots 16 to 34, following the alphabetical
   * order of their view ids, the same order the fields are declared in.
   */
  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressPhone;

  @NonNull
  public final TextView tvAddressUsername;

  @NonNull
  public final TextView tvBlockTime;

  @NonNull
  public final TextView tvContactTech;

  @NonNull
  public final TextView tvCreatedOn;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceNumber;

  @NonNull
  public final TextView tvServicePrice;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvTaxiAmount;

  @NonNull
  public final TextView tvTaxiType;

  @NonNull
  public final TextView tvTechName;

  @NonNull
  public final TextView tvTechUsername;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * The parameter order must match the casts in ActivityOrderDetailBindingImpl. Swapping two
   * parameters of the same type still compiles but binds the wrong view, for example giving
   * tvOrderNo the TextView from slot 23 instead of slot 24.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BGARefreshLayout crlRefresh,
      LinearLayout flDiscount,
      FrameLayout flOrderEstimate,
      FrameLayout flOrderSuccess,
      ImageView ivService,
      ImageView ivStep1,
      ImageView ivStep2,
      ImageView ivStep3,
      ImageView ivStep4,
      ImageView ivStep5,
      ImageView ivStep6,
      ImageView ivTechAvatar,
      LinearLayout llStep,
      LinearLayout llStepInfo,
      NestedScrollView nsvOrder,
      TextView tvAddressDetail,
      TextView tvAddressPhone,
      TextView tvAddressUsername,
      TextView tvBlockTime,
      TextView tvContactTech,
      TextView tvCreatedOn,
      TextView tvDiscountPrice,
      TextView tvOrderDesc,
      TextView tvOrderNo,
      TextView tvOriginPrice,
      TextView tvServiceName,
      TextView tvServiceNumber,
      TextView tvServicePrice,
      TextView tvServiceTime,
      TextView tvTaxiAmount,
      TextView tvTaxiType,
      TextView tvTechName,
      TextView tvTechUsername,
      TextView tvTotalPrice) {
    // Called before any field is set, as Java requires; the fields below are then assigned one by
    // one from the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.crlRefresh = crlRefresh;
    this.flDiscount = flDiscount;
    this.flOrderEstimate = flOrderEstimate;
    this.flOrderSuccess = flOrderSuccess;
    this.ivService = ivService;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.ivStep4 = ivStep4;
    this.ivStep5 = ivStep5;
    this.ivStep6 = ivStep6;
    this.ivTechAvatar = ivTechAvatar;
    this.llStep = llStep;
    this.llStepInfo = llStepInfo;
    this.nsvOrder = nsvOrder;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressPhone = tvAddressPhone;
    this.tvAddressUsername = tvAddressUsername;
    this.tvBlockTime = tvBlockTime;
    this.tvContactTech = tvContactTech;
    this.tvCreatedOn = tvCreatedOn;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderNo = tvOrderNo;
    this.tvOriginPrice = tvOriginPrice;
    this.tvServiceName = tvServiceName;
    this.tvServiceNumber = tvServiceNumber;
    this.tvServicePrice = tvServicePrice;
    this.tvServiceTime = tvServiceTime;
    this.tvTaxiAmount = tvTaxiAmount;
    this.tvTaxiType = tvTaxiType;
    this.tvTechName = tvTechName;
    this.tvTechUsername = tvTechUsername;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates with R.layout.activity_order_detail; a non-null root with attachToRoot false only
    // provides layout parameters.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is detached until the caller adds it to a view tree.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument call is the inherited ViewDataBinding.bind; the cast narrows its plain
    // ViewDataBinding result.
    return (ActivityOrderDetailBinding) bind(component, view, R.layout.activity_order_detail);
  }
}
