/*
 * Typed view holder for the dialog_up_question layout, which has no layout variable, exposing its
 * cancel and confirm TextViews as public final fields. The constructor stores views handed in by a
 * subclass. The inflate overloads reach ViewDataBinding.inflateInternal with this layout id, and
 * bind wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.talrator.jiajinglling.R;

public abstract class DialogUpQuestionBinding extends ViewDataBinding {

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * _localFieldCount tells the base class how many observable slots a subclass watches.
   */
  protected DialogUpQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      TextView confirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @NonNull
  public static DialogUpQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<DialogUpQuestionBinding>inflateInternal(inflater, R.layout.dialog_up_question, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root is detached and has no container layout parameters.
    return ViewDataBinding.<DialogUpQuestionBinding>inflateInternal(inflater, R.layout.dialog_up_question, null, false, component);
  }

  public static DialogUpQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's binding for the view to this type.
    return (DialogUpQuestionBinding)bind(component, view, R.layout.dialog_up_question);
  }
}
