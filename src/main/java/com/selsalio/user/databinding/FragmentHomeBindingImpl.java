/*
 * Concrete binding for fragment_home. The public constructor has the library gather the
 * NestedScrollView root and eight id-tagged views into a nine-slot array. The private constructor
 * casts slots 1 to 8 to their view types for the base class and keeps slot 0 as the root. The
 * layout has no variables, so rebinding only clears a dirty flag.
 */
package com.selsalio.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.selsalio.user.R;

/** Implementation for layout/fragment_home.xml: maps the views by id; the layout has no variables. */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids are numbered 1 to 8 in field order and slot 0 is kept for the root. That is why the
    // array size passed to mapBindings is one more than the number of table entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_recommends_service, 1);
    sViewsWithIds.put(R.id.fl_recommends_tech, 2);
    sViewsWithIds.put(R.id.fl_service, 3);
    sViewsWithIds.put(R.id.ll_location, 4);
    sViewsWithIds.put(R.id.rv_product, 5);
    sViewsWithIds.put(R.id.rv_tech, 6);
    sViewsWithIds.put(R.id.tv_aoi_name, 7);
    sViewsWithIds.put(R.id.tv_open_location, 8);
  }

  @NonNull
  private final NestedScrollView mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[1],
        (LinearLayout) bindings[2],
        (FrameLayout) bindings[3],
        (LinearLayout) bindings[4],
        (RecyclerView) bindings[5],
        (RecyclerView) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8]);
    this.mboundView0 = (NestedScrollView) bindings[0];
    // Clears the plain tag the root carried for mapBindings. setRootTag then records this binding
    // on the root, so later lookups by view can find it.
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

  /**
   * Returns false because no observable fields are registered; the base constructor received a
   * field count of zero.
   */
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
