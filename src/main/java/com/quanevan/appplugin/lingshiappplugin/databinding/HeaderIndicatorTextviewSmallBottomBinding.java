/*
 * Binds the header_indicator_textview_small_bottom layout to typed view references. inflate builds
 * the view tree from that layout and passes its root to bind, which looks up four required
 * children by id and stops at the first one that is absent. The returned holder keeps the root and
 * those children in final fields, so callers reach the views through it instead of searching the
 * tree again. Each bind call makes a new holder for the tree it receives.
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

public final class HeaderIndicatorTextviewSmallBottomBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout headerIndicatorContainer;

  @NonNull
  public final TextView headerIndicatorTv;

  @NonNull
  public final TextView headerIndicatorTvRedDot;

  @NonNull
  public final View tabSlideSelected;

  /**
   * Private, so holders come only from bind after every lookup has succeeded, and no field is ever
   * null.
   */
  private HeaderIndicatorTextviewSmallBottomBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout headerIndicatorContainer, @NonNull TextView headerIndicatorTv,
      @NonNull TextView headerIndicatorTvRedDot, @NonNull View tabSlideSelected) {
    this.rootView = rootView;
    this.headerIndicatorContainer = headerIndicatorContainer;
    this.headerIndicatorTv = headerIndicatorTv;
    this.headerIndicatorTvRedDot = headerIndicatorTvRedDot;
    this.tabSlideSelected = tabSlideSelected;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderIndicatorTextviewSmallBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderIndicatorTextviewSmallBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters and the root
    // is added below instead.
    View root = inflater.inflate(R.layout.header_indicator_textview_small_bottom, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderIndicatorTextviewSmallBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run in a fixed order and the first null leaves this block, so id then names that
    // view; with both the container and the red dot missing, only header_indicator_container is
    // reported.
    missingId: {
      id = R.id.header_indicator_container;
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

      id = R.id.tab_slide_selected;
      View tabSlideSelected = ViewBindings.findChildViewById(rootView, id);
      if (tabSlideSelected == null) {
        break missingId;
      }

      // The layout's root must be an AutoLinearLayout; any other root type throws
      // ClassCastException here.
      return new HeaderIndicatorTextviewSmallBottomBinding((AutoLinearLayout) rootView,
          headerIndicatorContainer, headerIndicatorTv, headerIndicatorTvRedDot, tabSlideSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
