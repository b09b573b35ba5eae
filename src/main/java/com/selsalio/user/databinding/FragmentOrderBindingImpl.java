/*
 * Concrete binding for fragment_order. The public constructor has mapBindings fill a five-slot
 * array from the root LinearLayout and the four ids in the static table. The private constructor
 * casts slots 1 to 4 for the base class and keeps slot 0. No variables or observable fields exist,
 * so the only state is a dirty flag shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.selsalio.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.selsalio.user.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Implementation for layout/fragment_order.xml: maps the views by id; the layout has no variables. */
public class FragmentOrderBindingImpl extends FragmentOrderBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers here must match the indexes cast in the private constructor. For example,
    // magic_indicator at 1 becomes the MagicIndicator and vp_order at 4 becomes the ViewPager2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.magic_indicator, 1);
    sViewsWithIds.put(R.id.rl_open_notify, 2);
    sViewsWithIds.put(R.id.tv_open_notify, 3);
    sViewsWithIds.put(R.id.vp_order, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (MagicIndicator) bindings[1],
        (RelativeLayout) bindings[2],
        (TextView) bindings[3],
        (ViewPager2) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock covers only the write to the flag, which hasPendingBindings and executeBindings
    // also access under the same lock; requestRebind runs after the lock is released.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // no binding expressions
  }
}
