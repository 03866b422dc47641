/*
 * Gives typed, ready-made access to the child views of the live_o2m_video_layout layout, so
 * callers do not look each one up themselves. Callers enter through an inflate overload or
 * straight through bind. Inflate builds the view tree from the layout resource and passes the root
 * to bind. Bind finds every required child by id, wraps the two included sub-layouts in their own
 * binding objects, and hands everything to the private constructor. Either every view is found and
 * a full binding comes back, or bind throws and names the first id it could not find.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ShadowLayout.AutoShadowLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard.AnswerSheet;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.LiveSettingView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.Live1VMoreTopView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view.LiveWhiteboardDocControlView;

/**
 * Holds one final reference per required view in the layout, plus the root. Instances come only
 * from bind, because the constructor is private, so every instance is fully populated.
 */
public final class LiveO2mVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  /**
   * Like every public field here, this is never null on a constructed binding, because bind aborts
   * at the first lookup that returns null.
   */
  @NonNull
  public final DragLayout dragLayoutWbLessonPage;

  /**
   * Holds a binding, not a view: the included player layout's inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LivingVodPlayerViewBinding includeLivingVodPlayerView;

  @NonNull
  public final FrameLayout liveBigPlatformContainer;

  @NonNull
  public final ImageView liveChatImage;

  @NonNull
  public final LiveWhiteboardDocControlView liveCustomWhiteboardDocView;

  @NonNull
  public final DragLayout liveDiceContainer;

  @NonNull
  public final DragLayout liveForestallAnswerContainer;

  @NonNull
  public final AutoConstraintLayout liveFullScreenContainer;

  @NonNull
  public final AutoConstraintLayout liveFullScreenRoom;

  @NonNull
  public final AutoConstraintLayout liveMainContain;

  @NonNull
  public final ColorFiltImageView liveOnlineBoardDocImage;

  @NonNull
  public final AutoConstraintLayout liveOnlineChatContain;

  @NonNull
  public final ImageView liveOnlineChatPoint;

  @NonNull
  public final ImageView liveOnlineHand;

  @NonNull
  public final ImageView liveOnlineImage;

  @NonNull
  public final DragLayout liveOnlineListLayout;

  @NonNull
  public final ImageView liveOnlinePoint;

  @NonNull
  public final ImageView liveOpenCourseHistoryImage;

  @NonNull
  public final ColorFiltImageView liveOpenLesson;

  @NonNull
  public final ColorFiltImageView liveOpenWhiteBoard;

  @NonNull
  public final DragLayout livePlatformContainer;

  @NonNull
  public final ColorFiltImageView liveQuesButton;

  @NonNull
  public final DragLayout liveRandomContainer;

  @NonNull
  public final AutoRelativeLayout liveRtcBigContain;

  @NonNull
  public final LiveSettingView liveRtcSetting;

  @NonNull
  public final LiveViewWrapper liveScreenShare;

  @NonNull
  public final DragLayout liveSeekHelpContainer;

  @NonNull
  public final ColorFiltImageView liveSettingImage;

  @NonNull
  public final AnswerSheet liveStuAnswerSheet;

  @NonNull
  public final DragLayout liveStuAnswerSheetDl;

  @NonNull
  public final DragLayout liveTimerContainer;

  @NonNull
  public final AutoLinearLayout liveToolView;

  @NonNull
  public final RelativeLayout liveUsersContent;

  @NonNull
  public final AutoLinearLayout liveUsersLinearHolder;

  @NonNull
  public final View liveUsersVideoAnchor;

  @NonNull
  public final Live1VMoreTopView liveUsersView;

  @NonNull
  public final ImageView liveUsersViewHolder;

  @NonNull
  public final AutoConstraintLayout liveVideoConstraint;

  @NonNull
  public final View liveViewShowLayout;

  /**
   * Another nested binding, made from the included whiteboard layout; its inner views are reached
   * through its fields rather than from this class.
   */
  @NonNull
  public final LiveWhiteBoardLayoutBinding liveWhiteboardArea;

  @NonNull
  public final AutoShadowLayout llBoard;

  /**
   * A ConstraintLayout Placeholder looked up like any other child; bind requires it to be present
   * in the tree.
   */
  @NonNull
  public final Placeholder placeholder;

  /**
   * Takes its arguments in the same order as the fields. It does no null checks, because bind has
   * already tested every value before calling it.
   */
  private LiveO2mVideoLayoutBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull DragLayout dragLayoutWbLessonPage,
      @NonNull LivingVodPlayerViewBinding includeLivingVodPlayerView,
      @NonNull FrameLayout liveBigPlatformContainer, @NonNull ImageView liveChatImage,
      @NonNull LiveWhiteboardDocControlView liveCustomWhiteboardDocView,
      @NonNull DragLayout liveDiceContainer, @NonNull DragLayout liveForestallAnswerContainer,
      @NonNull AutoConstraintLayout liveFullScreenContainer,
      @NonNull AutoConstraintLayout liveFullScreenRoom, @NonNull AutoConstraintLayout liveMainContain,
      @NonNull ColorFiltImageView liveOnlineBoardDocImage,
      @NonNull AutoConstraintLayout liveOnlineChatContain, @NonNull ImageView liveOnlineChatPoint,
      @NonNull ImageView liveOnlineHand, @NonNull ImageView liveOnlineImage,
      @NonNull DragLayout liveOnlineListLayout, @NonNull ImageView liveOnlinePoint,
      @NonNull ImageView liveOpenCourseHistoryImage, @NonNull ColorFiltImageView liveOpenLesson,
      @NonNull ColorFiltImageView liveOpenWhiteBoard, @NonNull DragLayout livePlatformContainer,
      @NonNull ColorFiltImageView liveQuesButton, @NonNull DragLayout liveRandomContainer,
      @NonNull AutoRelativeLayout liveRtcBigContain, @NonNull LiveSettingView liveRtcSetting,
      @NonNull LiveViewWrapper liveScreenShare, @NonNull DragLayout liveSeekHelpContainer,
      @NonNull ColorFiltImageView liveSettingImage, @NonNull AnswerSheet liveStuAnswerSheet,
      @NonNull DragLayout liveStuAnswerSheetDl, @NonNull DragLayout liveTimerContainer,
      @NonNull AutoLinearLayout liveToolView, @NonNull RelativeLayout liveUsersContent,
      @NonNull AutoLinearLayout liveUsersLinearHolder, @NonNull View liveUsersVideoAnchor,
      @NonNull Live1VMoreTopView liveUsersView, @NonNull ImageView liveUsersViewHolder,
      @NonNull AutoConstraintLayout liveVideoConstraint, @NonNull View liveViewShowLayout,
      @NonNull LiveWhiteBoardLayoutBinding liveWhiteboardArea, @NonNull AutoShadowLayout llBoard,
      @NonNull Placeholder placeholder) {
    // Plain field stores; the fields are final, so these references cannot be swapped out after
    // construction.
    this.rootView = rootView;
    this.dragLayoutWbLessonPage = dragLayoutWbLessonPage;
    this.includeLivingVodPlayerView = includeLivingVodPlayerView;
    this.liveBigPlatformContainer = liveBigPlatformContainer;
    this.liveChatImage = liveChatImage;
    this.liveCustomWhiteboardDocView = liveCustomWhiteboardDocView;
    this.liveDiceContainer = liveDiceContainer;
    this.liveForestallAnswerContainer = liveForestallAnswerContainer;
    this.liveFullScreenContainer = liveFullScreenContainer;
    this.liveFullScreenRoom = liveFullScreenRoom;
    this.liveMainContain = liveMainContain;
    this.liveOnlineBoardDocImage = liveOnlineBoardDocImage;
    this.liveOnlineChatContain = liveOnlineChatContain;
    this.liveOnlineChatPoint = liveOnlineChatPoint;
    this.liveOnlineHand = liveOnlineHand;
    this.liveOnlineImage = liveOnlineImage;
    this.liveOnlineListLayout = liveOnlineListLayout;
    this.liveOnlinePoint = liveOnlinePoint;
    this.liveOpenCourseHistoryImage = liveOpenCourseHistoryImage;
    this.liveOpenLesson = liveOpenLesson;
    this.liveOpenWhiteBoard = liveOpenWhiteBoard;
    this.livePlatformContainer = livePlatformContainer;
    this.liveQuesButton = liveQuesButton;
    this.liveRandomContainer = liveRandomContainer;
    this.liveRtcBigContain = liveRtcBigContain;
    this.liveRtcSetting = liveRtcSetting;
    this.liveScreenShare = liveScreenShare;
    this.liveSeekHelpContainer = liveSeekHelpContainer;
    this.liveSettingImage = liveSettingImage;
    this.liveStuAnswerSheet = liveStuAnswerSheet;
    this.liveStuAnswerSheetDl = liveStuAnswerSheetDl;
    this.liveTimerContainer = liveTimerContainer;
    this.liveToolView = liveToolView;
    this.liveUsersContent = liveUsersContent;
    this.liveUsersLinearHolder = liveUsersLinearHolder;
    this.liveUsersVideoAnchor = liveUsersVideoAnchor;
    this.liveUsersView = liveUsersView;
    this.liveUsersViewHolder = liveUsersViewHolder;
    this.liveVideoConstraint = liveVideoConstraint;
    this.liveViewShowLayout = liveViewShowLayout;
    this.liveWhiteboardArea = liveWhiteboardArea;
    this.llBoard = llBoard;
    this.placeholder = placeholder;
  }

  /**
   * Satisfies ViewBinding.getRoot with a narrower return type, so callers get the
   * AutoConstraintLayout without casting.
   */
  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveO2mVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root's layout_ parameters
    // against, so the caller must set layout params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveO2mVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so the root gets layout params generated by
    // parent without being added yet. With attach set to true, inflate would return parent instead
    // of the layout's own root, and bind would then look in the wrong view.
    View root = inflater.inflate(R.layout.live_o2m_video_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // The root is added before bind runs; attaching does not affect the lookups, which search
      // only beneath root.
      parent.addView(root);
    }
    // Any exception from bind propagates after the root may already have been added to parent, so
    // a failed bind can leave the view attached.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout. A root of another class passes every lookup
   * here and then fails with ClassCastException at the constructor call, and a root from another
   * layout usually fails at its first missing id.
   */
  @NonNull
  public static LiveO2mVideoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break leaves this labeled block and falls through to the error code below, with id still
    // holding the lookup that failed; the only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.drag_layout_wb_lesson_page;
      // The target type is inferred from the variable, so a view whose class does not match throws
      // ClassCastException at this assignment instead of producing null.
      DragLayout dragLayoutWbLessonPage = ViewBindings.findChildViewById(rootView, id);
      if (dragLayoutWbLessonPage == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence matters here; its inner views are
      // resolved by its own binding on the next step.
      id = R.id.include_living_vod_player_view;
      View includeLivingVodPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (includeLivingVodPlayerView == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception, naming an id from the player
      // layout rather than one from this layout.
      LivingVodPlayerViewBinding binding_includeLivingVodPlayerView = LivingVodPlayerViewBinding.bind(includeLivingVodPlayerView);

      // The lookups run in a fixed order and stop at the first gap. For example, if both
      // live_chat_image and live_timer_container were missing, only live_chat_image would be
      // reported, because its break happens first.
      id = R.id.live_big_platform_container;
      FrameLayout liveBigPlatformContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveBigPlatformContainer == null) {
        break missingId;
      }

      id = R.id.live_chat_image;
      ImageView liveChatImage = ViewBindings.findChildViewById(rootView, id);
      if (liveChatImage == null) {
        break missingId;
      }

      id = R.id.live_custom_whiteboard_doc_view;
      LiveWhiteboardDocControlView liveCustomWhiteboardDocView = ViewBindings.findChildViewById(rootView, id);
      if (liveCustomWhiteboardDocView == null) {
        break missingId;
      }

      id = R.id.live_dice_container;
      DragLayout liveDiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveDiceContainer == null) {
        break missingId;
      }

      id = R.id.live_forestall_answer_container;
      DragLayout liveForestallAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveForestallAnswerContainer == null) {
        break missingId;
      }

      // This id and the next one mix camel case into an otherwise underscored id; they must match
      // the layout exactly.
      id = R.id.live_fullScreen_container;
      AutoConstraintLayout liveFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveFullScreenContainer == null) {
        break missingId;
      }

      id = R.id.live_fullScreen_room;
      AutoConstraintLayout liveFullScreenRoom = ViewBindings.findChildViewById(rootView, id);
      if (liveFullScreenRoom == null) {
        break missingId;
      }

      id = R.id.live_main_contain;
      AutoConstraintLayout liveMainContain = ViewBindings.findChildViewById(rootView, id);
      if (liveMainContain == null) {
        break missingId;
      }

      id = R.id.live_online_board_doc_image;
      ColorFiltImageView liveOnlineBoardDocImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.live_online_list_layout;
      DragLayout liveOnlineListLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineListLayout == null) {
        break missingId;
      }

      id = R.id.live_online_point;
      ImageView liveOnlinePoint = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlinePoint == null) {
        break missingId;
      }

      id = R.id.live_open_course_history_image;
      ImageView liveOpenCourseHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (liveOpenCourseHistoryImage == null) {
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

      id = R.id.live_platform_container;
      DragLayout livePlatformContainer = ViewBindings.findChildViewById(rootView, id);
      if (livePlatformContainer == null) {
        break missingId;
      }

      id = R.id.live_ques_button;
      ColorFiltImageView liveQuesButton = ViewBindings.findChildViewById(rootView, id);
      if (liveQuesButton == null) {
        break missingId;
      }

      id = R.id.live_random_container;
      DragLayout liveRandomContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRandomContainer == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern: record the id, find the view, and break out
      // on null.
      id = R.id.live_rtc_big_contain;
      AutoRelativeLayout liveRtcBigContain = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcBigContain == null) {
        break missingId;
      }

      id = R.id.live_rtc_setting;
      LiveSettingView liveRtcSetting = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcSetting == null) {
        break missingId;
      }

      id = R.id.live_screen_share;
      LiveViewWrapper liveScreenShare = ViewBindings.findChildViewById(rootView, id);
      if (liveScreenShare == null) {
        break missingId;
      }

      id = R.id.live_seek_help_container;
      DragLayout liveSeekHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveSeekHelpContainer == null) {
        break missingId;
      }

      id = R.id.live_setting_image;
      ColorFiltImageView liveSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingImage == null) {
        break missingId;
      }

      // The answer sheet and its drag container are two separate ids, and each one must exist on
      // its own.
      id = R.id.live_stu_answer_sheet;
      AnswerSheet liveStuAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (liveStuAnswerSheet == null) {
        break missingId;
      }

      id = R.id.live_stu_answer_sheet_dl;
      DragLayout liveStuAnswerSheetDl = ViewBindings.findChildViewById(rootView, id);
      if (liveStuAnswerSheetDl == null) {
        break missingId;
      }

      id = R.id.live_timer_container;
      DragLayout liveTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveTimerContainer == null) {
        break missingId;
      }

      id = R.id.live_tool_view;
      AutoLinearLayout liveToolView = ViewBindings.findChildViewById(rootView, id);
      if (liveToolView == null) {
        break missingId;
      }

      id = R.id.live_users_content;
      RelativeLayout liveUsersContent = ViewBindings.findChildViewById(rootView, id);
      if (liveUsersContent == null) {
        break missingId;
      }

      id = R.id.live_users_linear_holder;
      AutoLinearLayout liveUsersLinearHolder = ViewBindings.findChildViewById(rootView, id);
      if (liveUsersLinearHolder == null) {
        break missingId;
      }

      // Typed as plain View, so any element class in the layout satisfies this lookup; only a
      // missing id fails it.
      id = R.id.live_users_video_anchor;
      View liveUsersVideoAnchor = ViewBindings.findChildViewById(rootView, id);
      if (liveUsersVideoAnchor == null) {
        break missingId;
      }

      id = R.id.live_users_view;
      Live1VMoreTopView liveUsersView = ViewBindings.findChildViewById(rootView, id);
      if (liveUsersView == null) {
        break missingId;
      }

      id = R.id.live_users_view_holder;
      ImageView liveUsersViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (liveUsersViewHolder == null) {
        break missingId;
      }

      id = R.id.live_video_constraint;
      AutoConstraintLayout liveVideoConstraint = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoConstraint == null) {
        break missingId;
      }

      // Also typed as plain View, so the element's actual class in the layout does not matter
      // here.
      id = R.id.live_view_show_layout;
      View liveViewShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveViewShowLayout == null) {
        break missingId;
      }

      // The second included layout, handled exactly like the player include: found as a View, then
      // bound separately.
      id = R.id.live_whiteboard_area;
      View liveWhiteboardArea = ViewBindings.findChildViewById(rootView, id);
      if (liveWhiteboardArea == null) {
        break missingId;
      }
      // As with the player include, a gap inside the whiteboard layout surfaces as an exception
      // from this nested bind, not from the labeled block.
      LiveWhiteBoardLayoutBinding binding_liveWhiteboardArea = LiveWhiteBoardLayoutBinding.bind(liveWhiteboardArea);

      // The id is written exactly as the layout declares it, unlike the underscored ids around it.
      id = R.id.llBoard;
      AutoShadowLayout llBoard = ViewBindings.findChildViewById(rootView, id);
      if (llBoard == null) {
        break missingId;
      }

      // The last lookup; reaching past it means every required view was found.
      id = R.id.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast is the one type check on the root itself.
      return new LiveO2mVideoLayoutBinding((AutoConstraintLayout) rootView, dragLayoutWbLessonPage,
          binding_includeLivingVodPlayerView, liveBigPlatformContainer, liveChatImage,
          liveCustomWhiteboardDocView, liveDiceContainer, liveForestallAnswerContainer,
          liveFullScreenContainer, liveFullScreenRoom, liveMainContain, liveOnlineBoardDocImage,
          liveOnlineChatContain, liveOnlineChatPoint, liveOnlineHand, liveOnlineImage,
          liveOnlineListLayout, liveOnlinePoint, liveOpenCourseHistoryImage, liveOpenLesson,
          liveOpenWhiteBoard, livePlatformContainer, liveQuesButton, liveRandomContainer,
          liveRtcBigContain, liveRtcSetting, liveScreenShare, liveSeekHelpContainer,
          liveSettingImage, liveStuAnswerSheet, liveStuAnswerSheetDl, liveTimerContainer,
          liveToolView, liveUsersContent, liveUsersLinearHolder, liveUsersVideoAnchor,
          liveUsersView, liveUsersViewHolder, liveVideoConstraint, liveViewShowLayout,
          binding_liveWhiteboardArea, llBoard, placeholder);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view readably instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partially bound object and
    // need no null checks on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
