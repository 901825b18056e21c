/*
 * Typed view holder for the dialog_fl layout, which has no layout variable, exposing a FrameLayout
 * named banner and two ImageViews as public final fields. The constructor just stores views the
 * subclass found in the inflated tree. The inflate overloads call ViewDataBinding.inflateInternal
 * with this layout id, and bind wraps a view already inflated from it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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

public abstract class DialogFlBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  protected DialogFlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout banner,
      ImageView iv,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.iv = iv;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<DialogFlBinding>inflateInternal(inflater, R.layout.dialog_fl, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root view is returned detached and without container layout parameters.
    return ViewDataBinding.<DialogFlBinding>inflateInternal(inflater, R.layout.dialog_fl, null, false, component);
  }

  public static DialogFlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFlBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base class returns for the given view to this type.
    return (DialogFlBinding)bind(component, view, R.layout.dialog_fl);
  }
}
