/*
 * Wraps one inflated copy of the layout_longer_btn_with_img layout and exposes its container, icon
 * and button as typed, final fields. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing root to bind. Both paths end in bind, which looks up each
 * required child by id in a fixed order. It then either builds the holder or throws, naming the
 * first id it could not find. The holder keeps no other state, so a new one can be made for any
 * view tree of this layout.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class LayoutLongerBtnWithImgBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout detailContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatTextView longerBtn;

  private LayoutLongerBtnWithImgBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout detailContainer, @NonNull ImageView ivIcon,
      @NonNull AppCompatTextView longerBtn) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.ivIcon = ivIcon;
    this.longerBtn = longerBtn;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLongerBtnWithImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongerBtnWithImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by hand below, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.layout_longer_btn_with_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongerBtnWithImgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. When a break leaves this block, id still holds the
    // resource that was missing, and the code after the block reports it.
    missingId: {
      id = R.id.detail_container;
      AutoRelativeLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.longer_btn;
      AppCompatTextView longerBtn = ViewBindings.findChildViewById(rootView, id);
      if (longerBtn == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class raises ClassCastException
      // here rather than the missing-id error.
      return new LayoutLongerBtnWithImgBinding((AutoRelativeLayout) rootView, detailContainer,
          ivIcon, longerBtn);
    }
    // getResourceName turns the numeric id into its resource name, so the message names an entry
    // such as iv_icon rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
