/*
 * Abstract binding base for the fragment_ke layout. It exposes 33 views as public final fields and
 * holds a nullable KeFragment page: one ImageView, six LinearLayouts, a native ad view, a
 * NestedScrollView, a RecyclerView and 23 TextViews. Callers get an instance from the static
 * inflate or bind methods, which build it through ViewDataBinding for R.layout.fragment_ke and
 * return it typed as this class. The concrete subclass fills every field in its constructor and
 * implements setPage.
 */
package com.talrator.jiajinglling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.fragment.KeFragment;

public abstract class FragmentKeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivKe3;

  @NonNull
  public final LinearLayout llKe21;

  @NonNull
  public final LinearLayout llKe22;

  @NonNull
  public final LinearLayout llKe23;

  @NonNull
  public final LinearLayout llKe24;

  @NonNull
  public final LinearLayout llKe31;

  @NonNull
  public final LinearLayout llKe32;

  @NonNull
  public final ATNativeAdView nativeAdView;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv201;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv26;

  @NonNull
  public final TextView tv27;

  @NonNull
  public final TextView tv28;

  @NonNull
  public final TextView tv29;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv30;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv34;

  @NonNull
  public final TextView tv35;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvC1;

  @NonNull
  public final TextView tvC2;

  /**
   * Holds the page last passed to setPage. It is null before the first call and after null is
   * passed.
   */
  @Nullable
  protected KeFragment mPage;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. Each view must already be cast to its parameter's type, because every field is final
   * and assigned only here.
   */
  protected FragmentKeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivKe3,
      LinearLayout llKe21,
      LinearLayout llKe22,
      LinearLayout llKe23,
      LinearLayout llKe24,
      LinearLayout llKe31,
      LinearLayout llKe32,
      ATNativeAdView nativeAdView,
      NestedScrollView nested,
      RecyclerView rv,
      TextView tv1,
      TextView tv2,
      TextView tv20,
      TextView tv201,
      TextView tv21,
      TextView tv22,
      TextView tv23,
      TextView tv24,
      TextView tv25,
      TextView tv26,
      TextView tv27,
      TextView tv28,
      TextView tv29,
      TextView tv3,
      TextView tv30,
      TextView tv31,
      TextView tv32,
      TextView tv33,
      TextView tv34,
      TextView tv35,
      TextView tv4,
      TextView tvC1,
      TextView tvC2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKe3 = ivKe3;
    this.llKe21 = llKe21;
    this.llKe22 = llKe22;
    this.llKe23 = llKe23;
    this.llKe24 = llKe24;
    this.llKe31 = llKe31;
    this.llKe32 = llKe32;
    this.nativeAdView = nativeAdView;
    this.nested = nested;
    this.rv = rv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv20 = tv20;
    this.tv201 = tv201;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv26 = tv26;
    this.tv27 = tv27;
    this.tv28 = tv28;
    this.tv29 = tv29;
    this.tv3 = tv3;
    this.tv30 = tv30;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tv34 = tv34;
    this.tv35 = tv35;
    this.tv4 = tv4;
    this.tvC1 = tvC1;
    this.tvC2 = tvC2;
  }

  /**
   * The subclass stores the page, marks it dirty and schedules a rebind, and that rebind rewires
   * the tvC1 and tvC2 click listeners.
   */
  public abstract void setPage(@Nullable KeFragment page);

  @Nullable
  public KeFragment getPage() {
    return mPage;
  }

  /**
   * Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null unless
   * one has been set.
   */
  @NonNull
  public static FragmentKeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static FragmentKeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKeBinding>inflateInternal(inflater, R.layout.fragment_ke, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must place the returned root view itself.
   */
  @NonNull
  public static FragmentKeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKeBinding>inflateInternal(inflater, R.layout.fragment_ke, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_ke layout for a binding to be produced.
   */
  public static FragmentKeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKeBinding)bind(component, view, R.layout.fragment_ke);
  }
}
