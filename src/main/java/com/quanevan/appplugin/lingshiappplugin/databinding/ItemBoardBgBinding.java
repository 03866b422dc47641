/*
 * Holds the views of a board background item: an AutoConstraintLayout root with a background
 * ImageView and a selection ImageView. inflate builds the item from item_board_bg and delegates to
 * bind. bind checks both ids in order and throws a NullPointerException naming the first absent
 * id; otherwise it returns a binding whose fields stay fixed.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;

public final class ItemBoardBgBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBgSelect;

  private ItemBoardBgBinding(@NonNull AutoConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgBgSelect) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgBgSelect = imgBgSelect;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater size the root from parent's layout
    // params while still returning the item root. Adding the view afterwards keeps that root as
    // what bind receives.
    View root = inflater.inflate(R.layout.item_board_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardBgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // Reached only when img_bg was found. If both views are absent, the error names img_bg,
      // because id still holds that value when the block breaks.
      id = R.id.img_bg_select;
      ImageView imgBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgBgSelect == null) {
        break missingId;
      }

      return new ItemBoardBgBinding((AutoConstraintLayout) rootView, imgBg, imgBgSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
