/*
 * Binds the live_o2o_layout layout to typed fields so callers reach its views without repeated
 * findViewById calls. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up every required child by ID and wraps the three included sub-layouts in their own
 * bindings. It then hands everything to the private constructor. A lookup that finds nothing stops
 * binding and throws a NullPointerException naming the resource ID it was looking for.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard.AnswerSheet;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.LiveSettingView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view.LiveWhiteboardDocControlView;

/**
 * Immutable holder: every field is final and set once in the constructor, so an instance always
 * reflects the tree it was bound to and never re-reads views.
 */
public final class LiveO2oLayoutBinding implements ViewBinding {
  /**
   * The tree's root as passed to bind, cast to ConstraintLayout there, so a root of another class
   * fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoLinearLayout dragLayoutWbLessonPage;

  /**
   * Holds a nested binding for an included layout rather than a View; its own fields give access
   * to that layout's children.
   */
  @NonNull
  public final LivingVodPlayerViewBinding includeLivingVodPlayerView;

  /**
   * Also a nested binding, built from the view found under live_1v1_tool_layout.
   */
  @NonNull
  public final Live1v1ToolLayoutBinding live1v1ToolLayout;

  @NonNull
  public final FrameLayout liveBigWrapperRoom;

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
  public final FrameLayout liveO2oStuContainer;

  @NonNull
  public final FrameLayout liveO2oTeaContainer;

  @NonNull
  public final ImageView liveOpenCourseHistoryImage;

  @NonNull
  public final ColorFiltImageView liveQuesButton;

  @NonNull
  public final DragLayout liveRandomContainer;

  @NonNull
  public final AutoRelativeLayout liveRtcBigContain;

  @NonNull
  public final AutoLinearLayout liveRtcRightContain;

  @NonNull
  public final LiveSettingView liveRtcSetting;

  @NonNull
  public final LiveViewWrapper liveRtcStu;

  @NonNull
  public final LiveViewWrapper liveRtcStuPlaceHolder;

  @NonNull
  public final LiveViewWrapper liveRtcTeacher;

  @NonNull
  public final LiveViewWrapper liveRtcTeacherPlaceHolder;

  @NonNull
  public final LiveViewWrapper liveScreenShare;

  @NonNull
  public final DragLayout liveSeekHelpContainer;

  @NonNull
  public final AnswerSheet liveStuAnswerSheet;

  @NonNull
  public final DragLayout liveTimerContainer;

  @NonNull
  public final AutoRelativeLayout liveToolLayout;

  /**
   * Nested binding for the included whiteboard layout, created in bind from the view with ID
   * live_whiteboard_area.
   */
  @NonNull
  public final LiveWhiteBoardLayoutBinding liveWhiteboardArea;

  @NonNull
  public final Placeholder placeholder;

