/*
 * Wraps the live_layout_item_white_board_function_head layout, whose AutoLinearLayout root is also
 * exposed as itemFunctionContaienr, so the holder does no child lookups. bind checks only for null
 * and the root type.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class LiveLayoutItemWhiteBoardFunctionHeadBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout itemFunctionContaienr;

  private LiveLayoutItemWhiteBoardFunctionHeadBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout itemFunctionContaienr) {
    this.rootView = rootView;
    this.itemFunctionContaienr = itemFunctionContaienr;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutItemWhiteBoardFunctionHeadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLayoutItemWhiteBoardFunctionHeadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes only layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.live_layout_item_white_board_function_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLayoutItemWhiteBoardFunctionHeadBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs here, and casting null succeeds in Java.
    // Without this check the holder would be built with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so both fields point at one view; a root of another class throws
    // ClassCastException.
    AutoLinearLayout itemFunctionContaienr = (AutoLinearLayout) rootView;

    return new LiveLayoutItemWhiteBoardFunctionHeadBinding((AutoLinearLayout) rootView,
        itemFunctionContaienr);
  }
}
