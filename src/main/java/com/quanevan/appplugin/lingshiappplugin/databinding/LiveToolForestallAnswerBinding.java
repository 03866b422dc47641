/*
 * Binds the fourteen required children of the live_tool_forestall_answer layout, whose root is an
 * AutoLinearLayout, to typed final fields. Both inflate overloads create the tree and pass its
 * root to bind. bind resolves each ID in alphabetical field order and constructs the binding only
 * after every lookup is non-null. On the first null it stops and throws a NullPointerException
 * with that ID's resource name, so later IDs are not checked. Callers get the root from getRoot
 * and the children from the public fields.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.CircleProgressBar;

/**
 * A view binding for the {@code live_tool_forestall_answer} Android layout resource.
 */
public final class LiveToolForestallAnswerBinding implements ViewBinding {
  /**
   * The view given to bind, cast to AutoLinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltButton btnClosePanel;

  /**
   * Declared as TextView, so only TextView methods are available on it without a further cast.
   */
  @NonNull
  public final TextView btnStartForestall;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  /**
   * Found under the plain ID container, so it is a child of the root, not the root itself.
   */
  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final CircleImageView ivForestallHeadPortrait;

  @NonNull
  public final ImageView ivInnerIconBtn;

  @NonNull
  public final ColorFiltImageView ivStartSmallBtn;

  @NonNull
  public final AutoLinearLayout llStartBigBtn;

  @NonNull
  public final AutoRelativeLayout rlForestallHeadParent;

  @NonNull
  public final AutoRelativeLayout rlStartSmallBtn;

  @NonNull
  public final TextView tvForestallStatus;

  @NonNull
  public final TextView tvForestallStuName;

  @NonNull
  public final TextView tvRandomTitle;

  @NonNull
  public final TextView tvStartBtnText;

  /**
   * Private: instances come only from bind, so no field is ever set from a failed lookup.
   */
  private LiveToolForestallAnswerBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltButton btnClosePanel, @NonNull TextView btnStartForestall,
      @NonNull CircleProgressBar circleProgressBar, @NonNull AutoRelativeLayout container,
      @NonNull CircleImageView ivForestallHeadPortrait, @NonNull ImageView ivInnerIconBtn,
      @NonNull ColorFiltImageView ivStartSmallBtn, @NonNull AutoLinearLayout llStartBigBtn,
      @NonNull AutoRelativeLayout rlForestallHeadParent,
      @NonNull AutoRelativeLayout rlStartSmallBtn, @NonNull TextView tvForestallStatus,
      @NonNull TextView tvForestallStuName, @NonNull TextView tvRandomTitle,
      @NonNull TextView tvStartBtnText) {
    this.rootView = rootView;
    this.btnClosePanel = btnClosePanel;
    this.btnStartForestall = btnStartForestall;
    this.circleProgressBar = circleProgressBar;
    this.container = container;
    this.ivForestallHeadPortrait = ivForestallHeadPortrait;
    this.ivInnerIconBtn = ivInnerIconBtn;
    this.ivStartSmallBtn = ivStartSmallBtn;
    this.llStartBigBtn = llStartBigBtn;
    this.rlForestallHeadParent = rlForestallHeadParent;
    this.rlStartSmallBtn = rlStartSmallBtn;
    this.tvForestallStatus = tvForestallStatus;
    this.tvForestallStuName = tvForestallStuName;
    this.tvRandomTitle = tvRandomTitle;
    this.tvStartBtnText = tvStartBtnText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveToolForestallAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveToolForestallAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than the parent. When a
    // parent is given, it only provides layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.live_tool_forestall_answer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveToolForestallAnswerBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, once a lookup fails, it still names the ID that was not
    // found.
    int id;
    // Labeled block that replaces fourteen separate throw sites. Each failed check breaks to the
    // shared error path after the block. For example, if rl_start_small_btn and tv_random_title
    // are both missing, the break happens at rl_start_small_btn and only that name is reported.
    missingId: {
      id = R.id.btn_close_panel;
      // findChildViewById infers its return type from the assignment. If the view with this ID is
      // not a ColorFiltButton, a ClassCastException is thrown here, before the null check.
      ColorFiltButton btnClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePanel == null) {
        break missingId;
      }

      id = R.id.btn_start_forestall;
      TextView btnStartForestall = ViewBindings.findChildViewById(rootView, id);
      if (btnStartForestall == null) {
        break missingId;
      }

      id = R.id.circle_progress_bar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.container;
      AutoRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_forestall_head_portrait;
      CircleImageView ivForestallHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivForestallHeadPortrait == null) {
        break missingId;
      }

      id = R.id.iv_inner_icon_btn;
      ImageView ivInnerIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivInnerIconBtn == null) {
        break missingId;
      }

      id = R.id.iv_start_small_btn;
      ColorFiltImageView ivStartSmallBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSmallBtn == null) {
        break missingId;
      }

      id = R.id.ll_start_big_btn;
      AutoLinearLayout llStartBigBtn = ViewBindings.findChildViewById(rootView, id);
      if (llStartBigBtn == null) {
        break missingId;
      }

      id = R.id.rl_forestall_head_parent;
      AutoRelativeLayout rlForestallHeadParent = ViewBindings.findChildViewById(rootView, id);
      if (rlForestallHeadParent == null) {
        break missingId;
      }

      id = R.id.rl_start_small_btn;
      AutoRelativeLayout rlStartSmallBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlStartSmallBtn == null) {
        break missingId;
      }

      id = R.id.tv_forestall_status;
      TextView tvForestallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvForestallStatus == null) {
        break missingId;
      }

      id = R.id.tv_forestall_stu_name;
      TextView tvForestallStuName = ViewBindings.findChildViewById(rootView, id);
      if (tvForestallStuName == null) {
        break missingId;
      }

      id = R.id.tv_random_title;
      TextView tvRandomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_btn_text;
      TextView tvStartBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBtnText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not an
      // AutoLinearLayout. It runs only after all fourteen lookups succeeded.
      return new LiveToolForestallAnswerBinding((AutoLinearLayout) rootView, btnClosePanel,
          btnStartForestall, circleProgressBar, container, ivForestallHeadPortrait, ivInnerIconBtn,
          ivStartSmallBtn, llStartBigBtn, rlForestallHeadParent, rlStartSmallBtn, tvForestallStatus,
          tvForestallStuName, tvRandomTitle, tvStartBtnText);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
