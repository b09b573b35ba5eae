/*
 * Concrete binding for item_order. The public constructor has mapBindings fill a fourteen-slot
 * array with the root LinearLayout at 0 and the thirteen views listed in the id table. The private
 * constructor casts slots 1 to 13 for the base class and keeps the root. There are no variables,
 * so the only binding work is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.selsalio.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.selsalio.user.R;

/** Implementation for layout/item_order.xml: maps the views by id; the layout has no variables. */
public class ItemOrderBindingImpl extends ItemOrderBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id gets the slot that the private constructor casts. For example, tv_order_pay is slot
    // 10, which is cast to TextView and passed as the tenth view, tvOrderPay.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_service_name, 1);
    sViewsWithIds.put(R.id.iv_tech_avatar, 2);
    sViewsWithIds.put(R.id.tv_amount_coupon, 3);
    sViewsWithIds.put(R.id.tv_amount_sheng, 4);
    sViewsWithIds.put(R.id.tv_create_order_time, 5);
    sViewsWithIds.put(R.id.tv_order_amount, 6);
    sViewsWithIds.put(R.id.tv_order_buy, 7);
    sViewsWithIds.put(R.id.tv_order_close, 8);
    sViewsWithIds.put(R.id.tv_order_comment, 9);
    sViewsWithIds.put(R.id.tv_order_pay, 10);
    sViewsWithIds.put(R.id.tv_order_status, 11);
    sViewsWithIds.put(R.id.tv_service_name, 12);
    sViewsWithIds.put(R.id.tv_tech_name, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 14 is the thirteen table entries plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ItemOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (ImageView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag under the lock is the whole rebind. After it, hasPendingBindings returns
    // false until invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // no binding expressions
  }
}
