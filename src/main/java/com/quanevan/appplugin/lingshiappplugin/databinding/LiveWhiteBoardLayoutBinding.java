/*
 * Binds the live_white_board_layout layout, whose root is a ConstraintLayout, to typed fields: an
 * included navigation layout, a relative layout, two image views and a Placeholder. Either inflate
 * overload creates the views and calls bind. bind finds each child by id in a fixed order and
 * throws on the first one that is absent. The included navigation layout is held as its own
 * LayoutOpwNavigationBinding rather than as a raw View, so its children are reached through that
 * nested object.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;

public final class LiveWhiteBoardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a view; its root is the child found under layout_opw_navigation.
   */
  @NonNull
  public final LayoutOpwNavigationBinding layoutOpwNavigation;

  @NonNull
  public final RelativeLayout liteRtcWhiteBoardAttacher;

  @NonNull
  public final ImageView liveRtcCloseBoardImg;

  @NonNull
  public final ImageView liveRtcRefreshBoardImg;

  @NonNull
  public final Placeholder placeholderHorMiddle;

  private LiveWhiteBoardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutOpwNavigationBinding layoutOpwNavigation,
      @NonNull RelativeLayout liteRtcWhiteBoardAttacher, @NonNull ImageView liveRtcCloseBoardImg,
      @NonNull ImageView liveRtcRefreshBoardImg, @NonNull Placeholder placeholderHorMiddle) {
    this.rootView = rootView;
    this.layoutOpwNavigation = layoutOpwNavigation;
    this.liteRtcWhiteBoardAttacher = liteRtcWhiteBoardAttacher;
    this.liveRtcCloseBoardImg = liveRtcCloseBoardImg;
    this.liveRtcRefreshBoardImg = liveRtcRefreshBoardImg;
    this.placeholderHorMiddle = placeholderHorMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWhiteBoardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWhiteBoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params for the root. The attach happens in the
    // branch below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_white_board_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWhiteBoardLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.layout_opw_navigation;
      View layoutOpwNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpwNavigation == null) {
        break missingId;
      }
      // The found view goes to LayoutOpwNavigationBinding.bind before the remaining lookups. That
      // nested bind therefore runs even if a later child here is missing and this method then
      // throws.
      LayoutOpwNavigationBinding binding_layoutOpwNavigation = LayoutOpwNavigationBinding.bind(layoutOpwNavigation);

      id = R.id.lite_rtc_white_board_attacher;
      RelativeLayout liteRtcWhiteBoardAttacher = ViewBindings.findChildViewById(rootView, id);
      if (liteRtcWhiteBoardAttacher == null) {
        break missingId;
      }

      id = R.id.live_rtc_close_board_img;
      ImageView liveRtcCloseBoardImg = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcCloseBoardImg == null) {
        break missingId;
      }

      id = R.id.live_rtc_refresh_board_img;
      ImageView liveRtcRefreshBoardImg = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcRefreshBoardImg == null) {
        break missingId;
      }

      // The Placeholder is looked up and checked like any other child, so the layout must contain
      // one with this id or bind fails.
      id = R.id.placeholder_hor_middle;
      Placeholder placeholderHorMiddle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderHorMiddle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The five located parts are
      // passed in the order the constructor declares them.
      return new LiveWhiteBoardLayoutBinding((ConstraintLayout) rootView,
          binding_layoutOpwNavigation, liteRtcWhiteBoardAttacher, liveRtcCloseBoardImg,
          liveRtcRefreshBoardImg, placeholderHorMiddle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
