/*
 * Inflates the layout_item_white_board_function resource and keeps typed references to its
 * AutoLinearLayout root and one ImageView child. Both inflate overloads funnel into bind, which
 * finds the child and throws if it is absent. Only when the child is found does bind build the
 * immutable binding through the private constructor.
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

public final class LayoutItemWhiteBoardFunctionBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView itemWhiteBoardFunction;

  private LayoutItemWhiteBoardFunctionBinding(@NonNull AutoLinearLayout rootView,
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
  public static LayoutItemWhiteBoardFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout_ attributes on the XML root are dropped and the caller
    // must give layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWhiteBoardFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root instead of the parent, so bind gets
    // the right view; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_item_white_board_function, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWhiteBoardFunctionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // There is only one required child, so a failure here always reports
      // item_white_board_function in the exception message.
      id = R.id.item_white_board_function;
      ImageView itemWhiteBoardFunction = ViewBindings.findChildViewById(rootView, id);
      if (itemWhiteBoardFunction == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root view is not an AutoLinearLayout.
      return new LayoutItemWhiteBoardFunctionBinding((AutoLinearLayout) rootView,
          itemWhiteBoardFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
