/*
 * Inflates the layout_item_white_board_function_head resource, whose root is the only view this
 * binding exposes. Both inflate overloads end in bind, which looks up no children. bind casts the
 * root once and stores the same object in both fields, so getRoot and itemFunctionContaienr return
 * the same instance.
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

public final class LayoutItemWhiteBoardFunctionHeadBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final AutoLinearLayout itemFunctionContaienr;

  private LayoutItemWhiteBoardFunctionHeadBinding(@NonNull AutoLinearLayout rootView,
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
  public static LayoutItemWhiteBoardFunctionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes declared on the XML root are ignored until the
    // view is added somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWhiteBoardFunctionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root itself, which bind then
    // casts and stores.
    View root = inflater.inflate(R.layout.layout_item_white_board_function_head, parent, false);
    // parent must not be null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWhiteBoardFunctionHeadBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException whose message is rootView before the cast is
    // reached; a non-null view that is not an AutoLinearLayout instead throws ClassCastException
    // on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AutoLinearLayout itemFunctionContaienr = (AutoLinearLayout) rootView;

    return new LayoutItemWhiteBoardFunctionHeadBinding((AutoLinearLayout) rootView,
        itemFunctionContaienr);
  }
}
