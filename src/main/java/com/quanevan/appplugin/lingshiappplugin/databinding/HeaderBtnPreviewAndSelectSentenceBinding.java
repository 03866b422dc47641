/*
 * Wraps the header_btn_preview_and_select_sentence layout: an AutoRelativeLayout root holding a
 * ColorFiltButton and an AutoLinearLayout. Both inflate overloads end in bind. bind resolves
 * header_btn and then header_btn_parent, and throws a NullPointerException carrying the resource
 * name of the first ID it cannot find. Only when both views are present does it cast the root and
 * build the binding.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class HeaderBtnPreviewAndSelectSentenceBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * The field type must match the view class in the layout, because the generic lookup result is
   * checked when it is assigned in bind.
   */
  @NonNull
  public final ColorFiltButton headerBtn;

  @NonNull
  public final AutoLinearLayout headerBtnParent;

  private HeaderBtnPreviewAndSelectSentenceBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltButton headerBtn, @NonNull AutoLinearLayout headerBtnParent) {
    this.rootView = rootView;
    this.headerBtn = headerBtn;
    this.headerBtnParent = headerBtnParent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBtnPreviewAndSelectSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBtnPreviewAndSelectSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.header_btn_preview_and_select_sentence, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBtnPreviewAndSelectSentenceBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after a break names the lookup that failed.
    int id;
    missingId: {
      id = R.id.header_btn;
      ColorFiltButton headerBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerBtn == null) {
        break missingId;
      }

      id = R.id.header_btn_parent;
      // For example, if header_btn is found but header_btn_parent is not, the break leaves id at
      // header_btn_parent, and that name appears in the message.
      AutoLinearLayout headerBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (headerBtnParent == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout; any other type throws ClassCastException here,
      // after both lookups have succeeded.
      return new HeaderBtnPreviewAndSelectSentenceBinding((AutoRelativeLayout) rootView, headerBtn,
          headerBtnParent);
    }
    // getResourceName turns the numeric ID into the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
