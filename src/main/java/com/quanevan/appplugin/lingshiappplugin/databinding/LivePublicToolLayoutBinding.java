/*
 * Binds the views of the live_public_tool_layout resource to typed final fields so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each of the twelve required children by ID in a fixed order, then
 * builds the binding through the private constructor. If a child is absent, bind throws a
 * NullPointerException naming the first missing ID, so a binding object exists only when every
 * lookup succeeded. The root is held privately behind getRoot, and the same root object also fills
 * lsPushWhiteBoardFuncContainer.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ShadowLayout.AutoShadowLayout;

/**
 * A view binding for the {@code live_public_tool_layout} Android layout resource.
 */
public final class LivePublicToolLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot, which returns this
   * exact object.
   */
  private final AutoLinearLayout rootView;

  @SuppressWarnings("unused")  public final ImageView liveChatImage;

  public final ImageView liveOnlineBoardDocImage;

  public final AutoConstraintLayout liveOnlineChatContain;

  public final ImageView liveOnlineChatPoint;

  public final ImageView liveOnlineHand;

  public final ImageView liveOnlineImage;

  public final ImageView liveOnlinePoint;

  public final ColorFiltImageView liveOpenLesson;

  public final ColorFiltImageView liveOpenWhiteBoard;

  @SuppressWarnings("unused")
  @NonNull
  public final ImageView livePushWhiteBoardMouseBtn;

  @SuppressWarnings("unused")
  @NonNull
  public final ImageView liveSettingImage;

  @SuppressWarnings("unused")
  @NonNull
  public final AutoShadowLayout llBoard;

  /**
   * @hide Present to enable usage within {@code include} layouts, but should not be referenced in
   * app code.
   */
  public final AutoLinearLayout lsPushWhiteBoardFuncContainer;

  /**
   * Private, so bind is the only way to get an instance, and every field comes from a lookup that
   * passed its null check.
   */
  private LivePublicToolLayoutBinding(AutoLinearLayout rootView, ImageView liveChatImage,
      ImageView liveOnlineBoardDocImage, AutoConstraintLayout liveOnlineChatContain,
      ImageView liveOnlineChatPoint, ImageView liveOnlineHand, ImageView liveOnlineImage,
      ImageView liveOnlinePoint, ColorFiltImageView liveOpenLesson,
      ColorFiltImageView liveOpenWhiteBoard, ImageView livePushWhiteBoardMouseBtn,
      ImageView liveSettingImage, AutoShadowLayout llBoard,
      AutoLinearLayout lsPushWhiteBoardFuncContainer) {
    this.rootView = rootView;
    this.liveChatImage = liveChatImage;
    this.liveOnlineBoardDocImage = liveOnlineBoardDocImage;
    this.liveOnlineChatContain = liveOnlineChatContain;
    this.liveOnlineChatPoint = liveOnlineChatPoint;
    this.liveOnlineHand = liveOnlineHand;
    this.liveOnlineImage = liveOnlineImage;
    this.liveOnlinePoint = liveOnlinePoint;
    this.liveOpenLesson = liveOpenLesson;
    this.liveOpenWhiteBoard = liveOpenWhiteBoard;
    this.livePushWhiteBoardMouseBtn = livePushWhiteBoardMouseBtn;
    this.liveSettingImage = liveSettingImage;
    this.llBoard = llBoard;
    this.lsPushWhiteBoardFuncContainer = lsPushWhiteBoardFuncContainer;
  }

  @Override
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePublicToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and the caller must add it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePublicToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout params, and inflate returns the layout's own root rather than the parent, which is
    // the view bind needs. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.live_public_tool_layout, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePublicToolLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Labeled block: a failed lookup breaks out to the error path after it, and reaching the end
    // returns the binding. Lookups run in the listed order, so only the first missing ID is
    // reported. For example, if both live_online_hand and llBoard are absent, the message names
    // live_online_hand.
    missingId: {
      id = R.id.live_chat_image;
      // findChildViewById is generic in its return type, so assigning to ImageView adds an
      // implicit cast. A view with this ID but an unrelated type fails with ClassCastException,
      // not with the missing-ID error.
      ImageView liveChatImage = ViewBindings.findChildViewById(rootView, id);
      if (liveChatImage == null) {
        break missingId;
      }

      id = R.id.live_online_board_doc_image;
      ImageView liveOnlineBoardDocImage = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineBoardDocImage == null) {
        break missingId;
      }

      id = R.id.live_online_chat_contain;
      AutoConstraintLayout liveOnlineChatContain = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineChatContain == null) {
        break missingId;
      }

      id = R.id.live_online_chat_point;
      ImageView liveOnlineChatPoint = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineChatPoint == null) {
        break missingId;
      }

      id = R.id.live_online_hand;
      ImageView liveOnlineHand = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineHand == null) {
        break missingId;
      }

      id = R.id.live_online_image;
      ImageView liveOnlineImage = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineImage == null) {
        break missingId;
      }

      id = R.id.live_online_point;
      ImageView liveOnlinePoint = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlinePoint == null) {
        break missingId;
      }

      id = R.id.live_open_lesson;
      ColorFiltImageView liveOpenLesson = ViewBindings.findChildViewById(rootView, id);
      if (liveOpenLesson == null) {
        break missingId;
      }

      id = R.id.live_open_white_board;
      ColorFiltImageView liveOpenWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (liveOpenWhiteBoard == null) {
        break missingId;
      }

      id = R.id.live_push_white_board_mouse_btn;
      ImageView livePushWhiteBoardMouseBtn = ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardMouseBtn == null) {
        break missingId;
      }

      id = R.id.live_setting_image;
      ImageView liveSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingImage == null) {
        break missingId;
      }

      id = R.id.llBoard;
      AutoShadowLayout llBoard = ViewBindings.findChildViewById(rootView, id);
      if (llBoard == null) {
        break missingId;
      }

      // Not looked up: the root itself is used, so this field is the same object getRoot returns.
      // The cast throws ClassCastException if the layout's root is not an AutoLinearLayout.
      AutoLinearLayout lsPushWhiteBoardFuncContainer = (AutoLinearLayout) rootView;

      return new LivePublicToolLayoutBinding((AutoLinearLayout) rootView, liveChatImage,
          liveOnlineBoardDocImage, liveOnlineChatContain, liveOnlineChatPoint, liveOnlineHand,
          liveOnlineImage, liveOnlinePoint, liveOpenLesson, liveOpenWhiteBoard,
          livePushWhiteBoardMouseBtn, liveSettingImage, llBoard, lsPushWhiteBoardFuncContainer);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
