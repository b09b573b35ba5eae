/*
 * Resolves the thirteen item_tech views once at construction by mapping their ids to array slots,
 * then casts each slot to its declared type for the abstract binding. No variables or expressions
 * exist, so the invalidate, rebind and execute calls only move a dirty flag between 0x1 and 0.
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

/** Implementation for layout/item_tech.xml: maps the views by id; the layout has no variables. */
public class ItemTechBindingImpl extends ItemTechBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Id to slot table: the thirteen ids occupy slots 1 to 13, and slot 0 is left for the root view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_tags, 1);
    sViewsWithIds.put(R.id.img_num, 2);
    sViewsWithIds.put(R.id.iv_hot, 3);
    sViewsWithIds.put(R.id.iv_king, 4);
    sViewsWithIds.put(R.id.iv_new, 5);
    sViewsWithIds.put(R.id.iv_no_taxi, 6);
    sViewsWithIds.put(R.id.iv_rocket, 7);
    sViewsWithIds.put(R.id.iv_tech_avatar, 8);
    sViewsWithIds.put(R.id.tv_average_score, 9);
    sViewsWithIds.put(R.id.tv_distance, 10);
    sViewsWithIds.put(R.id.tv_earliest_time, 11);
    sViewsWithIds.put(R.id.tv_store_name, 12);
    sViewsWithIds.put(R.id.tv_tech_name, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the flags with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTechBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is one root slot plus thirteen ids; the private constructor reads up to bindings[13].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ItemTechBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[1],
        (TextView) bindings[2],
        (ImageView) bindings[3],
        (ImageView) bindings[4],
        (ImageView) bindings[5],
        (ImageView) bindings[6],
        (ImageView) bindings[7],
        (ImageView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag on the root LinearLayout before setRootTag attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single dirty bit is enough because there are no expressions; requestRebind then
      // schedules the pass that calls executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until executeBindings has run once.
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
    synchronized (this) {
      // Clearing the flags is the whole pass, because no expressions need to be evaluated.
      mDirtyFlags = 0;
    }
    // no binding expressions
  }
}
