/*
 * Inflates the layout_item_white_board_function_couse resource and binds its AutoLinearLayout root
 * plus two ImageView children, an icon and a line icon. The inflate methods always pass the
 * inflated root to bind. bind resolves the children in order and reports the first missing one by
 * resource name. It reaches the private constructor only if both children exist.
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

public final class LayoutItemWhiteBoardFunctionCouseBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivFunctionIcon;

  @NonNull
  public final ImageView ivFunctionLineIcon;

  private LayoutItemWhiteBoardFunctionCouseBinding(@NonNull AutoLinearLayout rootView,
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
  public static LayoutItemWhiteBoardFunctionCouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes from XML are not applied; the view
    // has no layout params until a container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWhiteBoardFunctionCouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself, so the returned root is the inflated
    // view, not the parent, and bind can search beneath it.
    View root = inflater.inflate(R.layout.layout_item_white_board_function_couse, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWhiteBoardFunctionCouseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the error message: if both children are absent, only iv_function_icon is
      // reported because the first break ends the search.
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

      // The root must be an AutoLinearLayout, otherwise this cast throws ClassCastException even
      // though both children were found.
      return new LayoutItemWhiteBoardFunctionCouseBinding((AutoLinearLayout) rootView,
          ivFunctionIcon, ivFunctionLineIcon);
    }
    // id still holds the lookup that failed, and getResourceName converts it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
