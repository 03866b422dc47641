/*
 * Binds layout_group_main_left_button: under an AutoRelativeLayout root it holds two image views,
 * a title, an inner AutoRelativeLayout under item_view and two text views under tab_btn_reddot_big
 * and tab_btn_reddot_only. inflate always ends in bind. bind resolves the six children by id in
 * order and builds the binding through the private constructor.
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

public final class LayoutGroupMainLeftButtonBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemLeftTopIcon;

  @NonNull
  public final TextView itemTitle;

  /**
   * findChildViewById searches only the root's children, so this is a view inside the tree and
   * never the object getRoot returns.
   */
  @NonNull
  public final AutoRelativeLayout itemView;

  @NonNull
  public final TextView tabBtnReddotBig;

  @NonNull
  public final TextView tabBtnReddotOnly;

  private LayoutGroupMainLeftButtonBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView itemIcon, @NonNull ImageView itemLeftTopIcon, @NonNull TextView itemTitle,
      @NonNull AutoRelativeLayout itemView, @NonNull TextView tabBtnReddotBig,
      @NonNull TextView tabBtnReddotOnly) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemLeftTopIcon = itemLeftTopIcon;
    this.itemTitle = itemTitle;
    this.itemView = itemView;
    this.tabBtnReddotBig = tabBtnReddotBig;
    this.tabBtnReddotOnly = tabBtnReddotOnly;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupMainLeftButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupMainLeftButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind casts; passing
    // attachToParent through would return parent instead.
    View root = inflater.inflate(R.layout.layout_group_main_left_button, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupMainLeftButtonBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // The lookups run in declaration order and stop at the first miss, so only one id is ever
    // reported.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_left_top_icon;
      ImageView itemLeftTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemLeftTopIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_view;
      // A view under item_view that is not an AutoRelativeLayout throws ClassCastException at this
      // assignment, not the missing-view error.
      AutoRelativeLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.tab_btn_reddot_big;
      TextView tabBtnReddotBig = ViewBindings.findChildViewById(rootView, id);
      if (tabBtnReddotBig == null) {
        break missingId;
      }

      id = R.id.tab_btn_reddot_only;
      TextView tabBtnReddotOnly = ViewBindings.findChildViewById(rootView, id);
      if (tabBtnReddotOnly == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AutoRelativeLayout, after all six
      // lookups have passed.
      return new LayoutGroupMainLeftButtonBinding((AutoRelativeLayout) rootView, itemIcon,
          itemLeftTopIcon, itemTitle, itemView, tabBtnReddotBig, tabBtnReddotOnly);
    }
    // If item_icon is missing, the message reads "Missing required view with ID:
    // <package>:id/item_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
