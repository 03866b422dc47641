/*
 * Holds the single ImageView child of the live_layout_item_white_board_function layout under its
 * AutoLinearLayout root. bind looks that child up by id and either wraps it with the root or
 * throws, naming the id.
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

public final class LiveLayoutItemWhiteBoardFunctionBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView itemWhiteBoardFunction;

  private LiveLayoutItemWhiteBoardFunctionBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView itemWhiteBoardFunction) {
    this.rootView = rootView;
    this.itemWhiteBoardFunction = itemWhiteBoardFunction;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutItemWhiteBoardFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLayoutItemWhiteBoardFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets layout params; with attachToParent true the caller must pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.live_layout_item_white_board_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLayoutItemWhiteBoardFunctionBinding bind(@NonNull View rootView) {
    // With one child there is a single lookup, so the error is thrown inline instead of through a
    // labeled block.
    int id = R.id.item_white_board_function;
    ImageView itemWhiteBoardFunction = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (itemWhiteBoardFunction == null) {
      // Yields the full package:type/entry name of the id, which the message appends.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be an AutoLinearLayout, or this cast throws.
    return new LiveLayoutItemWhiteBoardFunctionBinding((AutoLinearLayout) rootView,
        itemWhiteBoardFunction);
  }
}