  private LiveO2oLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoLinearLayout dragLayoutWbLessonPage,
      @NonNull LivingVodPlayerViewBinding includeLivingVodPlayerView,
      @NonNull Live1v1ToolLayoutBinding live1v1ToolLayout,
      @NonNull FrameLayout liveBigWrapperRoom,
      @NonNull LiveWhiteboardDocControlView liveCustomWhiteboardDocView,
      @NonNull DragLayout liveDiceContainer,
      @NonNull DragLayout liveForestallAnswerContainer,
      @NonNull AutoConstraintLayout liveFullScreenContainer,
      @NonNull AutoConstraintLayout liveFullScreenRoom,
      @NonNull AutoConstraintLayout liveMainContain,
      @NonNull FrameLayout liveO2oStuContainer,
      @NonNull FrameLayout liveO2oTeaContainer,
      @NonNull ImageView liveOpenCourseHistoryImage,
      @NonNull ColorFiltImageView liveQuesButton,
      @NonNull DragLayout liveRandomContainer,
      @NonNull AutoRelativeLayout liveRtcBigContain,
      @NonNull AutoLinearLayout liveRtcRightContain, @NonNull LiveSettingView liveRtcSetting,
      @NonNull LiveViewWrapper liveRtcStu, @NonNull LiveViewWrapper liveRtcStuPlaceHolder,
      @NonNull LiveViewWrapper liveRtcTeacher,
      @NonNull LiveViewWrapper liveRtcTeacherPlaceHolder,
      @NonNull LiveViewWrapper liveScreenShare, @NonNull DragLayout liveSeekHelpContainer,
      @NonNull AnswerSheet liveStuAnswerSheet, @NonNull DragLayout liveTimerContainer,
      @NonNull AutoRelativeLayout liveToolLayout,
      @NonNull LiveWhiteBoardLayoutBinding liveWhiteboardArea, @NonNull Placeholder placeholder) {
    // Parameters are matched purely by position, and several share a type (five LiveViewWrapper,
    // five DragLayout, three AutoConstraintLayout), so swapping two arguments in bind compiles
    // without error but binds fields to the wrong views.
    this.rootView = rootView;
    this.dragLayoutWbLessonPage = dragLayoutWbLessonPage;
    this.includeLivingVodPlayerView = includeLivingVodPlayerView;
    this.live1v1ToolLayout = live1v1ToolLayout;
    this.liveBigWrapperRoom = liveBigWrapperRoom;
    this.liveCustomWhiteboardDocView = liveCustomWhiteboardDocView;
    this.liveDiceContainer = liveDiceContainer;
    this.liveForestallAnswerContainer = liveForestallAnswerContainer;
    this.liveFullScreenContainer = liveFullScreenContainer;
    this.liveFullScreenRoom = liveFullScreenRoom;
    this.liveMainContain = liveMainContain;
    this.liveO2oStuContainer = liveO2oStuContainer;
    this.liveO2oTeaContainer = liveO2oTeaContainer;
    this.liveOpenCourseHistoryImage = liveOpenCourseHistoryImage;
    this.liveQuesButton = liveQuesButton;
    this.liveRandomContainer = liveRandomContainer;
    this.liveRtcBigContain = liveRtcBigContain;
    this.liveRtcRightContain = liveRtcRightContain;
    this.liveRtcSetting = liveRtcSetting;
    this.liveRtcStu = liveRtcStu;
    this.liveRtcStuPlaceHolder = liveRtcStuPlaceHolder;
    this.liveRtcTeacher = liveRtcTeacher;
    this.liveRtcTeacherPlaceHolder = liveRtcTeacherPlaceHolder;
    this.liveScreenShare = liveScreenShare;
    this.liveSeekHelpContainer = liveSeekHelpContainer;
    this.liveStuAnswerSheet = liveStuAnswerSheet;
    this.liveTimerContainer = liveTimerContainer;
    this.liveToolLayout = liveToolLayout;
    this.liveWhiteboardArea = liveWhiteboardArea;
    this.placeholder = placeholder;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is what a caller attaches to a
   * window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LiveO2oLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; otherwise the addView call below
   * dereferences it.
   */
  @NonNull
  public static LiveO2oLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, because an attached inflate
    // returns the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.live_o2o_layout, parent, false);
    // With attachToParent true and a null parent this throws NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of live_o2o_layout itself, a ConstraintLayout holding all the IDs
   * below; passing a parent or another layout ends in the exception at the end.
   */
  @NonNull
  public static LiveO2oLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Every failed lookup breaks out of this block, skipping the return; the only way to reach the
    // code after the block is through such a break.
    missingId: {
      id = R.id.drag_layout_wb_lesson_page;
      // findChildViewById searches rootView's descendants and yields null when no view has the ID;
      // a view with the ID but a different class fails with ClassCastException on assignment
      // instead.
      AutoLinearLayout dragLayoutWbLessonPage = ViewBindings.findChildViewById(rootView, id);
      if (dragLayoutWbLessonPage == null) {
        break missingId;
      }

      id = R.id.include_living_vod_player_view;
      // The view under this ID is the root of an included layout, so it is fetched as a plain View
      // and handed to that layout's own bind.
      View includeLivingVodPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (includeLivingVodPlayerView == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks, so a missing view inside the included
      // layout throws from there, not from this method's exception below.
      LivingVodPlayerViewBinding binding_includeLivingVodPlayerView = LivingVodPlayerViewBinding.bind(includeLivingVodPlayerView);

      // Lookups run in a fixed order and stop at the first miss, so only one missing ID is
      // reported: if both live_dice_container and live_timer_container were absent, the message
      // would name only the dice container.
      id = R.id.live_1v1_tool_layout;
      View live1v1ToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (live1v1ToolLayout == null) {
        break missingId;
      }
      // Nested binding for the tool layout; it is built before the remaining lookups, so its
      // failure also stops binding early.
      Live1v1ToolLayoutBinding binding_live1v1ToolLayout = Live1v1ToolLayoutBinding.bind(live1v1ToolLayout);

      id = R.id.live_big_wrapper_room;
      FrameLayout liveBigWrapperRoom = ViewBindings.findChildViewById(rootView, id);
      if (liveBigWrapperRoom == null) {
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

      // The resource entries use mixed case (fullScreen), which is why these field names keep the
      // capital S.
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

      id = R.id.live_o2o_stu_container;
      FrameLayout liveO2oStuContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveO2oStuContainer == null) {
        break missingId;
      }

      id = R.id.live_o2o_tea_container;
      FrameLayout liveO2oTeaContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveO2oTeaContainer == null) {
        break missingId;
      }

      id = R.id.live_open_course_history_image;
      ImageView liveOpenCourseHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (liveOpenCourseHistoryImage == null) {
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
      AutoLinearLayout liveRtcRightContain = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcRightContain == null) {
        break missingId;
      }

      id = R.id.live_rtc_setting;
      LiveSettingView liveRtcSetting = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcSetting == null) {
        break missingId;
      }

      id = R.id.live_rtc_stu;
      LiveViewWrapper liveRtcStu = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcStu == null) {
        break missingId;
      }

      // The placeholder wrappers are separate required views, distinct from live_rtc_stu and
      // live_rtc_teacher, and must exist in the layout too.
      id = R.id.live_rtc_stu_place_holder;
      LiveViewWrapper liveRtcStuPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcStuPlaceHolder == null) {
        break missingId;
      }

      id = R.id.live_rtc_teacher;
      LiveViewWrapper liveRtcTeacher = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTeacher == null) {
        break missingId;
      }

      id = R.id.live_rtc_teacher_place_holder;
      LiveViewWrapper liveRtcTeacherPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTeacherPlaceHolder == null) {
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

      id = R.id.live_stu_answer_sheet;
      AnswerSheet liveStuAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (liveStuAnswerSheet == null) {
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

      // The last included layout; like the other two, it is fetched as a plain View and wrapped.
      id = R.id.live_whiteboard_area;
      View liveWhiteboardArea = ViewBindings.findChildViewById(rootView, id);
      if (liveWhiteboardArea == null) {
        break missingId;
      }
      // Created before the final placeholder lookup, so a missing placeholder discards this nested
      // binding along with the rest.
      LiveWhiteBoardLayoutBinding binding_liveWhiteboardArea = LiveWhiteBoardLayoutBinding.bind(liveWhiteboardArea);

      id = R.id.placeholder;
      // Placeholder here is the ConstraintLayout widget class, found by the same ID search as the
      // other views.
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the cast is safe only for a ConstraintLayout
      // root, as noted on the rootView field.
      return new LiveO2oLayoutBinding((ConstraintLayout) rootView, dragLayoutWbLessonPage,
          binding_includeLivingVodPlayerView, binding_live1v1ToolLayout, liveBigWrapperRoom,
          liveCustomWhiteboardDocView, liveDiceContainer, liveForestallAnswerContainer,
          liveFullScreenContainer, liveFullScreenRoom, liveMainContain, liveO2oStuContainer,
          liveO2oTeaContainer, liveOpenCourseHistoryImage, liveQuesButton, liveRandomContainer,
          liveRtcBigContain, liveRtcRightContain, liveRtcSetting, liveRtcStu, liveRtcStuPlaceHolder,
          liveRtcTeacher, liveRtcTeacherPlaceHolder, liveScreenShare, liveSeekHelpContainer,
          liveStuAnswerSheet, liveTimerContainer, liveToolLayout, binding_liveWhiteboardArea,
          placeholder);
    }
    // getResourceName returns the package:type/entry form, so a missing live_rtc_stu yields a name
    // ending in ":id/live_rtc_stu".
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; the message carries the full resource name from
    // the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
