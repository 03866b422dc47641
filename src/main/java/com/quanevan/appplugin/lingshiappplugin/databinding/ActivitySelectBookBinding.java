/*
 * Binds the book selection layout, exposing twelve views beneath an AutoRelativeLayout root.
 * inflate reads R.layout.activity_select_book and passes the tree to bind. bind resolves eleven
 * children by id in a fixed order and builds the binding only when all of them are found,
 * otherwise throwing with the first missing id. The twelfth field, splitBaseLayoutBackground, is
 * not looked up: it is the root itself, so it and getRoot return the same object.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class ActivitySelectBookBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it typed as AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView activityCloseBtn;

  @NonNull
  public final AutoRelativeLayout activityCloseGroupLayout;

  @NonNull
  public final TextView activityCloseTv;

  @NonNull
  public final ImageView baseSkinBackgroundImage;

  @NonNull
  public final AutoLinearLayout baseViewParentview;

  @NonNull
  public final ColorFiltButton cfbSure;

  /**
   * Typed RAutoLinearLayout here, unlike the AutoRelativeLayout bound to the same list_container
   * id in ActivitySplitBaseBinding. Code that uses the id across both bindings therefore cannot
   * share one field type.
   */
  @NonNull
  public final RAutoLinearLayout listContainer;

  @NonNull
  public final AutoFrameLayout splitBaseClientLayout;

  /**
   * Same object as rootView, so writes through either reference affect the one root view.
   */
  @NonNull
  public final AutoRelativeLayout splitBaseLayoutBackground;

  @NonNull
  public final AutoLinearLayout splitBaseLeftContainer;

  @NonNull
  public final AutoFrameLayout splitBaseLeftLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes arguments it has already checked for null.
   */
  private ActivitySelectBookBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView activityCloseBtn,
      @NonNull AutoRelativeLayout activityCloseGroupLayout, @NonNull TextView activityCloseTv,
      @NonNull ImageView baseSkinBackgroundImage, @NonNull AutoLinearLayout baseViewParentview,
      @NonNull ColorFiltButton cfbSure, @NonNull RAutoLinearLayout listContainer,
      @NonNull AutoFrameLayout splitBaseClientLayout,
      @NonNull AutoRelativeLayout splitBaseLayoutBackground,
      @NonNull AutoLinearLayout splitBaseLeftContainer,
      @NonNull AutoFrameLayout splitBaseLeftLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityCloseBtn = activityCloseBtn;
    this.activityCloseGroupLayout = activityCloseGroupLayout;
    this.activityCloseTv = activityCloseTv;
    this.baseSkinBackgroundImage = baseSkinBackgroundImage;
    this.baseViewParentview = baseViewParentview;
    this.cfbSure = cfbSure;
    this.listContainer = listContainer;
    this.splitBaseClientLayout = splitBaseClientLayout;
    this.splitBaseLayoutBackground = splitBaseLayoutBackground;
    this.splitBaseLeftContainer = splitBaseLeftContainer;
    this.splitBaseLeftLayout = splitBaseLeftLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params here. Attaching is left to the
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBookBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that a failed lookup can be reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.activity_close_btn;
      ColorFiltImageView activityCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseBtn == null) {
        break missingId;
      }

      id = R.id.activity_close_group_layout;
      AutoRelativeLayout activityCloseGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseGroupLayout == null) {
        break missingId;
      }

      id = R.id.activity_close_tv;
      TextView activityCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseTv == null) {
        break missingId;
      }

      id = R.id.base_skin_background_image;
      ImageView baseSkinBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (baseSkinBackgroundImage == null) {
        break missingId;
      }

      id = R.id.base_view_parentview;
      AutoLinearLayout baseViewParentview = ViewBindings.findChildViewById(rootView, id);
      if (baseViewParentview == null) {
        break missingId;
      }

      id = R.id.cfb_sure;
      ColorFiltButton cfbSure = ViewBindings.findChildViewById(rootView, id);
      if (cfbSure == null) {
        break missingId;
      }

      id = R.id.list_container;
      RAutoLinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.split_base_client_layout;
      AutoFrameLayout splitBaseClientLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitBaseClientLayout == null) {
        break missingId;
      }

      // The background layout is the root itself, and the lookup helper searches only beneath the
      // root, so this reference comes from a cast and no id is recorded. A root of another type
      // throws ClassCastException here, once the first eight lookups have succeeded.
      AutoRelativeLayout splitBaseLayoutBackground = (AutoRelativeLayout) rootView;

      id = R.id.split_base_left_container;
      AutoLinearLayout splitBaseLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (splitBaseLeftContainer == null) {
        break missingId;
      }

      id = R.id.split_base_left_layout;
      AutoFrameLayout splitBaseLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitBaseLeftLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded. rootView is cast again here for the
      // private root field.
      return new ActivitySelectBookBinding((AutoRelativeLayout) rootView, activityCloseBtn, activityCloseGroupLayout,
          activityCloseTv, baseSkinBackgroundImage, baseViewParentview, cfbSure, listContainer, splitBaseClientLayout,
          splitBaseLayoutBackground, splitBaseLeftContainer, splitBaseLeftLayout, tvTitle);
    }
    // For example, with cfb_sure absent, id equals R.id.cfb_sure and the message ends with its
    // resource name in the form package:id/cfb_sure. The lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
