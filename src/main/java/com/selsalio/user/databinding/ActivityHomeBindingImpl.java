/*
 * Builds the home binding from an inflated tree. mapBindings fills a three-slot array via
 * sViewsWithIds: slot 0 is the root LinearLayout, slot 1 the navigator and slot 2 the pager. The
 * private constructor passes the two views up, attaches the binding to root and forces one rebind
 * through invalidateAll. Without variables, setVariable and onFieldChange always return false, and
 * executeBindings just resets mDirtyFlags.
 */
package com.selsalio.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.selsalio.user.R;
import com.selsalio.user.ui.view.HomeBottomNavigator;

/** Implementation for layout/activity_home.xml: maps the views by id; the layout has no variables. */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {
  /**
   * The layout includes no other layouts, so this stays null.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot numbers must match the array indexes cast in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_view, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts fully set and is narrowed to one bit by invalidateAll during construction.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus nav_view and view_pager.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (HomeBottomNavigator) bindings[1],
        (ViewPager2) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tag is cleared before setRootTag marks root with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single dirty bit covers the whole binding.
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
    // No variable id is accepted, as the layout defines none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // After this, hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
    // no binding expressions
  }
}
