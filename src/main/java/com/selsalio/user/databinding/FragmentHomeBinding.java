/*
 * Gives typed access to eight views of the fragment_home layout: three linear layouts, a frame,
 * two recycler views and two text views. It also offers static factories that create or look up
 * that binding. Factories without a component argument use the library's default component and
 * forward to the deprecated overloads, which pass the fragment_home layout id to the library. The
 * library returns the concrete subclass, and that subclass's constructor supplies the views to the
 * constructor here.
 */
package com.selsalio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selsalio.user.R;

/** Binding for layout/fragment_home.xml, in the form the data binding compiler generates. */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flRecommendsService;

  @NonNull
  public final LinearLayout flRecommendsTech;

  @NonNull
  public final FrameLayout flService;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvTech;

  @NonNull
  public final TextView tvAoiName;

  @NonNull
  public final TextView tvOpenLocation;

  /**
   * Fields are assigned in parameter order, so the subclass must pass the views in the same order
   * as this list. Swapping two views of the same type would still compile but would bind the wrong
   * view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flRecommendsService,
      LinearLayout flRecommendsTech,
      FrameLayout flService,
      LinearLayout llLocation,
      RecyclerView rvProduct,
      RecyclerView rvTech,
      TextView tvAoiName,
      TextView tvOpenLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRecommendsService = flRecommendsService;
    this.flRecommendsTech = flRecommendsTech;
    this.flService = flService;
    this.llLocation = llLocation;
    this.rvProduct = rvProduct;
    this.rvTech = rvTech;
    this.tvAoiName = tvAoiName;
    this.tvOpenLocation = tvOpenLocation;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * The view must be the root inflated from fragment_home for the library to produce this binding.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding) bind(component, view, R.layout.fragment_home);
  }
}
