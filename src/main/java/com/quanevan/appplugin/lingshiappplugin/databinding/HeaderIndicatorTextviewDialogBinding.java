/*
 * Wraps the header_indicator_textview_dialog layout: an AutoLinearLayout root with an
 * AutoRelativeLayout container, a TextView and a plain View. It resolves the same three ID
 * constants that HeaderIndicatorTextviewBinding uses for these views, without that binding's
 * red-dot TextView and new-tag ImageView. Because bind checks only these three IDs and the root's
 * type, a tree inflated from the non-dialog layout would also bind here. bind stops at the first
 * missing ID and reports it by resource name.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class HeaderIndicatorTextviewDialogBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout headerIndicatorContainer;

  @NonNull
  public final TextView headerIndicatorTv;

  /**
   * Declared as a plain View, so the layout may use any view class under tab_slide_selected.
   */
  @NonNull
  public final View tabSlideSelected;

  private HeaderIndicatorTextviewDialogBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout headerIndicatorContainer,
      @NonNull TextView headerIndicatorTv, @NonNull View tabSlideSelected) {
    this.rootView = rootView;
    this.headerIndicatorContainer = headerIndicatorContainer;
    this.headerIndicatorTv = headerIndicatorTv;
    this.tabSlideSelected = tabSlideSelected;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderIndicatorTextviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderIndicatorTextviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.header_indicator_textview_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderIndicatorTextviewDialogBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so the message after a break names the missing one.
    int id;
    missingId: {
      id = R.id.header_indicator_container;
      AutoRelativeLayout headerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.header_indicator_tv;
      // The declared TextView type must match the layout's view, or the assignment throws
      // ClassCastException.
      TextView headerIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicatorTv == null) {
        break missingId;
      }

      // For example, if the container and text view are found but tab_slide_selected is not, id
      // holds tab_slide_selected at the break, and that is the name reported.
      id = R.id.tab_slide_selected;
      View tabSlideSelected = ViewBindings.findChildViewById(rootView, id);
      if (tabSlideSelected == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout; any other type throws ClassCastException here.
      return new HeaderIndicatorTextviewDialogBinding((AutoLinearLayout) rootView,
          headerIndicatorContainer, headerIndicatorTv, tabSlideSelected);
    }
    // getResourceName yields the form package:id/name, so the exception names the missing view
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
