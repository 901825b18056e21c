/*
 * Gives typed access to five views of the activity_team layout (three text buttons, a RecyclerView
 * and a skip label) and holds the TeamActivity page that the layout's expressions read. Each
 * inflate and bind overload ends in ViewDataBinding with R.layout.activity_team, filling in
 * DataBindingUtil's default component when the caller gives none. ActivityTeamBindingImpl supplies
 * setPage, which callers use after creating the binding.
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

import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.TeamActivity;

public abstract class ActivityTeamBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final TextView btnJoin;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSkip;

  /**
   * This field is null until setPage is called; getPage returns it unchanged.
   */
  @Nullable
  protected TeamActivity mPage;

  /**
   * _localFieldCount is the number of fields the binding observes; the five views arrive already
   * resolved from the layout, in the order their fields are declared.
   */
  protected ActivityTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChange,
      TextView btnCreate,
      TextView btnJoin,
      RecyclerView rv,
      TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.btnCreate = btnCreate;
    this.btnJoin = btnJoin;
    this.rv = rv;
    this.tvSkip = tvSkip;
  }

  public abstract void setPage(@Nullable TeamActivity page);

  @Nullable
  public TeamActivity getPage() {
    return mPage;
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeamBinding>inflateInternal(inflater, R.layout.activity_team, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, the same as inflate(inflater, null,
    // false).
    return ViewDataBinding.<ActivityTeamBinding>inflateInternal(inflater, R.layout.activity_team, null, false, component);
  }

  public static ActivityTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects a view already inflated from activity_team and does not inflate a new
    // hierarchy.
    return (ActivityTeamBinding)bind(component, view, R.layout.activity_team);
  }
}
