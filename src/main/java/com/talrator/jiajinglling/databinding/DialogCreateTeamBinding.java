/*
 * Typed view holder for the dialog_create_team layout, exposing its avatar image, the cancel and
 * confirm text views and the avatar row container, with a CreateTeamDialog as the layout variable.
 * The constructor only stores views that the subclass has already pulled from the inflated tree.
 * setPage is left to the subclass, which also handles rebinding. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, bind wraps an existing view, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.dialog.CreateTeamDialog;

public abstract class DialogCreateTeamBinding extends ViewDataBinding {

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout llAvatar;

  /**
   * Null until setPage runs; the subclass reads it during rebinds and in its text listeners.
   */
  @Nullable
  protected CreateTeamDialog mPage;

  protected DialogCreateTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      TextView cancel,
      TextView confirm,
      LinearLayout llAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cancel = cancel;
    this.confirm = confirm;
    this.llAvatar = llAvatar;
  }

  public abstract void setPage(@Nullable CreateTeamDialog page);

  @Nullable
  public CreateTeamDialog getPage() {
    return mPage;
  }

  @NonNull
  public static DialogCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogCreateTeamBinding>inflateInternal(inflater, R.layout.dialog_create_team, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the root view itself.
    return ViewDataBinding.<DialogCreateTeamBinding>inflateInternal(inflater, R.layout.dialog_create_team, null, false, component);
  }

  public static DialogCreateTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateTeamBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCreateTeamBinding)bind(component, view, R.layout.dialog_create_team);
  }
}
