/*
 * Abstract binding base for the fragment_rank layout. It holds eight public view fields and a
 * nullable RankFragment page: a native ad view, a RecyclerView, three name TextViews and three
 * score TextViews. The static inflate and bind methods build an instance through ViewDataBinding
 * for R.layout.fragment_rank and return it as this type. The concrete subclass assigns the views
 * and implements setPage.
 */
package com.talrator.jiajinglling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.fragment.RankFragment;

public abstract class FragmentRankBinding extends ViewDataBinding {

  @NonNull
  public final ATNativeAdView nativeAdView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  /**
   * Set only through the subclass's setPage, and null until then.
   */
  @Nullable
  protected RankFragment mPage;

  /**
   * Each argument is assigned once to a final field. The subclass decides which collected view
   * goes to which parameter.
   */
  protected FragmentRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ATNativeAdView nativeAdView,
      RecyclerView rv,
      TextView tvName1,
      TextView tvName2,
      TextView tvName3,
      TextView tvScore1,
      TextView tvScore2,
      TextView tvScore3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdView = nativeAdView;
    this.rv = rv;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
  }

  public abstract void setPage(@Nullable RankFragment page);

  @Nullable
  public RankFragment getPage() {
    return mPage;
  }

  /**
   * Uses the default component from DataBindingUtil. The deprecated overload below takes an
   * explicit component instead.
   */
  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankBinding>inflateInternal(inflater, R.layout.fragment_rank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the root view.
    return ViewDataBinding.<FragmentRankBinding>inflateInternal(inflater, R.layout.fragment_rank, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_rank layout.
   */
  public static FragmentRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRankBinding)bind(component, view, R.layout.fragment_rank);
  }
}
