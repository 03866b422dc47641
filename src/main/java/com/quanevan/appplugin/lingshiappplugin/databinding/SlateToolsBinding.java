/*
 * Binds three pen-size image views, pen_middle, pen_thick and pen_thin, in the slate_tools layout,
 * whose root is an AutoLinearLayout. The inflate overloads create the view tree and pass its root
 * to bind, which finds each image in that order and throws on the first one absent. A returned
 * binding always holds all three images.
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

public final class SlateToolsBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView penMiddle;

  @NonNull
  public final ImageView penThick;

  @NonNull
  public final ImageView penThin;

  private SlateToolsBinding(@NonNull AutoLinearLayout rootView, @NonNull ImageView penMiddle,
      @NonNull ImageView penThick, @NonNull ImageView penThin) {
    this.rootView = rootView;
    this.penMiddle = penMiddle;
    this.penThick = penThick;
    this.penThin = penThin;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlateToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlateToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies only layout params; root is attached below by hand, so it is root
    // and not parent that bind receives.
    View root = inflater.inflate(R.layout.slate_tools, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlateToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds the ID that was not found.
      id = R.id.pen_middle;
      ImageView penMiddle = ViewBindings.findChildViewById(rootView, id);
      if (penMiddle == null) {
        break missingId;
      }

      id = R.id.pen_thick;
      ImageView penThick = ViewBindings.findChildViewById(rootView, id);
      if (penThick == null) {
        break missingId;
      }

      id = R.id.pen_thin;
      ImageView penThin = ViewBindings.findChildViewById(rootView, id);
      if (penThin == null) {
        break missingId;
      }

      // Casts rootView only after all three images are found, so the root must be an
      // AutoLinearLayout.
      return new SlateToolsBinding((AutoLinearLayout) rootView, penMiddle, penThick, penThin);
    }
    // Turns the recorded ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
