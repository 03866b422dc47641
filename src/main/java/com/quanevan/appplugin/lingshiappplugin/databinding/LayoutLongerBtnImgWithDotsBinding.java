/*
 * Inflates the layout_longer_btn_img_with_dots resource and binds an AutoRelativeLayout root with
 * four children: two text views, an image view and a nested AutoRelativeLayout container. Both
 * inflate overloads end in bind. bind checks the four children in order and stops at the first one
 * missing, reporting it by resource name. Only when all four exist does bind call the private
 * constructor, so each public field is non-null.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class LayoutLongerBtnImgWithDotsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final TextView bigItemRdt;

  @NonNull
  public final AutoRelativeLayout detailContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatTextView longerBtn;

  private LayoutLongerBtnImgWithDotsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull TextView bigItemRdt, @NonNull AutoRelativeLayout detailContainer,
      @NonNull ImageView ivIcon, @NonNull AppCompatTextView longerBtn) {
    this.rootView = rootView;
    this.bigItemRdt = bigItemRdt;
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
  public static LayoutLongerBtnImgWithDotsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are discarded, so the caller must
    // supply layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongerBtnImgWithDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned value is the inflated root and
    // not the parent, which bind relies on.
    View root = inflater.inflate(R.layout.layout_longer_btn_img_with_dots, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongerBtnImgWithDotsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the views beneath rootView, so a view nested
      // inside detailContainer would still be found by its id.
      id = R.id.big_item_rdt;
      TextView bigItemRdt = ViewBindings.findChildViewById(rootView, id);
      if (bigItemRdt == null) {
        break missingId;
      }

      // Order sets the error message: if big_item_rdt is found but detail_container is not, the
      // exception names detail_container and iv_icon and longer_btn are never looked up.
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

      // The root must be an AutoRelativeLayout; any other type throws ClassCastException here
      // after all four children were found.
      return new LayoutLongerBtnImgWithDotsBinding((AutoRelativeLayout) rootView, bigItemRdt,
          detailContainer, ivIcon, longerBtn);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
