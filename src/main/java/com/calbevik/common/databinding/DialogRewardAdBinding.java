/*
 * Abstract data-binding class for the dialog_reward_ad layout that holds its three views as final
 * fields, set once by the subclass constructor. Every inflate overload ends in inflateInternal
 * with that layout id, and the overloads without a component argument pass DataBindingUtil's
 * default component. bind wraps a view that has already been inflated in the same way.
 */
package com.calbevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbevik.common.R;

public abstract class DialogRewardAdBinding extends ViewDataBinding {

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The three views
   * arrive already found in the inflated tree.
   */
  protected DialogRewardAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, ImageView close, TextView confirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<DialogRewardAdBinding>inflateInternal(inflater, R.layout.dialog_reward_ad, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root parameters are not resolved against any container.
    return ViewDataBinding.<DialogRewardAdBinding>inflateInternal(inflater, R.layout.dialog_reward_ad, null, false, component);
  }

  public static DialogRewardAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_reward_ad.
    return (DialogRewardAdBinding)bind(component, view, R.layout.dialog_reward_ad);
  }
}
