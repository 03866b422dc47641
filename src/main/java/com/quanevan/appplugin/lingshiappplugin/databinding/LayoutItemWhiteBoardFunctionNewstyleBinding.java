/*
 * Inflates the layout_item_white_board_function_newstyle resource and binds its AutoLinearLayout
 * root with two ImageView children, an icon and a line icon. Either inflate overload hands the
 * fresh root to bind. bind looks up both children in order, throws with the resource name of the
 * first one missing, and otherwise builds the binding. The binding's fields are final and set only
 * by the private constructor.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class LayoutItemWhiteBoardFunctionNewstyleBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivFunctionIcon;

  @NonNull
  public final ImageView ivFunctionLineIcon;

  private LayoutItemWhiteBoardFunctionNewstyleBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivFunctionIcon, @NonNull ImageView ivFunctionLineIcon) {
    this.rootView = rootView;
    this.ivFunctionIcon = ivFunctionIcon;
    this.ivFunctionLineIcon = ivFunctionLineIcon;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemWhiteBoardFunctionNewstyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater discards the root's layout_ attributes, so the returned view
    // has no layout params of its own yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWhiteBoardFunctionNewstyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, and that
    // root is what bind must search.
    View root = inflater.inflate(R.layout.layout_item_white_board_function_newstyle, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWhiteBoardFunctionNewstyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // id is updated before every lookup, so if iv_function_icon is found but
      // iv_function_line_icon is not, the message names iv_function_line_icon.
      id = R.id.iv_function_icon;
      ImageView ivFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionIcon == null) {
        break missingId;
      }

      id = R.id.iv_function_line_icon;
      ImageView ivFunctionLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionLineIcon == null) {
        break missingId;
      }

      // Casting requires the layout root to be an AutoLinearLayout; any other type throws
      // ClassCastException after both lookups succeed.
      return new LayoutItemWhiteBoardFunctionNewstyleBinding((AutoLinearLayout) rootView,
          ivFunctionIcon, ivFunctionLineIcon);
    }
    // Reached only through a break; getResourceName maps the failed id to its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
