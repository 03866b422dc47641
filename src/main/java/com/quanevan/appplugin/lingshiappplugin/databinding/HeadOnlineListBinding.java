/*
 * Wraps the views of the head_online_list layout so callers reach each one through a final field
 * instead of repeated lookups. Both inflate overloads create the layout and pass its root to bind,
 * which resolves sixteen child views by ID in a fixed order and stops at the first one it cannot
 * find. Only a fully successful bind reaches the private constructor, so every public field is
 * non-null once an instance exists. Each inflate or bind call builds a new binding holding
 * references to that particular view tree.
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

public final class HeadOnlineListBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; bind casts the incoming view to
   * AutoLinearLayout before storing it here.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout chatStatus;

  @NonNull
  public final AutoRelativeLayout getFlowerBtn;

  @NonNull
  public final AutoRelativeLayout handStatus;

  @NonNull
  public final AutoRelativeLayout headBoardPaintStatus;

  /**
   * Declared as a plain View, so the layout may use any view class for this ID without breaking
   * the assignment in bind.
   */
  @NonNull
  public final View headOnlineLine;

  /**
   * The declared field type must match the class used in the layout, because the generic lookup in
   * bind is checked at the assignment and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final TextView ivChatStatus;

  @NonNull
  public final TextView ivHandStatus;

  @NonNull
  public final TextView ivHeadBoardPaintStatus;

  @NonNull
  public final TextView ivMicStatus;

  @NonNull
  public final TextView ivUpPlatformStatus;

  @NonNull
  public final TextView ivVideoWindowStatus;

  @NonNull
  public final AutoRelativeLayout micStatus;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final AutoRelativeLayout upPlatformStatus;

  @NonNull
  public final AutoRelativeLayout videoWindowStatus;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument
   * can be null here.
   */
  private HeadOnlineListBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout chatStatus, @NonNull AutoRelativeLayout getFlowerBtn,
      @NonNull AutoRelativeLayout handStatus, @NonNull AutoRelativeLayout headBoardPaintStatus,
      @NonNull View headOnlineLine, @NonNull TextView ivChatStatus, @NonNull TextView ivHandStatus,
      @NonNull TextView ivHeadBoardPaintStatus, @NonNull TextView ivMicStatus,
      @NonNull TextView ivUpPlatformStatus, @NonNull TextView ivVideoWindowStatus,
      @NonNull AutoRelativeLayout micStatus, @NonNull TextView tvFlower,
      @NonNull TextView tvUserName, @NonNull AutoRelativeLayout upPlatformStatus,
      @NonNull AutoRelativeLayout videoWindowStatus) {
    this.rootView = rootView;
    this.chatStatus = chatStatus;
    this.getFlowerBtn = getFlowerBtn;
    this.handStatus = handStatus;
    this.headBoardPaintStatus = headBoardPaintStatus;
    this.headOnlineLine = headOnlineLine;
    this.ivChatStatus = ivChatStatus;
    this.ivHandStatus = ivHandStatus;
    this.ivHeadBoardPaintStatus = ivHeadBoardPaintStatus;
    this.ivMicStatus = ivMicStatus;
    this.ivUpPlatformStatus = ivUpPlatformStatus;
    this.ivVideoWindowStatus = ivVideoWindowStatus;
    this.micStatus = micStatus;
    this.tvFlower = tvFlower;
    this.tvUserName = tvUserName;
    this.upPlatformStatus = upPlatformStatus;
    this.videoWindowStatus = videoWindowStatus;
  }

  /**
   * Returns the same object passed to bind; this is the view a caller adds to a hierarchy or sets
   * as content.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root parameters are not resolved against any container and
   * the view is left unattached for the caller to add.
   */
  @NonNull
  public static HeadOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater with attach set to false so layout parameters can
    // be built from it, while attaching is done separately by the addView below.
    View root = inflater.inflate(R.layout.head_online_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose tree contains the required IDs, not only a root
   * created by the inflate methods above.
   */
  @NonNull
  public static HeadOnlineListBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the failing lookup,
    // which is what the error message reports.
    int id;
    // The labeled block is left early only through break, which skips the return and falls through
    // to the exception below.
    missingId: {
      id = R.id.chat_status;
      // Each lookup searches under rootView; for example, if tv_flower is absent, the lookups up
      // to mic_status succeed, the block breaks at tv_flower, and tv_user_name and the later IDs
      // are never searched.
      AutoRelativeLayout chatStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatStatus == null) {
        break missingId;
      }

      id = R.id.get_flower_btn;
      AutoRelativeLayout getFlowerBtn = ViewBindings.findChildViewById(rootView, id);
      if (getFlowerBtn == null) {
        break missingId;
      }

      id = R.id.hand_status;
      AutoRelativeLayout handStatus = ViewBindings.findChildViewById(rootView, id);
      if (handStatus == null) {
        break missingId;
      }

      id = R.id.head_board_paint_status;
      AutoRelativeLayout headBoardPaintStatus = ViewBindings.findChildViewById(rootView, id);
      if (headBoardPaintStatus == null) {
        break missingId;
      }

      id = R.id.head_online_line;
      View headOnlineLine = ViewBindings.findChildViewById(rootView, id);
      if (headOnlineLine == null) {
        break missingId;
      }

      id = R.id.iv_chat_status;
      TextView ivChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChatStatus == null) {
        break missingId;
      }

      id = R.id.iv_hand_status;
      TextView ivHandStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHandStatus == null) {
        break missingId;
      }

      id = R.id.iv_head_board_paint_status;
      TextView ivHeadBoardPaintStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBoardPaintStatus == null) {
        break missingId;
      }

      id = R.id.iv_mic_status;
      TextView ivMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMicStatus == null) {
        break missingId;
      }

      id = R.id.iv_up_platform_status;
      TextView ivUpPlatformStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUpPlatformStatus == null) {
        break missingId;
      }

      id = R.id.iv_video_window_status;
      TextView ivVideoWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoWindowStatus == null) {
        break missingId;
      }

      id = R.id.mic_status;
      AutoRelativeLayout micStatus = ViewBindings.findChildViewById(rootView, id);
      if (micStatus == null) {
        break missingId;
      }

      id = R.id.tv_flower;
      TextView tvFlower = ViewBindings.findChildViewById(rootView, id);
      if (tvFlower == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.up_platform_status;
      AutoRelativeLayout upPlatformStatus = ViewBindings.findChildViewById(rootView, id);
      if (upPlatformStatus == null) {
        break missingId;
      }

      id = R.id.video_window_status;
      AutoRelativeLayout videoWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoWindowStatus == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout; any other type throws ClassCastException here, after
      // all sixteen lookups have passed.
      return new HeadOnlineListBinding((AutoLinearLayout) rootView, chatStatus, getFlowerBtn,
          handStatus, headBoardPaintStatus, headOnlineLine, ivChatStatus, ivHandStatus,
          ivHeadBoardPaintStatus, ivMicStatus, ivUpPlatformStatus, ivVideoWindowStatus, micStatus,
          tvFlower, tvUserName, upPlatformStatus, videoWindowStatus);
    }
    // getResourceName turns the numeric ID into a string of the form package:id/tv_flower, so the
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
