/*
 * Gives typed references to the AutoRelativeLayout root of the item_pen_color_bg layout and its
 * two children, a RoundImageView and an ImageView. inflate builds the layout, optionally adds it
 * to a parent, and passes the root to bind. bind checks img_bg first, then img_bg_select, and
 * throws a NullPointerException naming whichever is absent.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

public final class ItemPenColorBgBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final RoundImageView imgBg;

  @NonNull
  public final ImageView imgBgSelect;

  /**
   * Private, so bind is the only place instances are made, and only with both views present.
   */
  private ItemPenColorBgBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RoundImageView imgBg, @NonNull ImageView imgBgSelect) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgBgSelect = imgBgSelect;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPenColorBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPenColorBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here; addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pen_color_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPenColorBgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_bg;
      RoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bg_select;
      ImageView imgBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgBgSelect == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. A root that is not an AutoRelativeLayout
      // makes this cast throw ClassCastException.
      return new ItemPenColorBgBinding((AutoRelativeLayout) rootView, imgBg, imgBgSelect);
    }
    // getResourceName turns the int id into a readable name such as package:id/img_bg for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
