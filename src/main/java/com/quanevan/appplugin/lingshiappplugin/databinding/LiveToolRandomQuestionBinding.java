/*
 * Binds the live_tool_random_question layout to typed references: an AutoLinearLayout root with a
 * close button, a start control, head and icon images, three layout containers and five text
 * views. The inflate overloads build the tree and pass it to bind. bind resolves all twelve
 * children by ID in a fixed order and constructs the binding only if every lookup succeeds; the
 * first missing view aborts with a NullPointerException that names its resource. Fields are public
 * and final, so a binding stays tied to one inflated tree for its lifetime.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

/**
 * Only bind can construct this class, so no field is ever null on a live instance.
 */
public final class LiveToolRandomQuestionBinding implements ViewBinding {
  /**
   * Private root reference returned by getRoot, typed as AutoLinearLayout to match the layout's
   * top-level element.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltButton btnCloseRandomPanel;

  /**
   * Declared as a plain TextView, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView btnStartRandom;

  @NonNull
  public final RoundImageView ivHeadPortrait;

  @NonNull
  public final ImageView ivRandomIcon;

  @NonNull
  public final ColorFiltImageView ivStartRandom;

  @NonNull
  public final AutoLinearLayout llRandomBtnContainer;

  @NonNull
  public final AutoRelativeLayout rlRandomHeadParent;

  @NonNull
  public final AutoRelativeLayout rlStartRandomContainer;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, because bind looks it up with that
   * type.
   */
  @NonNull
  public final AppCompatTextView tvNoOnlineStuTip;

  @NonNull
  public final TextView tvRandomText;

  @NonNull
  public final TextView tvRandomTitle;

  @NonNull
  public final TextView tvStuName;

  private LiveToolRandomQuestionBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltButton btnCloseRandomPanel, @NonNull TextView btnStartRandom,
      @NonNull RoundImageView ivHeadPortrait, @NonNull ImageView ivRandomIcon,
      @NonNull ColorFiltImageView ivStartRandom, @NonNull AutoLinearLayout llRandomBtnContainer,
      @NonNull AutoRelativeLayout rlRandomHeadParent,
      @NonNull AutoRelativeLayout rlStartRandomContainer,
      @NonNull AppCompatTextView tvNoOnlineStuTip, @NonNull TextView tvRandomText,
      @NonNull TextView tvRandomTitle, @NonNull TextView tvStuName) {
    this.rootView = rootView;
    this.btnCloseRandomPanel = btnCloseRandomPanel;
    this.btnStartRandom = btnStartRandom;
    this.ivHeadPortrait = ivHeadPortrait;
    this.ivRandomIcon = ivRandomIcon;
    this.ivStartRandom = ivStartRandom;
    this.llRandomBtnContainer = llRandomBtnContainer;
    this.rlRandomHeadParent = rlRandomHeadParent;
    this.rlStartRandomContainer = rlStartRandomContainer;
    this.tvNoOnlineStuTip = tvNoOnlineStuTip;
    this.tvRandomText = tvRandomText;
    this.tvRandomTitle = tvRandomTitle;
    this.tvStuName = tvStuName;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the view is added to a container.
   */
  @NonNull
  public static LiveToolRandomQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveToolRandomQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive LayoutParams from it while keeping
    // the returned view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.live_tool_random_question, parent, false);
    // Requires parent to be non-null whenever attachToParent is true, since addView is called on
    // it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveToolRandomQuestionBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the failure path after it can report which lookup broke out.
    int id;
    // Each step stores the ID before searching and breaks on null. If, say, tv_random_text and
    // tv_stu_name are both missing, the message names tv_random_text, because it is checked first.
    missingId: {
      id = R.id.btn_close_random_panel;
      // The generic findChildViewById infers its return type from the variable, so a view of a
      // different class under this ID would fail with ClassCastException, not a null.
      ColorFiltButton btnCloseRandomPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseRandomPanel == null) {
        break missingId;
      }

      id = R.id.btn_start_random;
      TextView btnStartRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRandom == null) {
        break missingId;
      }

      id = R.id.iv_head_portrait;
      RoundImageView ivHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.iv_random_icon;
      ImageView ivRandomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_random;
      ColorFiltImageView ivStartRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivStartRandom == null) {
        break missingId;
      }

      id = R.id.ll_random_btn_container;
      AutoLinearLayout llRandomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRandomBtnContainer == null) {
        break missingId;
      }

      id = R.id.rl_random_head_parent;
      AutoRelativeLayout rlRandomHeadParent = ViewBindings.findChildViewById(rootView, id);
      if (rlRandomHeadParent == null) {
        break missingId;
      }

      id = R.id.rl_start_random_container;
      AutoRelativeLayout rlStartRandomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlStartRandomContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_online_stu_tip;
      AppCompatTextView tvNoOnlineStuTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOnlineStuTip == null) {
        break missingId;
      }

      id = R.id.tv_random_text;
      TextView tvRandomText = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomText == null) {
        break missingId;
      }

      id = R.id.tv_random_title;
      TextView tvRandomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomTitle == null) {
        break missingId;
      }

      id = R.id.tv_stu_name;
      TextView tvStuName = ViewBindings.findChildViewById(rootView, id);
      if (tvStuName == null) {
        break missingId;
      }

      // Casting rootView to AutoLinearLayout requires the layout's top-level element to be that
      // type.
      return new LiveToolRandomQuestionBinding((AutoLinearLayout) rootView, btnCloseRandomPanel,
          btnStartRandom, ivHeadPortrait, ivRandomIcon, ivStartRandom, llRandomBtnContainer,
          rlRandomHeadParent, rlStartRandomContainer, tvNoOnlineStuTip, tvRandomText,
          tvRandomTitle, tvStuName);
    }
    // Reached only through a break, with id holding the failed lookup's ID, which is then turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
