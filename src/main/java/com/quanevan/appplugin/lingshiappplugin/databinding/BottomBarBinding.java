/*
 * Wraps a bottom_bar tree whose root is itself a BaseBottomBarView; no child views are referenced,
 * so the binding holds only that root.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.BaseBottomBarView;

/**
 * A view binding class for the layout file {@code R.layout.bottom_bar}.
 */
public final class BottomBarBinding implements ViewBinding {
  @NonNull
  private final BaseBottomBarView rootView;

  private BottomBarBinding(@NonNull BaseBottomBarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BaseBottomBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent before bind runs. If attachToParent is true and parent is null,
   * addView is called on null and throws.
   */
  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // The explicit null check gives the message rootView; the cast below throws ClassCastException
    // for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomBarBinding((BaseBottomBarView) rootView);
  }
}
