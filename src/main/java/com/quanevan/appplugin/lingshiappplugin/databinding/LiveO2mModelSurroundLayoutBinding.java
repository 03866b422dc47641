/*
 * Binds the views of the live_o2m_model_surround_layout resource to typed final fields, so callers
 * reach each child without repeated lookups. Callers either inflate the layout through one of the
 * two inflate overloads, both of which end in bind, or call bind on a view tree they already hold.
 * bind looks up every required id under the root in a fixed order and wraps the three included
 * layouts in their own binding classes. Only then does it call the private constructor, so an
 * instance exists only when every view was found. The root itself is reached through getRoot
 * rather than a public field.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ShadowLayout.AutoShadowLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard.AnswerSheet;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.LiveSettingView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.Live1VMoreTopView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view.LiveWhiteboardDocControlView;

/**
 * Holds references only: it inflates nothing by itself and keeps no state beyond the final fields
 * that the constructor sets once.
 */
public final class LiveO2mModelSurroundLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Its type means bind only succeeds on a root that really
   * is an AutoConstraintLayout.
   */
  @NonNull
  private final AutoConstraintLayout rootView;

  /**
   * Each public field is found by searching the whole tree under the root, so the fields record no
   * parent-child relation between views; two fields may be nested or siblings, and this class does
   * not say which.
   */
  @NonNull
  public final AutoLinearLayout dragLayoutWbLessonPage;

  /**
   * A ConstraintLayout Guideline is a layout aid that draws nothing; other children are positioned
   * against it rather than shown through it.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * This is a binding for an included layout, not a view. Reach its root view through its getRoot
   * and its own children through its fields.
   */
  @NonNull
  public final LivingVodPlayerViewBinding includeLivingVodPlayerView;

  @NonNull
  public final FrameLayout liveBigPlatformContainer;

  @NonNull
  public final ImageView liveChatImage;

  @NonNull
  public final ListView liveChatLv;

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
  public final AutoRelativeLayout liveOnlineBoardRl;

  @NonNull
  public final RoundImageView liveOnlineBoardWhiteImage;

  @NonNull
  public final AutoConstraintLayout liveOnlineChatContain;

  @NonNull
  public final ImageView liveOnlineChatPoint;

  @NonNull
  public final TextView liveOnlineCountTv;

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
  public final ImageView livePushWhiteBoardMouseBtn;

  @NonNull
  public final ColorFiltImageView liveQuesButton;

  @NonNull
  public final DragLayout liveRandomContainer;

  @NonNull
  public final AutoRelativeLayout liveRtcBigContain;

  @NonNull
  public final AutoConstraintLayout liveRtcRightContain;

  @NonNull
  public final LiveSettingView liveRtcSetting;

  @NonNull
  public final FrameLayout liveRtcTeacherContainer;

  @NonNull
  public final LiveViewWrapper liveScreenShare;

  @NonNull
  public final DragLayout liveSeekHelpContainer;

  /**
   * Like includeLivingVodPlayerView, this wraps an included layout in its own binding class, built
   * inside bind before the constructor runs.
   */
  @NonNull
  public final LiveLiveChatBottomBinding liveSendMsgLayout;

  @NonNull
  public final ColorFiltImageView liveSettingImage;

  @NonNull
  public final AnswerSheet liveStuAnswerSheet;

  /**
   * This is a separate id from liveStuAnswerSheet, and bind checks each on its own; nothing here
   * requires one to contain the other.
   */
  @NonNull
  public final DragLayout liveStuAnswerSheetDl;

  @NonNull
  public final DragLayout liveTimerContainer;

  @NonNull
  public final AutoRelativeLayout liveToolLayout;

  @NonNull
  public final AutoLinearLayout liveToolView;

  @NonNull
  public final Live1VMoreTopView liveUsersView;

  @NonNull
  public final AutoLinearLayout liveViewShowLayout;

  /**
   * The third included-layout binding, built the same way as the other two from a plain View found
   * by id.
   */
  @NonNull
  public final LiveWhiteBoardLayoutBinding liveWhiteboardArea;

  @NonNull
  public final AutoShadowLayout llBoard;

  /**
   * A ConstraintLayout Placeholder shows nothing of its own until it is given a content id; it
   * then takes over the position of the referenced view.
   */
  @NonNull
  public final Placeholder placeholder;

  /**
   * Private, so bind is the only way to build an instance. bind passes a non-null value for every
   * argument, because any null lookup leaves before this call.
   */
  private LiveO2mModelSurroundLayoutBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull AutoLinearLayout dragLayoutWbLessonPage, @NonNull Guideline guideline2,
      @NonNull LivingVodPlayerViewBinding includeLivingVodPlayerView,
      @NonNull FrameLayout liveBigPlatformContainer, @NonNull ImageView liveChatImage,
      @NonNull ListView liveChatLv, @NonNull LiveWhiteboardDocControlView liveCustomWhiteboardDocView,
      @NonNull DragLayout liveDiceContainer, @NonNull DragLayout liveForestallAnswerContainer,
      @NonNull AutoConstraintLayout liveFullScreenContainer,
      @NonNull AutoConstraintLayout liveFullScreenRoom, @NonNull AutoConstraintLayout liveMainContain,
      @NonNull ColorFiltImageView liveOnlineBoardDocImage,
      @NonNull AutoRelativeLayout liveOnlineBoardRl, @NonNull RoundImageView liveOnlineBoardWhiteImage,
      @NonNull AutoConstraintLayout liveOnlineChatContain, @NonNull ImageView liveOnlineChatPoint,
      @NonNull TextView liveOnlineCountTv, @NonNull ImageView liveOnlineHand,
      @NonNull ImageView liveOnlineImage, @NonNull DragLayout liveOnlineListLayout,
      @NonNull ImageView liveOnlinePoint, @NonNull ImageView liveOpenCourseHistoryImage,
      @NonNull ColorFiltImageView liveOpenLesson, @NonNull ColorFiltImageView liveOpenWhiteBoard,
      @NonNull DragLayout livePlatformContainer, @NonNull ImageView livePushWhiteBoardMouseBtn,
      @NonNull ColorFiltImageView liveQuesButton, @NonNull DragLayout liveRandomContainer,
      @NonNull AutoRelativeLayout liveRtcBigContain,
      @NonNull AutoConstraintLayout liveRtcRightContain, @NonNull LiveSettingView liveRtcSetting,
      @NonNull FrameLayout liveRtcTeacherContainer, @NonNull LiveViewWrapper liveScreenShare,
      @NonNull DragLayout liveSeekHelpContainer,
      @NonNull LiveLiveChatBottomBinding liveSendMsgLayout,
      @NonNull ColorFiltImageView liveSettingImage, @NonNull AnswerSheet liveStuAnswerSheet,
      @NonNull DragLayout liveStuAnswerSheetDl, @NonNull DragLayout liveTimerContainer,
      @NonNull AutoRelativeLayout liveToolLayout, @NonNull AutoLinearLayout liveToolView,
      @NonNull Live1VMoreTopView liveUsersView, @NonNull AutoLinearLayout liveViewShowLayout,
      @NonNull LiveWhiteBoardLayoutBinding liveWhiteboardArea, @NonNull AutoShadowLayout llBoard,
      @NonNull Placeholder placeholder) {
    // Arguments are stored as they are, with no null checks here, so the non-null promise of the
    // annotations rests entirely on bind.
    this.rootView = rootView;
    this.dragLayoutWbLessonPage = dragLayoutWbLessonPage;
    this.guideline2 = guideline2;
    this.includeLivingVodPlayerView = includeLivingVodPlayerView;
    this.liveBigPlatformContainer = liveBigPlatformContainer;
    this.liveChatImage = liveChatImage;
    this.liveChatLv = liveChatLv;
    this.liveCustomWhiteboardDocView = liveCustomWhiteboardDocView;
    this.liveDiceContainer = liveDiceContainer;
    this.liveForestallAnswerContainer = liveForestallAnswerContainer;
    this.liveFullScreenContainer = liveFullScreenContainer;
    this.liveFullScreenRoom = liveFullScreenRoom;
    this.liveMainContain = liveMainContain;
    this.liveOnlineBoardDocImage = liveOnlineBoardDocImage;
    this.liveOnlineBoardRl = liveOnlineBoardRl;
    this.liveOnlineBoardWhiteImage = liveOnlineBoardWhiteImage;
    this.liveOnlineChatContain = liveOnlineChatContain;
    this.liveOnlineChatPoint = liveOnlineChatPoint;
    this.liveOnlineCountTv = liveOnlineCountTv;
    this.liveOnlineHand = liveOnlineHand;
    this.liveOnlineImage = liveOnlineImage;
    this.liveOnlineListLayout = liveOnlineListLayout;
    this.liveOnlinePoint = liveOnlinePoint;
    this.liveOpenCourseHistoryImage = liveOpenCourseHistoryImage;
    this.liveOpenLesson = liveOpenLesson;
    this.liveOpenWhiteBoard = liveOpenWhiteBoard;
    this.livePlatformContainer = livePlatformContainer;
    this.livePushWhiteBoardMouseBtn = livePushWhiteBoardMouseBtn;
    this.liveQuesButton = liveQuesButton;
    this.liveRandomContainer = liveRandomContainer;
    this.liveRtcBigContain = liveRtcBigContain;
    this.liveRtcRightContain = liveRtcRightContain;
    this.liveRtcSetting = liveRtcSetting;
    this.liveRtcTeacherContainer = liveRtcTeacherContainer;
    this.liveScreenShare = liveScreenShare;
    this.liveSeekHelpContainer = liveSeekHelpContainer;
    this.liveSendMsgLayout = liveSendMsgLayout;
    this.liveSettingImage = liveSettingImage;
    this.liveStuAnswerSheet = liveStuAnswerSheet;
    this.liveStuAnswerSheetDl = liveStuAnswerSheetDl;
    this.liveTimerContainer = liveTimerContainer;
    this.liveToolLayout = liveToolLayout;
    this.liveToolView = liveToolView;
    this.liveUsersView = liveUsersView;
    this.liveViewShowLayout = liveViewShowLayout;
    this.liveWhiteboardArea = liveWhiteboardArea;
    this.llBoard = llBoard;
    this.placeholder = placeholder;
  }

  /**
   * Narrows the ViewBinding return type from View to AutoConstraintLayout, so callers can use the
   * root's own type without a cast.
   */
  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater has no ViewGroup to
   * build layout params from, so the layout_width and layout_height set on the layout's root are
   * not applied until the view is added somewhere.
   */
  @NonNull
  public static LiveO2mModelSurroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveO2mModelSurroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater returns the layout's own root rather than parent, and
    // bind needs that root. parent is still passed so the root gets layout params generated by
    // that parent.
    View root = inflater.inflate(R.layout.live_o2m_model_surround_layout, parent, false);
    // Attaching by hand afterwards keeps the returned root the same in both cases. A true flag
    // with a null parent throws a NullPointerException at addView, since parent is not checked
    // first.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws here, after the root has already been added to
    // parent when attachToParent is true.
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the children of rootView and not rootView
   * itself; if rootView is not a ViewGroup, the very first lookup returns null.
   */
  @NonNull
  public static LiveO2mModelSurroundLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its id.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so only one missing id is
    // reported per call even when several are absent. For example, if live_chat_lv is absent, the
    // five lookups before it succeed, id is then set to R.id.live_chat_lv, and the break leaves
    // with that value.
    missingId: {
      id = R.id.drag_layout_wb_lesson_page;
      // A rootView whose tree lacks this id, or a rootView that is not a ViewGroup, ends the
      // search here, and the exception names drag_layout_wb_lesson_page.
      AutoLinearLayout dragLayoutWbLessonPage = ViewBindings.findChildViewById(rootView, id);
      if (dragLayoutWbLessonPage == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.include_living_vod_player_view;
      // Found as a plain View because it is the root of an included layout; the next line builds
      // the typed wrapper.
      View includeLivingVodPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (includeLivingVodPlayerView == null) {
        break missingId;
      }
      // Whatever LivingVodPlayerViewBinding.bind does with the included layout happens here,
      // before any later id in this method is looked up.
      LivingVodPlayerViewBinding binding_includeLivingVodPlayerView = LivingVodPlayerViewBinding.bind(includeLivingVodPlayerView);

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

      id = R.id.live_chat_lv;
      ListView liveChatLv = ViewBindings.findChildViewById(rootView, id);
      if (liveChatLv == null) {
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

      // The id mixes case (fullScreen); the field takes the camel-cased form
      // liveFullScreenContainer.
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

      // This id is already written in camel case, unlike most ids here, which use underscores; the
      // field name comes out the same either way.
      id = R.id.liveOnlineBoardRl;
      AutoRelativeLayout liveOnlineBoardRl = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineBoardRl == null) {
        break missingId;
      }

      id = R.id.live_online_board_white_image;
      RoundImageView liveOnlineBoardWhiteImage = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineBoardWhiteImage == null) {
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

      id = R.id.live_online_count_tv;
      TextView liveOnlineCountTv = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineCountTv == null) {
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

      id = R.id.live_push_white_board_mouse_btn;
      ImageView livePushWhiteBoardMouseBtn = ViewBindings.findChildViewById(rootView, id);
      if (livePushWhiteBoardMouseBtn == null) {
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

      id = R.id.live_rtc_big_contain;
      AutoRelativeLayout liveRtcBigContain = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcBigContain == null) {
        break missingId;
      }

      id = R.id.live_rtc_right_contain;
      AutoConstraintLayout liveRtcRightContain = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcRightContain == null) {
        break missingId;
      }

      id = R.id.live_rtc_setting;
      LiveSettingView liveRtcSetting = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcSetting == null) {
        break missingId;
      }

      id = R.id.live_rtc_teacher_container;
      FrameLayout liveRtcTeacherContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTeacherContainer == null) {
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

      id = R.id.live_send_msg_layout;
      // Found as a plain View, like the other included roots, and then wrapped by
      // LiveLiveChatBottomBinding.bind on the next lines.
      View liveSendMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveSendMsgLayout == null) {
        break missingId;
      }
      LiveLiveChatBottomBinding binding_liveSendMsgLayout = LiveLiveChatBottomBinding.bind(liveSendMsgLayout);

      id = R.id.live_setting_image;
      ColorFiltImageView liveSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingImage == null) {
        break missingId;
      }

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

      id = R.id.live_tool_layout;
      AutoRelativeLayout liveToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveToolLayout == null) {
        break missingId;
      }

      id = R.id.live_tool_view;
      AutoLinearLayout liveToolView = ViewBindings.findChildViewById(rootView, id);
      if (liveToolView == null) {
        break missingId;
      }

      id = R.id.live_users_view;
      Live1VMoreTopView liveUsersView = ViewBindings.findChildViewById(rootView, id);
      if (liveUsersView == null) {
        break missingId;
      }

      id = R.id.live_view_show_layout;
      AutoLinearLayout liveViewShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveViewShowLayout == null) {
        break missingId;
      }

      id = R.id.live_whiteboard_area;
      // The last included root; LiveWhiteBoardLayoutBinding.bind runs on it before llBoard and
      // placeholder are checked.
      View liveWhiteboardArea = ViewBindings.findChildViewById(rootView, id);
      if (liveWhiteboardArea == null) {
        break missingId;
      }
      LiveWhiteBoardLayoutBinding binding_liveWhiteboardArea = LiveWhiteBoardLayoutBinding.bind(liveWhiteboardArea);

      id = R.id.llBoard;
      AutoShadowLayout llBoard = ViewBindings.findChildViewById(rootView, id);
      if (llBoard == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast assumes the layout root is an AutoConstraintLayout. A tree whose root has another
      // type can pass every lookup above and still fail here with a ClassCastException.
      return new LiveO2mModelSurroundLayoutBinding((AutoConstraintLayout) rootView,
          dragLayoutWbLessonPage, guideline2, binding_includeLivingVodPlayerView,
          liveBigPlatformContainer, liveChatImage, liveChatLv, liveCustomWhiteboardDocView,
          liveDiceContainer, liveForestallAnswerContainer, liveFullScreenContainer, liveFullScreenRoom,
          liveMainContain, liveOnlineBoardDocImage, liveOnlineBoardRl, liveOnlineBoardWhiteImage,
          liveOnlineChatContain, liveOnlineChatPoint, liveOnlineCountTv, liveOnlineHand,
          liveOnlineImage, liveOnlineListLayout, liveOnlinePoint, liveOpenCourseHistoryImage,
          liveOpenLesson, liveOpenWhiteBoard, livePlatformContainer, livePushWhiteBoardMouseBtn,
          liveQuesButton, liveRandomContainer, liveRtcBigContain, liveRtcRightContain, liveRtcSetting,
          liveRtcTeacherContainer, liveScreenShare, liveSeekHelpContainer, binding_liveSendMsgLayout,
          liveSettingImage, liveStuAnswerSheet, liveStuAnswerSheetDl, liveTimerContainer,
          liveToolLayout, liveToolView, liveUsersView, liveViewShowLayout, binding_liveWhiteboardArea,
          llBoard, placeholder);
    }
    // Reached only through a break, because the block's last statement returns. getResourceName
    // gives the package:type/entry form of the id, so the message shows the resource package and
    // the id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate are not forced to catch
    // it. It means the layout and this class disagree about which views exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
