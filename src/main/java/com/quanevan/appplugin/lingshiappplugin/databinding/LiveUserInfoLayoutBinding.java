/*
 * Wraps the views of the live user-info layout so callers reach each child through a typed field
 * instead of repeated id lookups. Both inflate methods build the view tree from
 * R.layout.live_user_info_layout and hand its root to bind. bind looks up thirteen children by id,
 * takes the root itself as a fourteenth view, and passes them all to the private constructor.
 * Since bind is the only caller of the constructor, every field of a returned object is non-null.
 * A missing child instead ends bind with a NullPointerException naming that id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CircleImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class LiveUserInfoLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also stored in
   * liveUserinfoRootView.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltImageView ivLiveBtnDrawEnable;

  @NonNull
  public final ColorFiltImageView ivLiveBtnGiveFlower;

  @NonNull
  public final ColorFiltImageView ivLiveBtnMic;

  @NonNull
  public final ColorFiltImageView ivLiveBtnUpPlat;

  @NonNull
  public final ImageView liveDialogFlower;

  @NonNull
  public final TextView liveDialogFlowerCount;

  @NonNull
  public final TextView liveDialogName;

  @NonNull
  public final CircleImageView liveUserHead;

  @NonNull
  public final AutoLinearLayout liveUserinfoContainer;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this is the same object as
   * getRoot().
   */
  @NonNull
  public final AutoLinearLayout liveUserinfoRootView;

  @NonNull
  public final AutoRelativeLayout rlBtnMicContainer;

  @NonNull
  public final AutoRelativeLayout rlDrawEnableContainer;

  @NonNull
  public final AutoRelativeLayout rlGiveFlowerContainer;

  @NonNull
  public final AutoRelativeLayout rlUpPlatContainer;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument arrives null; each
   * field is set once here and never reassigned.
   */
  private LiveUserInfoLayoutBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltImageView ivLiveBtnDrawEnable,
      @NonNull ColorFiltImageView ivLiveBtnGiveFlower, @NonNull ColorFiltImageView ivLiveBtnMic,
      @NonNull ColorFiltImageView ivLiveBtnUpPlat, @NonNull ImageView liveDialogFlower,
      @NonNull TextView liveDialogFlowerCount, @NonNull TextView liveDialogName,
      @NonNull CircleImageView liveUserHead, @NonNull AutoLinearLayout liveUserinfoContainer,
      @NonNull AutoLinearLayout liveUserinfoRootView,
      @NonNull AutoRelativeLayout rlBtnMicContainer,
      @NonNull AutoRelativeLayout rlDrawEnableContainer,
      @NonNull AutoRelativeLayout rlGiveFlowerContainer,
      @NonNull AutoRelativeLayout rlUpPlatContainer) {
    this.rootView = rootView;
    this.ivLiveBtnDrawEnable = ivLiveBtnDrawEnable;
    this.ivLiveBtnGiveFlower = ivLiveBtnGiveFlower;
    this.ivLiveBtnMic = ivLiveBtnMic;
    this.ivLiveBtnUpPlat = ivLiveBtnUpPlat;
    this.liveDialogFlower = liveDialogFlower;
    this.liveDialogFlowerCount = liveDialogFlowerCount;
    this.liveDialogName = liveDialogName;
    this.liveUserHead = liveUserHead;
    this.liveUserinfoContainer = liveUserinfoContainer;
    this.liveUserinfoRootView = liveUserinfoRootView;
    this.rlBtnMicContainer = rlBtnMicContainer;
    this.rlDrawEnableContainer = rlDrawEnableContainer;
    this.rlGiveFlowerContainer = rlGiveFlowerContainer;
    this.rlUpPlatContainer = rlUpPlatContainer;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached; the
   * caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static LiveUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root's layout params are built for that container, and
   * the inflater never attaches; the root is added manually when attachToParent is true, which
   * needs a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static LiveUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order through ViewBindings.findChildViewById, which searches only the
   * root's children and so never matches the root itself. The first null ends the labeled block
   * and later ids are not tried. A view found under an id but of another class fails with
   * ClassCastException at its assignment, not with the missing-view message.
   */
  @NonNull
  public static LiveUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break is the only way to reach the error below; a complete set of
    // views returns from inside it.
    missingId: {
      id = R.id.iv_live_btn_draw_enable;
      ColorFiltImageView ivLiveBtnDrawEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBtnDrawEnable == null) {
        break missingId;
      }

      id = R.id.iv_live_btn_give_flower;
      ColorFiltImageView ivLiveBtnGiveFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBtnGiveFlower == null) {
        break missingId;
      }

      id = R.id.iv_live_btn_mic;
      ColorFiltImageView ivLiveBtnMic = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBtnMic == null) {
        break missingId;
      }

      id = R.id.iv_live_btn_up_plat;
      ColorFiltImageView ivLiveBtnUpPlat = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBtnUpPlat == null) {
        break missingId;
      }

      id = R.id.live_dialog_flower;
      ImageView liveDialogFlower = ViewBindings.findChildViewById(rootView, id);
      if (liveDialogFlower == null) {
        break missingId;
      }

      id = R.id.live_dialog_flower_count;
      TextView liveDialogFlowerCount = ViewBindings.findChildViewById(rootView, id);
      if (liveDialogFlowerCount == null) {
        break missingId;
      }

      id = R.id.live_dialog_name;
      TextView liveDialogName = ViewBindings.findChildViewById(rootView, id);
      if (liveDialogName == null) {
        break missingId;
      }

      id = R.id.live_user_head;
      CircleImageView liveUserHead = ViewBindings.findChildViewById(rootView, id);
      if (liveUserHead == null) {
        break missingId;
      }

      id = R.id.live_userinfo_container;
      AutoLinearLayout liveUserinfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveUserinfoContainer == null) {
        break missingId;
      }

      // Needs no lookup and cannot break out; a root that is not an AutoLinearLayout throws
      // ClassCastException here instead.
      AutoLinearLayout liveUserinfoRootView = (AutoLinearLayout) rootView;

      id = R.id.rl_btn_mic_container;
      AutoRelativeLayout rlBtnMicContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnMicContainer == null) {
        break missingId;
      }

      id = R.id.rl_draw_enable_container;
      AutoRelativeLayout rlDrawEnableContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDrawEnableContainer == null) {
        break missingId;
      }

      id = R.id.rl_give_flower_container;
      AutoRelativeLayout rlGiveFlowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGiveFlowerContainer == null) {
        break missingId;
      }

      id = R.id.rl_up_plat_container;
      AutoRelativeLayout rlUpPlatContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUpPlatContainer == null) {
        break missingId;
      }

      return new LiveUserInfoLayoutBinding((AutoLinearLayout) rootView, ivLiveBtnDrawEnable,
          ivLiveBtnGiveFlower, ivLiveBtnMic, ivLiveBtnUpPlat, liveDialogFlower,
          liveDialogFlowerCount, liveDialogName, liveUserHead, liveUserinfoContainer,
          liveUserinfoRootView, rlBtnMicContainer, rlDrawEnableContainer, rlGiveFlowerContainer,
          rlUpPlatContainer);
    }
    // id still holds the failed lookup; if rl_btn_mic_container is absent, the message ends with
    // its full resource name in package:id/rl_btn_mic_container form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
