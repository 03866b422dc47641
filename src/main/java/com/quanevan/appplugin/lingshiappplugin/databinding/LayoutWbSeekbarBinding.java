/*
 * Gives typed access to the layout_wb_seekbar tree: an AutoLinearLayout root and the one
 * WhiteBoardSeekbar inside it. Both inflate overloads end in bind. If that child is absent, bind
 * throws a NullPointerException naming whiteboard_seekbar.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.WhiteBoardSeekbar;

public final class LayoutWbSeekbarBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final WhiteBoardSeekbar whiteboardSeekbar;

  private LayoutWbSeekbarBinding(@NonNull AutoLinearLayout rootView,
      @NonNull WhiteBoardSeekbar whiteboardSeekbar) {
    this.rootView = rootView;
    this.whiteboardSeekbar = whiteboardSeekbar;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWbSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWbSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_wb_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWbSeekbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the id reported on failure can only be whiteboard_seekbar.
    missingId: {
      id = R.id.whiteboard_seekbar;
      WhiteBoardSeekbar whiteboardSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (whiteboardSeekbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not an AutoLinearLayout.
      return new LayoutWbSeekbarBinding((AutoLinearLayout) rootView, whiteboardSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
