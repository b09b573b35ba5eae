/*
 * Builds the concrete order-detail binding by locating 35 views: slot 0 is the FrameLayout root
 * and slots 1 to 34 come from the id table. The public constructor asks mapBindings for a
 * 35-element array. The private constructor casts each element to the type the superclass
 * constructor expects, then registers the binding on the root and requests a first rebind. The
 * layout has no variables or observed fields, so the only state is mDirtyFlags, and a rebind just
 * clears it.
 */
package com.selsalio.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.selsalio.user.R;

/** Implementation for layout/activity_order_detail.xml: maps the views by id; the layout has no variables. */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array from mapBindings; for example R.id.tv_order_no goes
   * to slot 24, which the constructor casts to TextView and passes as tvOrderNo.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.crl_refresh, 1);
    sViewsWithIds.put(R.id.fl_discount, 2);
    sViewsWithIds.put(R.id.fl_order_estimate, 3);
    sViewsWithIds.put(R.id.fl_order_success, 4);
    sViewsWithIds.put(R.id.iv_service, 5);
    sViewsWithIds.put(R.id.iv_step1, 6);
    sViewsWithIds.put(R.id.iv_step2, 7);
    sViewsWithIds.put(R.id.iv_step3, 8);
    sViewsWithIds.put(R.id.iv_step4, 9);
    sViewsWithIds.put(R.id.iv_step5, 10);
    sViewsWithIds.put(R.id.iv_step6, 11);
    sViewsWithIds.put(R.id.iv_tech_avatar, 12);
    sViewsWithIds.put(R.id.ll_step, 13);
    sViewsWithIds.put(R.id.ll_step_info, 14);
    sViewsWithIds.put(R.id.nsv_order, 15);
    sViewsWithIds.put(R.id.tv_address_detail, 16);
    sViewsWithIds.put(R.id.tv_address_phone, 17);
    sViewsWithIds.put(R.id.tv_address_username, 18);
    sViewsWithIds.put(R.id.tv_block_time, 19);
    sViewsWithIds.put(R.id.tv_contact_tech, 20);
    sViewsWithIds.put(R.id.tv_created_on, 21);
    sViewsWithIds.put(R.id.tv_discount_price, 22);
    sViewsWithIds.put(R.id.tv_order_desc, 23);
    sViewsWithIds.put(R.id.tv_order_no, 24);
    sViewsWithIds.put(R.id.tv_origin_price, 25);
    sViewsWithIds.put(R.id.tv_service_name, 26);
    sViewsWithIds.put(R.id.tv_service_number, 27);
    sViewsWithIds.put(R.id.tv_service_price, 28);
    sViewsWithIds.put(R.id.tv_service_time, 29);
    sViewsWithIds.put(R.id.tv_taxi_amount, 30);
    sViewsWithIds.put(R.id.tv_taxi_type, 31);
    sViewsWithIds.put(R.id.tv_tech_name, 32);
    sViewsWithIds.put(R.id.tv_tech_username, 33);
    sViewsWithIds.put(R.id.tv_total_price, 34);
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 35 is one more than the largest slot in sViewsWithIds, leaving slot 0 for the root; with a
    // smaller count, reading bindings[34] would throw ArrayIndexOutOfBoundsException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }

  private ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields, then each slot in the order the superclass parameters are
    // declared; a slot that holds a view of another type throws ClassCastException here.
    super(bindingComponent, root, 0,
        (BGARefreshLayout) bindings[1],
        (LinearLayout) bindings[2],
        (FrameLayout) bindings[3],
        (FrameLayout) bindings[4],
        (ImageView) bindings[5],
        (ImageView) bindings[6],
        (ImageView) bindings[7],
        (ImageView) bindings[8],
        (ImageView) bindings[9],
        (ImageView) bindings[10],
        (ImageView) bindings[11],
        (ImageView) bindings[12],
        (LinearLayout) bindings[13],
        (LinearLayout) bindings[14],
        (NestedScrollView) bindings[15],
        (TextView) bindings[16],
        (TextView) bindings[17],
        (TextView) bindings[18],
        (TextView) bindings[19],
        (TextView) bindings[20],
        (TextView) bindings[21],
        (TextView) bindings[22],
        (TextView) bindings[23],
        (TextView) bindings[24],
        (TextView) bindings[25],
        (TextView) bindings[26],
        (TextView) bindings[27],
        (TextView) bindings[28],
        (TextView) bindings[29],
        (TextView) bindings[30],
        (TextView) bindings[31],
        (TextView) bindings[32],
        (TextView) bindings[33],
        (TextView) bindings[34]);
    // Slot 0 is always the root; it has no superclass field and is kept only in this private
    // field.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root so a later bind on the same view returns it rather than
    // mapping again.
    setRootTag(root);
    // Placed after every field is assigned so the rebind it requests sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the single dirty bit, because there are no variables to track separately.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Also true from construction onward, since the field starts with all bits set and is only
      // zeroed by executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts no variable id, because the layout defines none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Zeroing the flags under the lock is the whole rebind, as no view values are computed from
      // data.
      mDirtyFlags = 0;
    }
    // no binding expressions
  }
}
