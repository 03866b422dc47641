/*
 * Turns an inflated live_public_layout view tree into one object whose final fields hold typed
 * references to its required child views and nested include bindings. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each id in a fixed order, binds
 * included layouts through their own binding classes, and either calls the private constructor
 * with every result or throws a NullPointerException naming the first id it could not find. Once
 * built, the object only holds references: getRoot returns the root handed to bind, and nothing is
 * looked up again.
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
 * A view binding class for the layout file {@code live_public_layout.xml}.
 */
public final class LivePublicLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, stored after a cast to AutoConstraintLayout. A root of any other
   * class makes bind fail with a ClassCastException instead of the missing-id exception.
   */
  @NonNull
  private final AutoConstraintLayout rootView;

  /**
   * Field names come from view ids in camel case, so drag_layout_wb_lesson_page becomes
   * dragLayoutWbLessonPage. A mixed-case id keeps its inner capitals: live_fullScreen_container
   * gives liveFullScreenContainer.
   */
  @NonNull
  public final AutoLinearLayout dragLayoutWbLessonPage;

  @NonNull
  public final ImageView imgInvite;

  /**
   * Holds a nested binding, not a view. Its views are reached through this object, which bind
   * built from the view found under include_living_vod_player_view.
   */
  @NonNull
  public final LivingVodPlayerViewBinding includeLivingVodPlayerView;

  @NonNull
  public final FrameLayout liveBigWrapperRoom;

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
  public final AutoRelativeLayout liveOnlineBoardRl;

  @NonNull
  public final ImageView liveOnlineBoardWhiteImage;

  @NonNull
  public final TextView liveOnlineCountTv;

  @NonNull
  public final DragLayout liveOnlineListLayout;

  @NonNull
  public final ColorFiltImageView liveQuesButton;

  @NonNull
  public final DragLayout liveRandomContainer;

  @NonNull
  public final AutoRelativeLayout liveRtcBigContain;

  /**
   * Several fields share the LiveViewWrapper type, and only their ids tell them apart. Code that
   * sets them up must pick the field, not search by type.
   */
  @NonNull
  public final LiveViewWrapper liveRtcLinkTeacher;

  @NonNull
  public final AutoLinearLayout liveRtcRightContain;

  @NonNull
  public final LiveSettingView liveRtcSetting;

  @NonNull
  public final LiveViewWrapper liveRtcTeacher;

  @NonNull
  public final FrameLayout liveRtcTeacherContainer;

  @NonNull
  public final FrameLayout liveRtcTeacherRoom;

  /**
   * The screen share views are two separate LiveViewWrapper instances under different ids. A call
   * on one has no effect on the other unless the wrapper class links them.
   */
  @NonNull
  public final LiveViewWrapper liveScreenShare;

  @NonNull
  public final LiveViewWrapper liveScreenShareDelay;

  @NonNull
  public final DragLayout liveSeekHelpContainer;

  @NonNull
  public final AnswerSheet liveStuAnswerSheet;

  @NonNull
  public final LiveViewWrapper liveStuWrapper;

  @NonNull
  public final DragLayout liveStuWrapperContainer;

  @NonNull
  public final DragLayout liveTimerContainer;

  @NonNull
  public final AutoRelativeLayout liveToolLayout;

  /**
   * A nested binding for the tool layout. bind creates it from the view with id live_tool_view, so
   * its own required views must also be present.
   */
  @NonNull
  public final LivePublicToolLayoutBinding liveToolView;

  /**
   * A nested binding for the whiteboard layout, created the same way from the view with id
   * live_whiteboard_area.
   */
  @NonNull
  public final LiveWhiteBoardLayoutBinding liveWhiteboardArea;

  /**
   * A ConstraintLayout Placeholder looked up like any other required view. A layout without it
   * makes bind throw, even if nothing else uses it.
   */
  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final TextView tvInvite;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * has returned non-null, which is what backs the NonNull annotations on the fields.
   */
  private LivePublicLayoutBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull AutoLinearLayout dragLayoutWbLessonPage, @NonNull ImageView imgInvite,
      @NonNull LivingVodPlayerViewBinding includeLivingVodPlayerView,
      @NonNull FrameLayout liveBigWrapperRoom, @NonNull ListView liveChatLv,
      @NonNull LiveWhiteboardDocControlView liveCustomWhiteboardDocView,
      @NonNull DragLayout liveDiceContainer, @NonNull DragLayout liveForestallAnswerContainer,
      @NonNull AutoConstraintLayout liveFullScreenContainer,
      @NonNull AutoConstraintLayout liveFullScreenRoom,
      @NonNull AutoConstraintLayout liveMainContain, @NonNull AutoRelativeLayout liveOnlineBoardRl,
      @NonNull ImageView liveOnlineBoardWhiteImage, @NonNull TextView liveOnlineCountTv,
      @NonNull DragLayout liveOnlineListLayout, @NonNull ColorFiltImageView liveQuesButton,
      @NonNull DragLayout liveRandomContainer, @NonNull AutoRelativeLayout liveRtcBigContain,
      @NonNull LiveViewWrapper liveRtcLinkTeacher,
      @NonNull AutoLinearLayout liveRtcRightContain, @NonNull LiveSettingView liveRtcSetting,
      @NonNull LiveViewWrapper liveRtcTeacher, @NonNull FrameLayout liveRtcTeacherContainer,
      @NonNull FrameLayout liveRtcTeacherRoom, @NonNull LiveViewWrapper liveScreenShare,
      @NonNull LiveViewWrapper liveScreenShareDelay,
      @NonNull DragLayout liveSeekHelpContainer, @NonNull AnswerSheet liveStuAnswerSheet,
      @NonNull LiveViewWrapper liveStuWrapper, @NonNull DragLayout liveStuWrapperContainer,
      @NonNull DragLayout liveTimerContainer, @NonNull AutoRelativeLayout liveToolLayout,
      @NonNull LivePublicToolLayoutBinding liveToolView,
      @NonNull LiveWhiteBoardLayoutBinding liveWhiteboardArea,
      @NonNull Placeholder placeholder, @NonNull TextView tvInvite) {
    // Each assignment stores the reference it was given. Fields and views are the same objects, so
    // a change made through a field shows in the visible view tree.
    this.rootView = rootView;
    this.dragLayoutWbLessonPage = dragLayoutWbLessonPage;
    this.imgInvite = imgInvite;
    this.includeLivingVodPlayerView = includeLivingVodPlayerView;
    this.liveBigWrapperRoom = liveBigWrapperRoom;
    this.liveChatLv = liveChatLv;
    this.liveCustomWhiteboardDocView = liveCustomWhiteboardDocView;
    this.liveDiceContainer = liveDiceContainer;
    this.liveForestallAnswerContainer = liveForestallAnswerContainer;
    this.liveFullScreenContainer = liveFullScreenContainer;
    this.liveFullScreenRoom = liveFullScreenRoom;
    this.liveMainContain = liveMainContain;
    this.liveOnlineBoardRl = liveOnlineBoardRl;
    this.liveOnlineBoardWhiteImage = liveOnlineBoardWhiteImage;
    this.liveOnlineCountTv = liveOnlineCountTv;
    this.liveOnlineListLayout = liveOnlineListLayout;
    this.liveQuesButton = liveQuesButton;
    this.liveRandomContainer = liveRandomContainer;
    this.liveRtcBigContain = liveRtcBigContain;
    this.liveRtcLinkTeacher = liveRtcLinkTeacher;
    this.liveRtcRightContain = liveRtcRightContain;
    this.liveRtcSetting = liveRtcSetting;
    this.liveRtcTeacher = liveRtcTeacher;
    this.liveRtcTeacherContainer = liveRtcTeacherContainer;
    this.liveRtcTeacherRoom = liveRtcTeacherRoom;
    this.liveScreenShare = liveScreenShare;
    this.liveScreenShareDelay = liveScreenShareDelay;
    this.liveSeekHelpContainer = liveSeekHelpContainer;
    this.liveStuAnswerSheet = liveStuAnswerSheet;
    this.liveStuWrapper = liveStuWrapper;
    this.liveStuWrapperContainer = liveStuWrapperContainer;
    this.liveTimerContainer = liveTimerContainer;
    this.liveToolLayout = liveToolLayout;
    this.liveToolView = liveToolView;
    this.liveWhiteboardArea = liveWhiteboardArea;
    this.placeholder = placeholder;
    this.tvInvite = tvInvite;
  }

  /**
   * Returns the same root that bind received, with the narrower AutoConstraintLayout type. The
   * ViewBinding interface allows this through a covariant return.
   */
  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout params from. The layout_
   * attributes on the XML root are then not applied until a caller adds the view somewhere.
   */
  @NonNull
  public static LivePublicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers use this overload when the view must get layout params from a real container, with or
   * without attaching to it.
   */
  @NonNull
  public static LivePublicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout params here, and
    // attaching is done below so that the returned root is the layout root and not the parent.
    View root = inflater.inflate(R.layout.live_public_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly. The
    // root is added before bind runs, so if bind then throws, the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflate and bind share one lookup path, so inflated and existing view trees are checked the
    // same way.
    return bind(root);
  }

  @NonNull
  public static LivePublicLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. When a break leaves the block, it still holds the id
    // that failed, and the code after the block uses it to build the message.
    int id;
    // A labeled block: each failed lookup breaks out past the return statement to the throw at the
    // end, so one exit handles every missing id.
    missingId: {
      id = R.id.drag_layout_wb_lesson_page;
      // findChildViewById returns null when no view under rootView has the id. The generic result
      // is cast at assignment, so a view of a different class throws ClassCastException here.
      AutoLinearLayout dragLayoutWbLessonPage = ViewBindings.findChildViewById(rootView, id);
      if (dragLayoutWbLessonPage == null) {
        break missingId;
      }

      id = R.id.imgInvite;
      ImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
      if (imgInvite == null) {
        break missingId;
      }

      id = R.id.include_living_vod_player_view;
      // An included layout is fetched as a plain View, because the class of its root is defined by
      // the other layout file.
      View includeLivingVodPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (includeLivingVodPlayerView == null) {
        break missingId;
      }
      // The nested bind does its own id checks. A view missing from the included layout throws
      // from inside that call, with that layout's id in the message, and lookups after this point
      // never run.
      LivingVodPlayerViewBinding binding_includeLivingVodPlayerView = LivingVodPlayerViewBinding.bind(includeLivingVodPlayerView);

      id = R.id.live_big_wrapper_room;
      FrameLayout liveBigWrapperRoom = ViewBindings.findChildViewById(rootView, id);
      if (liveBigWrapperRoom == null) {
        break missingId;
      }

      id = R.id.live_chat_lv;
      ListView liveChatLv = ViewBindings.findChildViewById(rootView, id);
      if (liveChatLv == null) {
        break missingId;
      }

      // A custom view class must be named in the layout XML, or the cast fails even though the id
      // is found.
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

      // Example of a failure: if live_fullScreen_container is absent, id is set here, the lookup
      // returns null, control breaks out, and the error message names this id.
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

      // This id is already camel case in the resource, so the field name matches it exactly.
      id = R.id.liveOnlineBoardRl;
      AutoRelativeLayout liveOnlineBoardRl = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineBoardRl == null) {
        break missingId;
      }

      id = R.id.live_online_board_white_image;
      ImageView liveOnlineBoardWhiteImage = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineBoardWhiteImage == null) {
        break missingId;
      }

      id = R.id.live_online_count_tv;
      TextView liveOnlineCountTv = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineCountTv == null) {
        break missingId;
      }

      id = R.id.live_online_list_layout;
      DragLayout liveOnlineListLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineListLayout == null) {
        break missingId;
      }

      // A ColorFiltImageView is required here. A plain ImageView under this id would fail the cast
      // at assignment.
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

      id = R.id.live_rtc_link_teacher;
      LiveViewWrapper liveRtcLinkTeacher = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcLinkTeacher == null) {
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

      id = R.id.live_rtc_teacher;
      LiveViewWrapper liveRtcTeacher = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTeacher == null) {
        break missingId;
      }

      id = R.id.live_rtc_teacher_container;
      FrameLayout liveRtcTeacherContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTeacherContainer == null) {
        break missingId;
      }

      id = R.id.live_rtc_teacher_room;
      FrameLayout liveRtcTeacherRoom = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTeacherRoom == null) {
        break missingId;
      }

      // live_screen_share and live_screen_share_delay are checked separately, and only the first
      // missing one is reported.
      id = R.id.live_screen_share;
      LiveViewWrapper liveScreenShare = ViewBindings.findChildViewById(rootView, id);
      if (liveScreenShare == null) {
        break missingId;
      }

      id = R.id.live_screen_share_delay;
      LiveViewWrapper liveScreenShareDelay = ViewBindings.findChildViewById(rootView, id);
      if (liveScreenShareDelay == null) {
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

      id = R.id.live_stu_wrapper;
      LiveViewWrapper liveStuWrapper = ViewBindings.findChildViewById(rootView, id);
      if (liveStuWrapper == null) {
        break missingId;
      }

      id = R.id.live_stu_wrapper_container;
      DragLayout liveStuWrapperContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveStuWrapperContainer == null) {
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

      // As with the first include, the tool layout root is found as a View and then bound through
      // its own binding class.
      id = R.id.live_tool_view;
      View liveToolView = ViewBindings.findChildViewById(rootView, id);
      if (liveToolView == null) {
        break missingId;
      }
      LivePublicToolLayoutBinding binding_liveToolView = LivePublicToolLayoutBinding.bind(liveToolView);

      // The whiteboard include is bound the same way. A failure inside its bind propagates
      // unchanged.
      id = R.id.live_whiteboard_area;
      View liveWhiteboardArea = ViewBindings.findChildViewById(rootView, id);
      if (liveWhiteboardArea == null) {
        break missingId;
      }
      LiveWhiteBoardLayoutBinding binding_liveWhiteboardArea = LiveWhiteBoardLayoutBinding.bind(liveWhiteboardArea);

      // The checks are required-only: this code has no optional lookups, so every id in this
      // method must exist in every layout variant.
      id = R.id.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The last lookup. Reaching the return means every id above was found with the expected
      // class.
      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The two include bindings are passed in
      // place of their raw views.
      return new LivePublicLayoutBinding((AutoConstraintLayout) rootView, dragLayoutWbLessonPage,
          imgInvite, binding_includeLivingVodPlayerView, liveBigWrapperRoom, liveChatLv,
          liveCustomWhiteboardDocView, liveDiceContainer, liveForestallAnswerContainer,
          liveFullScreenContainer, liveFullScreenRoom, liveMainContain, liveOnlineBoardRl,
          liveOnlineBoardWhiteImage, liveOnlineCountTv, liveOnlineListLayout, liveQuesButton,
          liveRandomContainer, liveRtcBigContain, liveRtcLinkTeacher, liveRtcRightContain,
          liveRtcSetting, liveRtcTeacher, liveRtcTeacherContainer, liveRtcTeacherRoom,
          liveScreenShare, liveScreenShareDelay, liveSeekHelpContainer, liveStuAnswerSheet,
          liveStuWrapper, liveStuWrapperContainer, liveTimerContainer, liveToolLayout,
          binding_liveToolView, binding_liveWhiteboardArea, placeholder, tvInvite);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of an integer. It throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. If several views are absent, they come to light one
    // at a time as each is added to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
