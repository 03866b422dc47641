/*
 * Binds the board colour selection item: an AutoConstraintLayout root with a RoundImageView for
 * the colour and an ImageView for the selection mark. inflate builds the view tree and defers to
 * bind, which looks up img_bg and img_bg_select in that order. bind throws a NullPointerException
 * naming the first absent id; otherwise it returns a binding with fixed fields.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

public final class ItemBoardSelectColorBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgBg;

  @NonNull
  public final ImageView imgBgSelect;

  private ItemBoardSelectColorBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull RoundImageView imgBg, @NonNull ImageView imgBgSelect) {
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
  public static ItemBoardSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the item root for bind, while parent still
    // supplies layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_board_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardSelectColorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.img_bg;
      // findChildViewById returns the declared type, so img_bg must be a RoundImageView in the
      // layout or this assignment throws ClassCastException.
      RoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bg_select;
      ImageView imgBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgBgSelect == null) {
        break missingId;
      }

      return new ItemBoardSelectColorBinding((AutoConstraintLayout) rootView, imgBg, imgBgSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
