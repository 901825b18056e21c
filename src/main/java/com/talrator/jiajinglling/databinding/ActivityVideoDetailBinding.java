/*
 * Typed view holder for the activity_video_detail layout, exposing a SlidingTabLayout, a
 * VideoPlayerTrackView and a ViewPager as public final fields, with a VideoDetailActivity as the
 * layout variable. A subclass passes in views already found in the inflated tree and implements
 * setPage. The inflate overloads route to ViewDataBinding.inflateInternal with this layout id, and
 * bind wraps an existing view. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.talrator.jiajinglling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.VideoDetailActivity;
import com.video.player.lib.view.VideoPlayerTrackView;

public abstract class ActivityVideoDetailBinding extends ViewDataBinding {

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final VideoPlayerTrackView videoTrack;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stays null until setPage stores a page; getPage hands back the same reference.
   */
  @Nullable
  protected VideoDetailActivity mPage;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout,
      VideoPlayerTrackView videoTrack,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.videoTrack = videoTrack;
    this.viewPager = viewPager;
  }

  public abstract void setPage(@Nullable VideoDetailActivity page);

  @Nullable
  public VideoDetailActivity getPage() {
    return mPage;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only lends layout parameters and the new tree is left
    // unattached.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
  }

  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base class returns for a view inflated from activity_video_detail.
    return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
  }
}
