/*
 * Concrete binding for fragment_tech. The public constructor asks mapBindings for a six-slot
 * array, with the root LinearLayout at 0 and the five id-tagged views at 1 to 5. The private
 * constructor casts these views for the base class. The layout declares no variables, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.selsalio.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.selsalio.user.R;

/** Implementation for layout/fragment_tech.xml: maps the views by id; the layout has no variables. */
public class FragmentTechBindingImpl extends FragmentTechBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cb_coupon, 1);
    sViewsWithIds.put(R.id.cb_notaxi, 2);
    sViewsWithIds.put(R.id.rb_pai, 3);
    sViewsWithIds.put(R.id.rg_t, 4);
    sViewsWithIds.put(R.id.tv_location, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, but invalidateAll resets it to 1 before the constructor returns;
   * zero means nothing is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTechBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentTechBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (CheckBox) bindings[1],
        (CheckBox) bindings[2],
        (RadioButton) bindings[3],
        (RadioGroup) bindings[4],
        (TextView) bindings[5]);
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, since the layout declares no variables.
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
