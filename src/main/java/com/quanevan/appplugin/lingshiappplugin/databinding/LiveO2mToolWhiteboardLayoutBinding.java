/*
 * Gives typed access to the whiteboard toolbar layout: inflate builds the view tree from its
 * layout resource and passes the root to bind, which looks up eight image buttons and a
 * sub-function container by ID and stores them with the root. The root is cast to AutoShadowLayout
 * and is exposed both through getRoot and through the lsPushWhiteBoardFuncContainer field, so the
 * same view is reachable twice. The first lookup that fails ends the chain and throws
 * NullPointerException naming that ID, and any views found before it are dropped.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.DrawableFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ShadowLayout.AutoShadowLayout;

public final class LiveO2mToolWhiteboardLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoShadowLayout rootView;

  /**
   * The back, erasure and refresh buttons are DrawableFiltImageView; the other five buttons are
   * plain ImageView.
   */
  @NonNull
  public final DrawableFiltImageView livePushWhiteBoardBackBtn;

  @NonNull
  public final DrawableFiltImageView livePushWhiteBoardErasureBtn;

  @NonNull
  public final ImageView livePushWhiteBoardHandScale;

  @NonNull
  public final ImageView livePushWhiteBoardMouseBtn;

  @NonNull
  public final ImageView livePushWhiteBoardPenBtn;

  @NonNull
  public final DrawableFiltImageView livePushWhiteBoardRefreshBtn;

  @NonNull
  public final ImageView livePushWhiteBoardRubber;

  @NonNull
  public final ImageView livePushWhiteBoardSizeBtn;

  /**
   * This is the same object as rootView: bind assigns the cast root here instead of looking it up
   * by ID.
   */
  @NonNull
  public final AutoShadowLayout lsPushWhiteBoardFuncContainer;

  /**
   * Found by ID inside the root; the generic lookup result is assigned to AutoLinearLayout, so a
   * view of another type there fails with ClassCastException.
   */
  @NonNull
  public final AutoLinearLayout whiteBoardSubFuncContainer;

  private LiveO2mToolWhiteboardLayoutBinding(@NonNull AutoShadowLayout rootView,
      @NonNull DrawableFiltImageView livePushWhiteBoardBackBtn,
      @NonNull DrawableFiltImageView livePushWhiteBoardErasureBtn,
      @NonNull ImageView livePushWhiteBoardHandScale, @NonNull ImageView livePushWhiteBoardMouseBtn,
      @NonNull ImageView livePushWhiteBoardPenBtn,
      @NonNull DrawableFiltImageView livePushWhiteBoardRefreshBtn,
      @NonNull ImageView livePushWhiteBoardRubber, @NonNull ImageView livePushWhiteBoardSizeBtn,
      @NonNull AutoShadowLayout lsPushWhiteBoardFuncContainer,
      @NonNull AutoLinearLayout whiteBoardSubFuncContainer) {
    this.rootView = rootView;
    this.livePushWhiteBoardBackBtn = livePushWhiteBoardBackBtn;
    this.livePushWhiteBoardErasureBtn = livePushWhiteBoardErasureBtn;
    this.livePushWhiteBoardHandScale = livePushWhiteBoardHandScale;
    this.livePushWhiteBoardMouseBtn = livePushWhiteBoardMouseBtn;
    this.livePushWhiteBoardPenBtn = livePushWhiteBoardPenBtn;
    this.livePushWhiteBoardRefreshBtn = livePushWhiteBoardRefreshBtn;
    this.livePushWhiteBoardRubber = livePushWhiteBoardRubber;
    this.livePushWhiteBoardSizeBtn = livePushWhiteBoardSizeBtn;
    this.lsPushWhiteBoardFuncContainer = lsPushWhiteBoardFuncContainer;
    this.whiteBoardSubFuncContainer = whiteBoardSubFuncContainer;
  }

  @Override
  @NonNull
  public AutoShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static LiveO2mToolWhiteboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveO2mToolWhiteboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own top view for bind; attachToParent true
    // then adds it to parent below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_o2m_tool_whiteboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveO2mToolWhiteboardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds the ID that failed; for
      // example, a missing pen button leaves id at live_push_white_board_pen_btn.
      id = R.id.live_push_white_board_back_btn;
      DrawableFiltImageView livePushWhiteBoardBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardBackBtn == null) {
        break missingId;
      }

      id = R.id.live_push_white_board_erasure_btn;
      DrawableFiltImageView livePushWhiteBoardErasureBtn = ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardErasureBtn == null) {
        break missingId;
      }

      id = R.id.live_push_white_board_hand_scale;
      ImageView livePushWhiteBoardHandScale = ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardHandScale == null) {
        break missingId;
      }

      id = R.id.live_push_white_board_mouse_btn;
      ImageView livePushWhiteBoardMouseBtn = ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardMouseBtn == null) {
        break missingId;
      }

      id = R.id.live_push_white_board_pen_btn;
      ImageView livePushWhiteBoardPenBtn = ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardPenBtn == null) {
        break missingId;
      }

      id = R.id.live_push_white_board_refresh_btn;
      DrawableFiltImageView livePushWhiteBoardRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardRefreshBtn == null) {
        break missingId;
      }

      id = R.id.live_push_white_board_rubber;
      ImageView livePushWhiteBoardRubber = ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardRubber == null) {
        break missingId;
      }

      id = R.id.live_push_white_board_size_btn;
      ImageView livePushWhiteBoardSizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardSizeBtn == null) {
        break missingId;
      }

      // The function container is the root itself, so it needs no lookup or null check; a root of
      // another type throws ClassCastException here.
      AutoShadowLayout lsPushWhiteBoardFuncContainer = (AutoShadowLayout) rootView;

      id = R.id.white_board_sub_func_container;
      AutoLinearLayout whiteBoardSubFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (whiteBoardSubFuncContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; by this point the earlier cast has already
      // confirmed its type.
      return new LiveO2mToolWhiteboardLayoutBinding((AutoShadowLayout) rootView,
          livePushWhiteBoardBackBtn, livePushWhiteBoardErasureBtn, livePushWhiteBoardHandScale,
          livePushWhiteBoardMouseBtn, livePushWhiteBoardPenBtn, livePushWhiteBoardRefreshBtn,
          livePushWhiteBoardRubber, livePushWhiteBoardSizeBtn, lsPushWhiteBoardFuncContainer,
          whiteBoardSubFuncContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
