/*
 * Wraps the layout_board_add layout: an AutoRelativeLayout root with three AutoLinearLayout
 * children at btn_bg, btn_linm and btn_tiez. inflate builds the tree, then bind finds each child
 * in that order and builds the binding only if all three exist. All three children share one type,
 * so swapped ids in the layout would still bind without error. The id-to-field pairing in bind is
 * what keeps each field on its intended view.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class LayoutBoardAddBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout btnBg;

  @NonNull
  public final AutoLinearLayout btnLinm;

  @NonNull
  public final AutoLinearLayout btnTiez;

  /**
   * Called only from bind, once all three lookups succeed.
   */
  private LayoutBoardAddBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout btnBg, @NonNull AutoLinearLayout btnLinm,
      @NonNull AutoLinearLayout btnTiez) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.btnLinm = btnLinm;
    this.btnTiez = btnTiez;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root. Attaching, if asked, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_board_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardAddBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id pointing at it; if btn_linm is missing, for
    // example, btn_tiez is never searched.
    missingId: {
      id = R.id.btn_bg;
      AutoLinearLayout btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.btn_linm;
      AutoLinearLayout btnLinm = ViewBindings.findChildViewById(rootView, id);
      if (btnLinm == null) {
        break missingId;
      }

      id = R.id.btn_tiez;
      AutoLinearLayout btnTiez = ViewBindings.findChildViewById(rootView, id);
      if (btnTiez == null) {
        break missingId;
      }

      // The cast requires the bound root to be an AutoRelativeLayout.
      return new LayoutBoardAddBinding((AutoRelativeLayout) rootView, btnBg, btnLinm, btnTiez);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
