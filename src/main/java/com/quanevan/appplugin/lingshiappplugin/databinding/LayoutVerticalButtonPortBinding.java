/*
 * Binds the portrait vertical-button layout, rooted at an AutoLinearLayout, to its one
 * ColorFiltButton. inflate loads the layout and passes the root to bind. bind creates the binding
 * only when color_button is found below the root, and otherwise throws a NullPointerException
 * carrying that id's resource name.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class LayoutVerticalButtonPortBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltButton colorButton;

  private LayoutVerticalButtonPortBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltButton colorButton) {
    this.rootView = rootView;
    this.colorButton = colorButton;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalButtonPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalButtonPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value while the parent
    // supplies LayoutParams. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_vertical_button_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalButtonPortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.color_button;
      // Only descendants are searched, so a color_button id on the root itself would not be found
      // here and would lead to the exception below.
      ColorFiltButton colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout, or this cast throws ClassCastException.
      return new LayoutVerticalButtonPortBinding((AutoLinearLayout) rootView, colorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
