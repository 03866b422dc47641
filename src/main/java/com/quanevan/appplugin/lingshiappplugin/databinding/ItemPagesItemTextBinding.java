/*
 * Gives typed references to the AutoRelativeLayout root and four child views of the
 * item_pages_item_text layout: two ImageViews, an AutoLinearLayout and a TextView. The inflate
 * overloads inflate the layout, optionally add it to the given parent, and pass the root to bind.
 * bind looks up the four ids in order and throws a NullPointerException naming the first one that
 * is absent. A binding is created only when all four are found.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ItemPagesItemTextBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Filled from R.id.iv_check; like the other views here, it is non-null because the constructor
   * runs only after every lookup in bind succeeds.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final AutoLinearLayout layoutPlay;

  @NonNull
  public final TextView tvText;

  private ItemPagesItemTextBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivPlayBtn,
      @NonNull AutoLinearLayout layoutPlay, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivPlayBtn = ivPlayBtn;
    this.layoutPlay = layoutPlay;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagesItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagesItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false, so a given parent only supplies LayoutParams. The explicit addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pages_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagesItemTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order is iv_check, iv_play_btn, layout_play, tv_text, so if both iv_play_btn and
    // tv_text are missing, only iv_play_btn is named.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_play_btn;
      ImageView ivPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.layout_play;
      AutoLinearLayout layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the passed root is not an AutoRelativeLayout.
      return new ItemPagesItemTextBinding((AutoRelativeLayout) rootView, ivCheck, ivPlayBtn,
          layoutPlay, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
