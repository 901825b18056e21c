/*
 * Typed view holder for the dialog_tips layout, which has no layout variable, exposing the banner
 * FrameLayout and one ImageView as public final fields. The constructor stores views already found
 * by the subclass. The inflate overloads reach ViewDataBinding.inflateInternal with this layout
 * id, bind wraps an existing view, and the overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.talrator.jiajinglling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrator.jiajinglling.R;

public abstract class DialogTipsBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ImageView iv;

  protected DialogTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout banner,
      ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.iv = iv;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the tree to root and using root only for layout
    // parameters.
    return ViewDataBinding.<DialogTipsBinding>inflateInternal(inflater, R.layout.dialog_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller attaches the returned root view.
    return ViewDataBinding.<DialogTipsBinding>inflateInternal(inflater, R.layout.dialog_tips, null, false, component);
  }

  public static DialogTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's binding for this view to the dialog_tips type.
    return (DialogTipsBinding)bind(component, view, R.layout.dialog_tips);
  }
}
