/*
 * Binds the window_rtc_course_process layout, whose root is a RecyclerView and is also the only
 * bound view, so rootView and rv are the same object. inflate builds the view, and bind checks it
 * for null and casts it without any child lookup.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;

public final class WindowRtcCourseProcessBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private WindowRtcCourseProcessBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowRtcCourseProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowRtcCourseProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_rtc_course_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowRtcCourseProcessBinding bind(@NonNull View rootView) {
    // A null root fails here at once, with a message naming rootView, despite the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. No id is checked, so bind accepts
    // any RecyclerView.
    RecyclerView rv = (RecyclerView) rootView;

    return new WindowRtcCourseProcessBinding((RecyclerView) rootView, rv);
  }
}
