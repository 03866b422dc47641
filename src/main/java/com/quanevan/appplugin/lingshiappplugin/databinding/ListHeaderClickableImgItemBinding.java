/*
 * Wraps an inflated list_header_clickable_img_item layout, exposing its AutoRelativeLayout root
 * plus one ImageView and one TextView found by id. The inflate overloads build the tree and pass
 * it to bind, which returns a binding only if both children exist and otherwise throws with the
 * missing id's name.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ListHeaderClickableImgItemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView listHeaderClickableItemImg;

  @NonNull
  public final TextView listHeaderClickableItemTv;

  private ListHeaderClickableImgItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView listHeaderClickableItemImg, @NonNull TextView listHeaderClickableItemTv) {
    this.rootView = rootView;
    this.listHeaderClickableItemImg = listHeaderClickableItemImg;
    this.listHeaderClickableItemTv = listHeaderClickableItemTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderClickableImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; with attachToRoot false it only shapes
   * the root's layout params.
   */
  @NonNull
  public static ListHeaderClickableImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header_clickable_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * img is looked up before tv, so if both are missing the message names
   * list_header_clickable_item_img.
   */
  @NonNull
  public static ListHeaderClickableImgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_header_clickable_item_img;
      ImageView listHeaderClickableItemImg = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderClickableItemImg == null) {
        break missingId;
      }

      id = R.id.list_header_clickable_item_tv;
      TextView listHeaderClickableItemTv = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderClickableItemTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoRelativeLayout, otherwise it throws
      // ClassCastException.
      return new ListHeaderClickableImgItemBinding((AutoRelativeLayout) rootView,
          listHeaderClickableItemImg, listHeaderClickableItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
