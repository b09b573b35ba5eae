/*
 * Builds the login binding from an inflated tree. mapBindings fills a seven-slot array via
 * sViewsWithIds: slot 0 is the root LinearLayout and slots 1 to 6 are the form views. The private
 * constructor hands slots 1 to 6 to the parent in order, attaches the binding to root and requests
 * one rebind. With no variables, setVariable and onFieldChange always decline and executeBindings
 * only clears the dirty flag.
 */
package com.selsalio.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.selsalio.user.R;

/** Implementation for layout/activity_login_u_verify.xml: maps the views by id; the layout has no variables. */
public class ActivityLoginUVerifyBindingImpl extends ActivityLoginUVerifyBinding {
  /**
   * No included layouts; mapBindings receives null.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot numbers 1 to 6 must line up with the casts in the private constructor; swapping
    // et_code and phone_num here would swap the two EditText fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_get_code, 1);
    sViewsWithIds.put(R.id.btn_login, 2);
    sViewsWithIds.put(R.id.checkbox, 3);
    sViewsWithIds.put(R.id.et_code, 4);
    sViewsWithIds.put(R.id.input_layout, 5);
    sViewsWithIds.put(R.id.phone_num, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set until invalidateAll in the constructor narrows it to one.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityLoginUVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus the six views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityLoginUVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (Button) bindings[2],
        (CheckBox) bindings[3],
        (EditText) bindings[4],
        (LinearLayout) bindings[5],
        (EditText) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough because nothing else is tracked.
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
    // Always false, since the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing under the lock keeps hasPendingBindings in step with this pass.
      mDirtyFlags = 0;
    }
    // no binding expressions
  }
}
