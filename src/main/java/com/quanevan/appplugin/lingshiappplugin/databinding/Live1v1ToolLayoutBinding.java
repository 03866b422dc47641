/*
 * Holds the views of the live_1v1_tool_layout layout: an AutoLinearLayout root with twelve
 * children. These are six ImageViews, a RoundImageView, two ColorFiltImageViews, an
 * AutoConstraintLayout, an AutoShadowLayout and a plain View. inflate creates the view tree and
 * hands it to bind, while bind alone can wrap a tree inflated elsewhere. bind checks the children
 * one by one in field order and builds the holder only when all twelve are present; otherwise it
 * throws a NullPointerException naming the first absent id. The holder keeps no state beyond the
 * final view references set in its constructor.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ShadowLayout.AutoShadowLayout;

public final class Live1v1ToolLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView liveChatImage;

  @NonNull
  public final ImageView liveOnlineBoardDocImage;

  @NonNull
  public final RoundImageView liveOnlineBoardWhiteImage;

  @NonNull
  public final AutoConstraintLayout liveOnlineChatContain;

  @NonNull
  public final ImageView liveOnlineChatPoint;

  @NonNull
  public final ImageView liveOnlineImage;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast it themselves.
   */
  @NonNull
  public final View liveOnlinePoint;

  @NonNull
  public final ColorFiltImageView liveOpenLesson;

  @NonNull
  public final ColorFiltImageView liveOpenWhiteBoard;

  @NonNull
  public final ImageView livePushWhiteBoardMouseBtn;

  @NonNull
  public final ImageView liveSettingImage;

  @NonNull
  public final AutoShadowLayout llBoard;

  /**
   * Private; bind calls it only after every lookup has returned non-null, so no field of a built
   * holder is null.
   */
  private Live1v1ToolLayoutBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView liveChatImage, @NonNull ImageView liveOnlineBoardDocImage,
      @NonNull RoundImageView liveOnlineBoardWhiteImage,
      @NonNull AutoConstraintLayout liveOnlineChatContain, @NonNull ImageView liveOnlineChatPoint,
      @NonNull ImageView liveOnlineImage, @NonNull View liveOnlinePoint,
      @NonNull ColorFiltImageView liveOpenLesson, @NonNull ColorFiltImageView liveOpenWhiteBoard,
      @NonNull ImageView livePushWhiteBoardMouseBtn, @NonNull ImageView liveSettingImage,
      @NonNull AutoShadowLayout llBoard) {
    this.rootView = rootView;
    this.liveChatImage = liveChatImage;
    this.liveOnlineBoardDocImage = liveOnlineBoardDocImage;
    this.liveOnlineBoardWhiteImage = liveOnlineBoardWhiteImage;
    this.liveOnlineChatContain = liveOnlineChatContain;
    this.liveOnlineChatPoint = liveOnlineChatPoint;
    this.liveOnlineImage = liveOnlineImage;
    this.liveOnlinePoint = liveOnlinePoint;
    this.liveOpenLesson = liveOpenLesson;
    this.liveOpenWhiteBoard = liveOpenWhiteBoard;
    this.livePushWhiteBoardMouseBtn = livePushWhiteBoardMouseBtn;
    this.liveSettingImage = liveSettingImage;
    this.llBoard = llBoard;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Live1v1ToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add the returned root somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Live1v1ToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the root by hand below lets parent supply layout
    // params either way. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.live_1v1_tool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Live1v1ToolLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Twelve lookups run in field order, and the first null jumps past the return. If, say, the
    // first eleven succeed and llBoard is absent, id is R.id.llBoard when the block ends.
    missingId: {
      id = R.id.live_chat_image;
      ImageView liveChatImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveChatImage == null) {
        break missingId;
      }

      id = R.id.live_online_board_doc_image;
      ImageView liveOnlineBoardDocImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineBoardDocImage == null) {
        break missingId;
      }

      id = R.id.live_online_board_white_image;
      RoundImageView liveOnlineBoardWhiteImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineBoardWhiteImage == null) {
        break missingId;
      }

      id = R.id.live_online_chat_contain;
      AutoConstraintLayout liveOnlineChatContain = (AutoConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineChatContain == null) {
        break missingId;
      }

      id = R.id.live_online_chat_point;
      ImageView liveOnlineChatPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineChatPoint == null) {
        break missingId;
      }

      id = R.id.live_online_image;
      ImageView liveOnlineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineImage == null) {
        break missingId;
      }

      id = R.id.live_online_point;
      // No cast here, matching the plain View field, so any view class under this id is accepted.
      View liveOnlinePoint = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlinePoint == null) {
        break missingId;
      }

      id = R.id.live_open_lesson;
      // A view of another class under this id throws ClassCastException at the cast, not the
      // missing-view error.
      ColorFiltImageView liveOpenLesson = (ColorFiltImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveOpenLesson == null) {
        break missingId;
      }

      id = R.id.live_open_white_board;
      ColorFiltImageView liveOpenWhiteBoard = (ColorFiltImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveOpenWhiteBoard == null) {
        break missingId;
      }

      id = R.id.live_push_white_board_mouse_btn;
      ImageView livePushWhiteBoardMouseBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardMouseBtn == null) {
        break missingId;
      }

      id = R.id.live_setting_image;
      ImageView liveSettingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveSettingImage == null) {
        break missingId;
      }

      id = R.id.llBoard;
      AutoShadowLayout llBoard = (AutoShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBoard == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout, or this cast throws.
      return new Live1v1ToolLayoutBinding((AutoLinearLayout) rootView, liveChatImage,
          liveOnlineBoardDocImage, liveOnlineBoardWhiteImage, liveOnlineChatContain,
          liveOnlineChatPoint, liveOnlineImage, liveOnlinePoint, liveOpenLesson, liveOpenWhiteBoard,
          livePushWhiteBoardMouseBtn, liveSettingImage, llBoard);
    }
    // id holds the last value assigned before the break, so the message names the first absent
    // child, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
