/*
 * Holds typed references to one inflated item layout: an AutoRelativeLayout root and three
 * AppCompatImageView children below it. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing view to bind. Both inflate paths end in bind, which finds
 * each child once and builds the holder, or throws a NullPointerException naming the first child
 * it could not find.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class LiveLayoutItemWhiteBoardFunctionNewstyleBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivFunctionIcon;

  @NonNull
  public final AppCompatImageView ivFunctionLineIcon;

  @NonNull
  public final AppCompatImageView ivFunctionTextIcon;

  private LiveLayoutItemWhiteBoardFunctionNewstyleBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AppCompatImageView ivFunctionIcon, @NonNull AppCompatImageView ivFunctionLineIcon,
      @NonNull AppCompatImageView ivFunctionTextIcon) {
    this.rootView = rootView;
    this.ivFunctionIcon = ivFunctionIcon;
    this.ivFunctionLineIcon = ivFunctionLineIcon;
    this.ivFunctionTextIcon = ivFunctionTextIcon;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutItemWhiteBoardFunctionNewstyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLayoutItemWhiteBoardFunctionNewstyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching the view; attaching
    // happens below only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_layout_item_white_board_function_newstyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLayoutItemWhiteBoardFunctionNewstyleBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the first absent child in
    // field order; with both line and text icons absent, only iv_function_line_icon is reported.
    missingId: {
      id = R.id.iv_function_icon;
      AppCompatImageView ivFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionIcon == null) {
        break missingId;
      }

      id = R.id.iv_function_line_icon;
      AppCompatImageView ivFunctionLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionLineIcon == null) {
        break missingId;
      }

      id = R.id.iv_function_text_icon;
      AppCompatImageView ivFunctionTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionTextIcon == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new LiveLayoutItemWhiteBoardFunctionNewstyleBinding((AutoRelativeLayout) rootView,
          ivFunctionIcon, ivFunctionLineIcon, ivFunctionTextIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
