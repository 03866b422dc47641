/*
 * Binds the live_online_list_layout resource to typed, non-null references to its root and
 * thirty-six required children, so callers reach those views through fields instead of repeated id
 * lookups. An instance is created by inflate, which builds the view tree and hands its root to
 * bind, or by calling bind directly on a tree inflated elsewhere. bind resolves every child before
 * it calls the private constructor, so an instance exists only when every lookup succeeded. A
 * missing child aborts with a NullPointerException naming the absent id, and the root must be an
 * AutoRelativeLayout or the final cast fails.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

/**
 * Holds one reference per required child. Every field is final and set only by the private
 * constructor, so the references never change after bind returns and all of them point into the
 * same tree that getRoot returns.
 */
public final class LiveOnlineListLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as AutoRelativeLayout, the type bind casts the supplied root to;
   * callers read it only through getRoot.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView assHandIv;

  @NonNull
  public final AutoLinearLayout assSpeaker;

  @NonNull
  public final AutoLinearLayout assSpeakerStatus;

  @NonNull
  public final TextView assSpeakerrTvName;

  @NonNull
  public final TextView assSpeakerrTvNameDes;

  @NonNull
  public final ImageView assUpPlatformIv;

  @NonNull
  public final AutoLinearLayout banner;

  @NonNull
  public final ColorFiltImageView btnBannerArrow;

  @NonNull
  public final ColorFiltImageView btnBannerCheckbox;

  @NonNull
  public final TextView btnBannerCheckboxSub;

  @NonNull
  public final AutoLinearLayout btnBannerSettingContainer;

  @NonNull
  public final TextView btnBannerTime;

  @NonNull
  public final ImageView chatEnableCompactIv;

  @NonNull
  public final ImageView chatEnableIv;

  @NonNull
  public final ImageView handEnableCompactIv;

  @NonNull
  public final ImageView handEnableIv;

  /**
   * Not a View but a nested HeadOnlineListBinding: bind finds this child by id as a plain View and
   * wraps it with HeadOnlineListBinding.bind, so its own children are reached through this object.
   */
  @NonNull
  public final HeadOnlineListBinding headOnlineList;

  @NonNull
  public final AutoLinearLayout hostSpeaker;

  @NonNull
  public final AutoLinearLayout hostSpeakerCompact;

  @NonNull
  public final TextView hostSpeakerTvName;

  @NonNull
  public final TextView hostSpeakerTvNameCompact;

  @NonNull
  public final TextView hostSpeakerTvNameCompactDes;

  @NonNull
  public final TextView hostSpeakerTvNameDes;

  @NonNull
  public final ImageView ivListArrow;

  @NonNull
  public final AutoLinearLayout liveRtcOnlineListContainer;

  @NonNull
  public final ImageView micEnableCompactIv;

  @NonNull
  public final ImageView micEnableIv;

  /**
   * Typed only as View, because bind looks this child up with a View variable, so callers get View
   * methods here without a cast.
   */
  @NonNull
  public final View onlineBottomLineView;

  @NonNull
  public final View onlineBottomLineViewCompact;

  @NonNull
  public final ImageFilterView onlineCloseIv;

  @NonNull
  public final View onlineLineView;

  @NonNull
  public final AutoConstraintLayout onlineListTitle;

  @NonNull
  public final AutoConstraintLayout onlineListTitleCompact;

  @NonNull
  public final TextView onlineTopDesTv;

  /**
   * Typed as RefreshRecyclerView because bind assigns the lookup result to a variable of that
   * type, which fixes the type that findChildViewById returns.
   */
  @NonNull
  public final RefreshRecyclerView recycleOnlineList;

  @NonNull
  public final TextView tvToastTip;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * It stores each argument as given without further checks, and its long parameter list must keep
   * the same order as the argument list in the call at the end of bind.
   */
  private LiveOnlineListLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView assHandIv, @NonNull AutoLinearLayout assSpeaker,
      @NonNull AutoLinearLayout assSpeakerStatus, @NonNull TextView assSpeakerrTvName,
      @NonNull TextView assSpeakerrTvNameDes, @NonNull ImageView assUpPlatformIv,
      @NonNull AutoLinearLayout banner, @NonNull ColorFiltImageView btnBannerArrow,
      @NonNull ColorFiltImageView btnBannerCheckbox, @NonNull TextView btnBannerCheckboxSub,
      @NonNull AutoLinearLayout btnBannerSettingContainer, @NonNull TextView btnBannerTime,
      @NonNull ImageView chatEnableCompactIv, @NonNull ImageView chatEnableIv,
      @NonNull ImageView handEnableCompactIv, @NonNull ImageView handEnableIv,
      @NonNull HeadOnlineListBinding headOnlineList, @NonNull AutoLinearLayout hostSpeaker,
      @NonNull AutoLinearLayout hostSpeakerCompact, @NonNull TextView hostSpeakerTvName,
      @NonNull TextView hostSpeakerTvNameCompact,
      @NonNull TextView hostSpeakerTvNameCompactDes, @NonNull TextView hostSpeakerTvNameDes,
      @NonNull ImageView ivListArrow, @NonNull AutoLinearLayout liveRtcOnlineListContainer,
      @NonNull ImageView micEnableCompactIv, @NonNull ImageView micEnableIv,
      @NonNull View onlineBottomLineView, @NonNull View onlineBottomLineViewCompact,
      @NonNull ImageFilterView onlineCloseIv, @NonNull View onlineLineView,
      @NonNull AutoConstraintLayout onlineListTitle,
      @NonNull AutoConstraintLayout onlineListTitleCompact, @NonNull TextView onlineTopDesTv,
      @NonNull RefreshRecyclerView recycleOnlineList, @NonNull TextView tvToastTip) {
    this.rootView = rootView;
    this.assHandIv = assHandIv;
    this.assSpeaker = assSpeaker;
    this.assSpeakerStatus = assSpeakerStatus;
    this.assSpeakerrTvName = assSpeakerrTvName;
    this.assSpeakerrTvNameDes = assSpeakerrTvNameDes;
    this.assUpPlatformIv = assUpPlatformIv;
    this.banner = banner;
    this.btnBannerArrow = btnBannerArrow;
    this.btnBannerCheckbox = btnBannerCheckbox;
    this.btnBannerCheckboxSub = btnBannerCheckboxSub;
    this.btnBannerSettingContainer = btnBannerSettingContainer;
    this.btnBannerTime = btnBannerTime;
    this.chatEnableCompactIv = chatEnableCompactIv;
    this.chatEnableIv = chatEnableIv;
    this.handEnableCompactIv = handEnableCompactIv;
    this.handEnableIv = handEnableIv;
    this.headOnlineList = headOnlineList;
    this.hostSpeaker = hostSpeaker;
    this.hostSpeakerCompact = hostSpeakerCompact;
    this.hostSpeakerTvName = hostSpeakerTvName;
    this.hostSpeakerTvNameCompact = hostSpeakerTvNameCompact;
    this.hostSpeakerTvNameCompactDes = hostSpeakerTvNameCompactDes;
    this.hostSpeakerTvNameDes = hostSpeakerTvNameDes;
    this.ivListArrow = ivListArrow;
    this.liveRtcOnlineListContainer = liveRtcOnlineListContainer;
    this.micEnableCompactIv = micEnableCompactIv;
    this.micEnableIv = micEnableIv;
    this.onlineBottomLineView = onlineBottomLineView;
    this.onlineBottomLineViewCompact = onlineBottomLineViewCompact;
    this.onlineCloseIv = onlineCloseIv;
    this.onlineLineView = onlineLineView;
    this.onlineListTitle = onlineListTitle;
    this.onlineListTitleCompact = onlineListTitleCompact;
    this.onlineTopDesTv = onlineTopDesTv;
    this.recycleOnlineList = recycleOnlineList;
    this.tvToastTip = tvToastTip;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    // Returns the root that was passed to bind. The return type narrows ViewBinding's View to
    // AutoRelativeLayout, so callers can use layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static LiveOnlineListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static LiveOnlineListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. With a non-null parent the
    // inflater still uses it to build the root's layout params, so the later addView keeps the
    // sizes declared in the layout file.
    View root = inflater.inflate(R.layout.live_online_list_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand with addView appends the root as the parent's last child.
      parent.addView(root);
    }
    // bind runs after any attachment, so if it throws, a root that was attached above stays in
    // parent.
    return bind(root);
  }

  @NonNull
  public static LiveOnlineListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Each successful lookup falls through to the next one. A break jumps past the return straight
    // to the error code below, and because id is assigned before every lookup it still holds the
    // id that failed when the block exits.
    missingId: {
      // Lookups run in alphabetical order of id name, and that order decides which id is reported.
      // For example, if both banner and tv_toast_tip were absent, banner is checked first, so the
      // message names banner.
      id = R.id.ass_hand_iv;
      ImageView assHandIv = ViewBindings.findChildViewById(rootView, id);
      if (assHandIv == null) {
        break missingId;
      }

      id = R.id.ass_speaker;
      AutoLinearLayout assSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (assSpeaker == null) {
        break missingId;
      }

      id = R.id.ass_speaker_status;
      AutoLinearLayout assSpeakerStatus = ViewBindings.findChildViewById(rootView, id);
      if (assSpeakerStatus == null) {
        break missingId;
      }

      id = R.id.ass_speakerr_tv_name;
      TextView assSpeakerrTvName = ViewBindings.findChildViewById(rootView, id);
      if (assSpeakerrTvName == null) {
        break missingId;
      }

      id = R.id.ass_speakerr_tv_name_des;
      TextView assSpeakerrTvNameDes = ViewBindings.findChildViewById(rootView, id);
      if (assSpeakerrTvNameDes == null) {
        break missingId;
      }

      id = R.id.ass_up_platform_iv;
      ImageView assUpPlatformIv = ViewBindings.findChildViewById(rootView, id);
      if (assUpPlatformIv == null) {
        break missingId;
      }

      id = R.id.banner;
      AutoLinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_banner_arrow;
      ColorFiltImageView btnBannerArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerArrow == null) {
        break missingId;
      }

      id = R.id.btn_banner_checkbox;
      ColorFiltImageView btnBannerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerCheckbox == null) {
        break missingId;
      }

      id = R.id.btn_banner_checkbox_sub;
      TextView btnBannerCheckboxSub = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerCheckboxSub == null) {
        break missingId;
      }

      id = R.id.btn_banner_setting_container;
      AutoLinearLayout btnBannerSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerSettingContainer == null) {
        break missingId;
      }

      id = R.id.btn_banner_time;
      TextView btnBannerTime = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerTime == null) {
        break missingId;
      }

      id = R.id.chat_enable_compact_iv;
      ImageView chatEnableCompactIv = ViewBindings.findChildViewById(rootView, id);
      if (chatEnableCompactIv == null) {
        break missingId;
      }

      id = R.id.chat_enable_iv;
      ImageView chatEnableIv = ViewBindings.findChildViewById(rootView, id);
      if (chatEnableIv == null) {
        break missingId;
      }

      id = R.id.hand_enable_compact_iv;
      ImageView handEnableCompactIv = ViewBindings.findChildViewById(rootView, id);
      if (handEnableCompactIv == null) {
        break missingId;
      }

      id = R.id.hand_enable_iv;
      ImageView handEnableIv = ViewBindings.findChildViewById(rootView, id);
      if (handEnableIv == null) {
        break missingId;
      }

      id = R.id.head_online_list;
      // Fetched as a plain View because only the nested binding needs it, not a typed widget.
      View headOnlineList = ViewBindings.findChildViewById(rootView, id);
      if (headOnlineList == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // later children such as host_speaker are checked.
      HeadOnlineListBinding binding_headOnlineList = HeadOnlineListBinding.bind(headOnlineList);

      id = R.id.host_speaker;
      AutoLinearLayout hostSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (hostSpeaker == null) {
        break missingId;
      }

      id = R.id.host_speaker_compact;
      AutoLinearLayout hostSpeakerCompact = ViewBindings.findChildViewById(rootView, id);
      if (hostSpeakerCompact == null) {
        break missingId;
      }

      id = R.id.host_speaker_tv_name;
      TextView hostSpeakerTvName = ViewBindings.findChildViewById(rootView, id);
      if (hostSpeakerTvName == null) {
        break missingId;
      }

      id = R.id.host_speaker_tv_name_compact;
      TextView hostSpeakerTvNameCompact = ViewBindings.findChildViewById(rootView, id);
      if (hostSpeakerTvNameCompact == null) {
        break missingId;
      }

      id = R.id.host_speaker_tv_name_compact_des;
      TextView hostSpeakerTvNameCompactDes = ViewBindings.findChildViewById(rootView, id);
      if (hostSpeakerTvNameCompactDes == null) {
        break missingId;
      }

      id = R.id.host_speaker_tv_name_des;
      TextView hostSpeakerTvNameDes = ViewBindings.findChildViewById(rootView, id);
      if (hostSpeakerTvNameDes == null) {
        break missingId;
      }

      id = R.id.iv_list_arrow;
      ImageView ivListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivListArrow == null) {
        break missingId;
      }

      id = R.id.live_rtc_online_list_container;
      AutoLinearLayout liveRtcOnlineListContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcOnlineListContainer == null) {
        break missingId;
      }

      id = R.id.mic_enable_compact_iv;
      ImageView micEnableCompactIv = ViewBindings.findChildViewById(rootView, id);
      if (micEnableCompactIv == null) {
        break missingId;
      }

      id = R.id.mic_enable_iv;
      ImageView micEnableIv = ViewBindings.findChildViewById(rootView, id);
      if (micEnableIv == null) {
        break missingId;
      }

      id = R.id.online_bottom_line_view;
      // Like the other two line views, this one is fetched as a plain View, so the null check is
      // its only requirement.
      View onlineBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineBottomLineView == null) {
        break missingId;
      }

      id = R.id.online_bottom_line_view_compact;
      View onlineBottomLineViewCompact = ViewBindings.findChildViewById(rootView, id);
      if (onlineBottomLineViewCompact == null) {
        break missingId;
      }

      id = R.id.online_close_iv;
      ImageFilterView onlineCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (onlineCloseIv == null) {
        break missingId;
      }

      id = R.id.online_line_view;
      View onlineLineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineLineView == null) {
        break missingId;
      }

      id = R.id.online_list_title;
      AutoConstraintLayout onlineListTitle = ViewBindings.findChildViewById(rootView, id);
      if (onlineListTitle == null) {
        break missingId;
      }

      id = R.id.online_list_title_compact;
      AutoConstraintLayout onlineListTitleCompact = ViewBindings.findChildViewById(rootView, id);
      if (onlineListTitleCompact == null) {
        break missingId;
      }

      id = R.id.online_top_des_tv;
      TextView onlineTopDesTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineTopDesTv == null) {
        break missingId;
      }

      id = R.id.recycle_online_list;
      RefreshRecyclerView recycleOnlineList = ViewBindings.findChildViewById(rootView, id);
      if (recycleOnlineList == null) {
        break missingId;
      }

      id = R.id.tv_toast_tip;
      // Last required lookup; passing this check means every variable declared in the block is
      // non-null.
      TextView tvToastTip = ViewBindings.findChildViewById(rootView, id);
      if (tvToastTip == null) {
        break missingId;
      }

      // The cast is the only check made on the root itself, so a root of another type throws
      // ClassCastException here even though every child was found.
      return new LiveOnlineListLayoutBinding((AutoRelativeLayout) rootView, assHandIv, assSpeaker,
          assSpeakerStatus, assSpeakerrTvName, assSpeakerrTvNameDes, assUpPlatformIv, banner,
          btnBannerArrow, btnBannerCheckbox, btnBannerCheckboxSub, btnBannerSettingContainer,
          btnBannerTime, chatEnableCompactIv, chatEnableIv, handEnableCompactIv, handEnableIv,
          binding_headOnlineList, hostSpeaker, hostSpeakerCompact, hostSpeakerTvName,
          hostSpeakerTvNameCompact, hostSpeakerTvNameCompactDes, hostSpeakerTvNameDes, ivListArrow,
          liveRtcOnlineListContainer, micEnableCompactIv, micEnableIv, onlineBottomLineView,
          onlineBottomLineViewCompact, onlineCloseIv, onlineLineView, onlineListTitle,
          onlineListTitleCompact, onlineTopDesTv, recycleOnlineList, tvToastTip);
    }
    // Reached only through a break. getResourceName turns the failing int id into its full
    // resource name, of the form package:id/entry, so a missing banner yields a name ending in
    // id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partially bound instance;
    // the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
