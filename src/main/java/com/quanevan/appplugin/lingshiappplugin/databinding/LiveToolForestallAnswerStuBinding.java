/*
 * Binds the live_tool_forestall_answer_stu layout to typed references: an AutoRelativeLayout root
 * holding a quick-answer button, a round user icon, four AutoRelativeLayout containers and four
 * text views. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * child by ID in a fixed order and creates the binding only when all ten are found; otherwise it
 * throws. Callers then read the public final fields or getRoot, and these references never change
 * after construction.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object exists.
 */
public final class LiveToolForestallAnswerStuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltButton btnQuickAnswer;

  @NonNull
  public final RoundImageView ivTargetUserIcon;

  @NonNull
  public final AutoRelativeLayout rlAnsweredContainer;

  @NonNull
  public final AutoRelativeLayout rlCountdownTimeContainer;

  @NonNull
  public final AutoRelativeLayout rlQuickBtnContainer;

  @NonNull
  public final AutoRelativeLayout rlResultContainer;

  @NonNull
  public final TextView tvAnsweredMessage;

  @NonNull
  public final TextView tvCountdownTime;

  @NonNull
  public final TextView tvResultStatus;

  @NonNull
  public final TextView tvUsernameText;

  private LiveToolForestallAnswerStuBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltButton btnQuickAnswer, @NonNull RoundImageView ivTargetUserIcon,
      @NonNull AutoRelativeLayout rlAnsweredContainer,
      @NonNull AutoRelativeLayout rlCountdownTimeContainer,
      @NonNull AutoRelativeLayout rlQuickBtnContainer,
      @NonNull AutoRelativeLayout rlResultContainer, @NonNull TextView tvAnsweredMessage,
      @NonNull TextView tvCountdownTime, @NonNull TextView tvResultStatus,
      @NonNull TextView tvUsernameText) {
    this.rootView = rootView;
    this.btnQuickAnswer = btnQuickAnswer;
    this.ivTargetUserIcon = ivTargetUserIcon;
    this.rlAnsweredContainer = rlAnsweredContainer;
    this.rlCountdownTimeContainer = rlCountdownTimeContainer;
    this.rlQuickBtnContainer = rlQuickBtnContainer;
    this.rlResultContainer = rlResultContainer;
    this.tvAnsweredMessage = tvAnsweredMessage;
    this.tvCountdownTime = tvCountdownTime;
    this.tvResultStatus = tvResultStatus;
    this.tvUsernameText = tvUsernameText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from, so
   * they are not applied; use the three-argument form when the target container is known.
   */
  @NonNull
  public static LiveToolForestallAnswerStuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveToolForestallAnswerStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout_
    // attributes. Attaching is always left false here and done by addView below, so inflate
    // returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.live_tool_forestall_answer_stu, parent, false);
    // When attachToParent is true a non-null parent is required, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveToolForestallAnswerStuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup sets id first and breaks out of this block on null, so the reported ID is the
    // first missing one in this order. For example, if both the icon and tv_username_text are
    // absent, the icon's ID is named.
    missingId: {
      id = R.id.btn_quick_answer;
      // findChildViewById searches the root's descendants, not the root view itself.
      ColorFiltButton btnQuickAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAnswer == null) {
        break missingId;
      }

      id = R.id.iv_target_user_icon;
      RoundImageView ivTargetUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetUserIcon == null) {
        break missingId;
      }

      id = R.id.rl_answered_container;
      AutoRelativeLayout rlAnsweredContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnsweredContainer == null) {
        break missingId;
      }

      id = R.id.rl_countdown_time_container;
      AutoRelativeLayout rlCountdownTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCountdownTimeContainer == null) {
        break missingId;
      }

      id = R.id.rl_quick_btn_container;
      AutoRelativeLayout rlQuickBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickBtnContainer == null) {
        break missingId;
      }

      id = R.id.rl_result_container;
      AutoRelativeLayout rlResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlResultContainer == null) {
        break missingId;
      }

      id = R.id.tv_answered_message;
      TextView tvAnsweredMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsweredMessage == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time;
      TextView tvCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_result_status;
      TextView tvResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvResultStatus == null) {
        break missingId;
      }

      id = R.id.tv_username_text;
      TextView tvUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameText == null) {
        break missingId;
      }

      // The cast assumes the layout root is an AutoRelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new LiveToolForestallAnswerStuBinding((AutoRelativeLayout) rootView, btnQuickAnswer,
          ivTargetUserIcon, rlAnsweredContainer, rlCountdownTimeContainer, rlQuickBtnContainer,
          rlResultContainer, tvAnsweredMessage, tvCountdownTime, tvResultStatus, tvUsernameText);
    }
    // getResourceName yields the full package:type/entry form, so the exception message names
    // exactly which layout ID was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
