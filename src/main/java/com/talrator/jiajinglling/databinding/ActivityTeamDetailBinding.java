/*
 * Declares the typed view holder for the activity_team_detail layout, built on the Android Data
 * Binding ViewDataBinding base class. A subclass passes in the seven child views, and the
 * constructor keeps them in public final fields for direct use. The subclass also implements
 * setPage to push a TeamDetailActivity into the layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that is already
 * inflated. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.TeamDetailActivity;

public abstract class ActivityTeamDetailBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final ImageView ivCaptain;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCaptain;

  /**
   * Layout variable that the subclass reads when it rebinds; it stays null until setPage is
   * called, and getPage returns it as stored.
   */
  @Nullable
  protected TeamDetailActivity mPage;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass watches; the
   * views arrive already resolved from the inflated tree.
   */
  protected ActivityTeamDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom,
      TextView btnChange,
      TextView btnExit,
      ImageView ivCaptain,
      RecyclerView rv,
      TextView title,
      TextView tvCaptain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnChange = btnChange;
    this.btnExit = btnExit;
    this.ivCaptain = ivCaptain;
    this.rv = rv;
    this.title = title;
    this.tvCaptain = tvCaptain;
  }

  public abstract void setPage(@Nullable TeamDetailActivity page);

  @Nullable
  public TeamDetailActivity getPage() {
    return mPage;
  }

  @NonNull
  public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<ActivityTeamDetailBinding>inflateInternal(inflater, R.layout.activity_team_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated without parent layout parameters
    // and left detached.
    return ViewDataBinding.<ActivityTeamDetailBinding>inflateInternal(inflater, R.layout.activity_team_detail, null, false, component);
  }

  public static ActivityTeamDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_team_detail and casts the result to this type.
    return (ActivityTeamDetailBinding)bind(component, view, R.layout.activity_team_detail);
  }
}
