/*
 * Holds typed references to thirteen views of the item_tech layout (one LinearLayout, six
 * ImageViews and six TextViews) and provides static factories that inflate that layout or wrap an
 * existing view of it. The factories delegate to ViewDataBinding helpers keyed by
 * R.layout.item_tech. The subclass locates the views and passes them through the protected
 * constructor in a fixed order.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selsalio.user.R;

/** Binding for layout/item_tech.xml, in the form the data binding compiler generates. */
public abstract class ItemTechBinding extends ViewDataBinding {
  /**
   * Declared as a LinearLayout; the subclass casts slot 1 to that type, so the view with this id
   * in the layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout flTags;

  /**
   * A TextView, not an image view; its slot is cast to TextView.
   */
  @NonNull
  public final TextView imgNum;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivKing;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivNoTaxi;

  @NonNull
  public final ImageView ivRocket;

  @NonNull
  public final ImageView ivTechAvatar;

  @NonNull
  public final TextView tvAverageScore;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEarliestTime;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTechName;

  /**
   * The parameter order must match the subclass's casts of bindings[1] through bindings[13], which
   * follow the numbering in its id table. Swapping two views of the same type would compile but
   * bind them to the wrong fields.
   */
  protected ItemTechBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flTags,
      TextView imgNum,
      ImageView ivHot,
      ImageView ivKing,
      ImageView ivNew,
      ImageView ivNoTaxi,
      ImageView ivRocket,
      ImageView ivTechAvatar,
      TextView tvAverageScore,
      TextView tvDistance,
      TextView tvEarliestTime,
      TextView tvStoreName,
      TextView tvTechName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTags = flTags;
    this.imgNum = imgNum;
    this.ivHot = ivHot;
    this.ivKing = ivKing;
    this.ivNew = ivNew;
    this.ivNoTaxi = ivNoTaxi;
    this.ivRocket = ivRocket;
    this.ivTechAvatar = ivTechAvatar;
    this.tvAverageScore = tvAverageScore;
    this.tvDistance = tvDistance;
    this.tvEarliestTime = tvEarliestTime;
    this.tvStoreName = tvStoreName;
    this.tvTechName = tvTechName;
  }

  /**
   * Supplies the default binding component. The parent lends layout parameters to the root and
   * receives the root as a child only when attachToRoot is true.
   */
  @NonNull
  public static ItemTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTechBinding>inflateInternal(inflater, R.layout.item_tech, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the root comes back unattached.
   */
  @NonNull
  public static ItemTechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTechBinding>inflateInternal(inflater, R.layout.item_tech, null, false, component);
  }

  /**
   * Reuses a view already inflated from item_tech rather than creating one; the cast relies on the
   * view coming from that layout.
   */
  public static ItemTechBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTechBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTechBinding) bind(component, view, R.layout.item_tech);
  }
}
