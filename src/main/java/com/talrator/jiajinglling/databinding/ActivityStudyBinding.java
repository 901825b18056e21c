/*
 * Gives typed access to the letter and pic views of the activity_study layout and holds the
 * StudyActivity page that the layout's expressions read. Every static inflate and bind overload
 * ends in ViewDataBinding with R.layout.activity_study, using DataBindingUtil's default component
 * when the caller gives none. ActivityStudyBindingImpl supplies setPage, which callers use after
 * creating the binding so the expressions can read from the page.
 */
package com.talrator.jiajinglling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.StudyActivity;

public abstract class ActivityStudyBinding extends ViewDataBinding {

  /**
   * letter and pic are assigned once, from the constructor arguments, and never reassigned.
   */
  @NonNull
  public final LinearLayout letter;

  @NonNull
  public final LinearLayout pic;

  /**
   * This field is null until setPage is called; getPage returns it unchanged.
   */
  @Nullable
  protected StudyActivity mPage;

  protected ActivityStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout letter,
      LinearLayout pic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letter = letter;
    this.pic = pic;
  }

  public abstract void setPage(@Nullable StudyActivity page);

  @Nullable
  public StudyActivity getPage() {
    return mPage;
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyBinding>inflateInternal(inflater, R.layout.activity_study, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, the same as inflate(inflater, null,
    // false).
    return ViewDataBinding.<ActivityStudyBinding>inflateInternal(inflater, R.layout.activity_study, null, false, component);
  }

  /**
   * bind wraps a view already inflated from activity_study instead of inflating a new hierarchy.
   */
  public static ActivityStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStudyBinding)bind(component, view, R.layout.activity_study);
  }
}
