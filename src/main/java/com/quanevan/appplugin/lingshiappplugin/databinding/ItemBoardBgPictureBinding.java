/*
 * Binds the board background picture item, an AutoRelativeLayout containing a selection ImageView
 * and a background ImageView. The two inflate overloads produce the root view, and bind validates
 * it by checking img_bg_select first and then iv_bg. The first id not found becomes part of a
 * NullPointerException message. A successful bind yields an unchanging holder of the root and both
 * children.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ItemBoardBgPictureBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView imgBgSelect;

  @NonNull
  public final ImageView ivBg;

  private ItemBoardBgPictureBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView imgBgSelect, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.imgBgSelect = imgBgSelect;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardBgPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardBgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view comes back unattached so that bind gets the item root. attachToParent then adds it
    // by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_board_bg_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardBgPictureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.img_bg_select;
      ImageView imgBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgBgSelect == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Both children are known to be non-null here. The root cast throws ClassCastException if
      // the layout's root is not an AutoRelativeLayout.
      return new ItemBoardBgPictureBinding((AutoRelativeLayout) rootView, imgBgSelect, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
