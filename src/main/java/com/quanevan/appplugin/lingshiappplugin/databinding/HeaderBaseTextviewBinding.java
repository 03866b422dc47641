/*
 * Wraps the header_base_textview layout, which consists of a single HeaderTextview.
 * headerBaseTitleTv and getRoot both return that same view, so there are no child lookups. bind
 * performs only a null check and a cast before building the binding.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.HeaderTextview;

public final class HeaderBaseTextviewBinding implements ViewBinding {
  @NonNull
  private final HeaderTextview rootView;

  /**
   * Points to the same object as rootView; it is exposed under a second name and is not a separate
   * child view.
   */
  @NonNull
  public final HeaderTextview headerBaseTitleTv;

  private HeaderBaseTextviewBinding(@NonNull HeaderTextview rootView,
      @NonNull HeaderTextview headerBaseTitleTv) {
    this.rootView = rootView;
    this.headerBaseTitleTv = headerBaseTitleTv;
  }

  @Override
  @NonNull
  public HeaderTextview getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBaseTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBaseTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the addView below attaches the view and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_base_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBaseTextviewBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, because the annotation is not enforced and the cast below
    // would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a HeaderTextview.
    HeaderTextview headerBaseTitleTv = (HeaderTextview) rootView;

    return new HeaderBaseTextviewBinding((HeaderTextview) rootView, headerBaseTitleTv);
  }
}
