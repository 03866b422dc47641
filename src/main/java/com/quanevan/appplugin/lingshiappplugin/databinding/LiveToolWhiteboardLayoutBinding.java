/*
 * Binds the live_tool_whiteboard_layout layout to typed references: an AutoShadowLayout root,
 * seven image-based controls and an AutoLinearLayout container. The inflate overloads create the
 * tree and call bind, which resolves the children by ID in a fixed order and builds the binding
 * only if all are present. One field, lsPushWhiteBoardFuncContainer, is not looked up at all; it
 * is the root itself, so it and getRoot return the same object. Fields are final and set once in
 * the private constructor.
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

/**
 * Instances exist only through bind, so every field is guaranteed non-null after construction.
 */
public final class LiveToolWhiteboardLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as AutoShadowLayout; the same object is also exposed as
   * lsPushWhiteBoardFuncContainer.
   */
  @NonNull
  private final AutoShadowLayout rootView;

  @NonNull
  public final DrawableFiltImageView livePushWhiteBoardBackBtn;

  @NonNull
  public final DrawableFiltImageView livePushWhiteBoardErasureBtn;

  @NonNull
  public final ImageView livePushWhiteBoardHandScale;

  @NonNull
  public final ImageView livePushWhiteBoardPenBtn;

  @NonNull
  public final DrawableFiltImageView livePushWhiteBoardRefreshBtn;

  @NonNull
  public final ImageView livePushWhiteBoardRubber;

  @NonNull
  public final ImageView livePushWhiteBoardSizeBtn;

  /**
   * Not an independent child: bind assigns it from the root view, so changes made through this
   * field and through getRoot affect the same view.
   */
  @NonNull
  public final AutoShadowLayout lsPushWhiteBoardFuncContainer;

  @NonNull
  public final AutoLinearLayout whiteBoardSubFuncContainer;

  private LiveToolWhiteboardLayoutBinding(@NonNull AutoShadowLayout rootView,
      @NonNull DrawableFiltImageView livePushWhiteBoardBackBtn,
      @NonNull DrawableFiltImageView livePushWhiteBoardErasureBtn,
      @NonNull ImageView livePushWhiteBoardHandScale, @NonNull ImageView livePushWhiteBoardPenBtn,
      @NonNull DrawableFiltImageView livePushWhiteBoardRefreshBtn,
      @NonNull ImageView livePushWhiteBoardRubber, @NonNull ImageView livePushWhiteBoardSizeBtn,
      @NonNull AutoShadowLayout lsPushWhiteBoardFuncContainer,
      @NonNull AutoLinearLayout whiteBoardSubFuncContainer) {
    this.rootView = rootView;
    this.livePushWhiteBoardBackBtn = livePushWhiteBoardBackBtn;
    this.livePushWhiteBoardErasureBtn = livePushWhiteBoardErasureBtn;
    this.livePushWhiteBoardHandScale = livePushWhiteBoardHandScale;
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
   * With a null parent, the root's layout_ attributes are not applied until the view is placed in
   * a container.
   */
  @NonNull
  public static LiveToolWhiteboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveToolWhiteboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root; the parent still
    // supplies LayoutParams, and attaching is handled separately below.
    View root = inflater.inflate(R.layout.live_tool_whiteboard_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveToolWhiteboardLayoutBinding bind(@NonNull View rootView) {
    // Held outside the labeled block so the exception path can read the ID that was being looked
    // up when the break happened.
    int id;
    // Lookups run in order and the first null breaks out, so only that ID is reported even if
    // later views are also missing.
    missingId: {
      id = R.id.live_push_white_board_back_btn;
      // findChildViewById searches only the root's descendants, never the root itself.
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

      // This ID is on the root element, which the child search never examines, so the root is
      // reused directly. It cannot be null and does not change which missing ID is reported.
      AutoShadowLayout lsPushWhiteBoardFuncContainer = (AutoShadowLayout) rootView;

      id = R.id.white_board_sub_func_container;
      AutoLinearLayout whiteBoardSubFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (whiteBoardSubFuncContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be an AutoShadowLayout; rootView is
      // passed twice, as the root and as lsPushWhiteBoardFuncContainer.
      return new LiveToolWhiteboardLayoutBinding((AutoShadowLayout) rootView,
          livePushWhiteBoardBackBtn, livePushWhiteBoardErasureBtn, livePushWhiteBoardHandScale,
          livePushWhiteBoardPenBtn, livePushWhiteBoardRefreshBtn, livePushWhiteBoardRubber,
          livePushWhiteBoardSizeBtn, lsPushWhiteBoardFuncContainer, whiteBoardSubFuncContainer);
    }
    // id still holds the failed lookup's ID here; getResourceName expands it to its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
