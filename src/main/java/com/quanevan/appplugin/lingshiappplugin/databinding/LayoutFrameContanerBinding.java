/*
 * Wraps layout_frame_contaner, whose only bound view is its AutoFrameLayout root, exposed both
 * through getRoot and as frameContainer. bind does no child lookups, so it cannot fail with a
 * missing-view error. Its only failures are a null rootView and a root of another type.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;

public final class LayoutFrameContanerBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final AutoFrameLayout frameContainer;

  private LayoutFrameContanerBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameContanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrameContanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.layout_frame_contaner, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrameContanerBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below, because casting null succeeds,
    // and would give a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AutoFrameLayout throws ClassCastException here.
    AutoFrameLayout frameContainer = (AutoFrameLayout) rootView;

    return new LayoutFrameContanerBinding((AutoFrameLayout) rootView, frameContainer);
  }
}
