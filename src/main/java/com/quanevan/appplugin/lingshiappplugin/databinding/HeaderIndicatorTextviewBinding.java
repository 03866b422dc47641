/*
 * Wraps the header_indicator_textview layout: an AutoLinearLayout root containing an
 * AutoRelativeLayout container, two TextViews, an ImageView and a plain View. bind resolves the
 * five IDs in a fixed order and stops at the first one it cannot find, reporting it by resource
 * name. HeaderIndicatorTextviewDialogBinding looks up three of the same ID constants,
 * header_indicator_container, header_indicator_tv and tab_slide_selected, against its own layout.
 * Only a complete set of views reaches the private constructor, so every field is non-null.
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

public final class HeaderIndicatorTextviewBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout headerIndicatorContainer;

  @NonNull
  public final TextView headerIndicatorTv;

  /**
   * A second TextView, separate from headerIndicatorTv and resolved from its own ID,
   * header_indicator_tv_red_dot.
   */
  @NonNull
  public final TextView headerIndicatorTvRedDot;

  @NonNull
  public final ImageView ivNewTag;

  /**
   * Declared as a plain View, so any view class in the layout can fill this slot.
   */
  @NonNull
  public final View tabSlideSelected;

  private HeaderIndicatorTextviewBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout headerIndicatorContainer,
      @NonNull TextView headerIndicatorTv, @NonNull TextView headerIndicatorTvRedDot,
      @NonNull ImageView ivNewTag, @NonNull View tabSlideSelected) {
    this.rootView = rootView;
    this.headerIndicatorContainer = headerIndicatorContainer;
    this.headerIndicatorTv = headerIndicatorTv;
    this.headerIndicatorTvRedDot = headerIndicatorTvRedDot;
    this.ivNewTag = ivNewTag;
    this.tabSlideSelected = tabSlideSelected;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderIndicatorTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderIndicatorTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while attaching happens only in the addView below.
    View root = inflater.inflate(R.layout.header_indicator_textview, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderIndicatorTextviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.header_indicator_container;
      // The lookups run in the order container, text, red dot, new tag, then tab slide; each
      // declared type must match the layout, or the assignment throws ClassCastException.
      AutoRelativeLayout headerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.header_indicator_tv;
      TextView headerIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicatorTv == null) {
        break missingId;
      }

      id = R.id.header_indicator_tv_red_dot;
      TextView headerIndicatorTvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicatorTvRedDot == null) {
        break missingId;
      }

      // For example, if iv_new_tag is absent, the first three lookups succeed, the block breaks
      // here, and tab_slide_selected is never searched for.
      id = R.id.iv_new_tag;
      ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.tab_slide_selected;
      View tabSlideSelected = ViewBindings.findChildViewById(rootView, id);
      if (tabSlideSelected == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout, or this cast throws ClassCastException after all
      // five lookups have passed.
      return new HeaderIndicatorTextviewBinding((AutoLinearLayout) rootView,
          headerIndicatorContainer, headerIndicatorTv, headerIndicatorTvRedDot, ivNewTag,
          tabSlideSelected);
    }
    // The message reads "Missing required view with ID: " followed by a name of the form
    // package:id/iv_new_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
