/*
 * Binds the views of the multiplayer live layout to typed fields so callers can reach each child
 * view without their own lookups. The two inflate overloads inflate the layout resource and pass
 * its root to bind. bind looks up every required id under that root in a fixed order and wraps two
 * included sub-layouts in their own bindings. Only when every lookup succeeds does it call the
 * private constructor, which stores each reference once in a final field. Any missing view ends
 * binding with a NullPointerException that names the missing resource, so no instance is ever
 * built with a null field.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
 * 直播一对多视图 mode多人互动
 */
public final class LiveO2mModeMultiplayerLayoutBinding implements ViewBinding {

    /**
     * Root of the inflated hierarchy, which bind casts to AutoConstraintLayout. It is kept private
     * and exposed only through getRoot, unlike the public child fields below.
     */
    @NonNull
    private final AutoConstraintLayout rootView;
    @NonNull
    public final AutoLinearLayout dragLayoutWbLessonPage;
    /**
     * Guideline and Placeholder are ConstraintLayout helper views. They are looked up and required
     * in bind just like the visible views, so removing either id from the layout makes binding
     * fail.
     */
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    /**
     * A nested binding, not a view. bind finds the included view by id and passes it to
     * LivingVodPlayerViewBinding.bind, so that layout's children are reached through this object's
     * own fields.
     */
    @NonNull
    public final LivingVodPlayerViewBinding includeLivingVodPlayerView;
    @NonNull
    public final AutoConstraintLayout layoutLeft;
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
    public final RoundImageView liveOnlineBoardWhiteImage;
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
    public final ImageView livePushWhiteBoardMouseBtn;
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
    public final AutoRelativeLayout liveToolLayout;
    @NonNull
    public final AutoLinearLayout liveToolView;
    @NonNull
    public final Live1VMoreTopView liveUsersView;
    @NonNull
    public final AutoLinearLayout liveViewShowLayout;
    /**
     * A nested binding, like includeLivingVodPlayerView. It is built from the included view found
     * under R.id.live_whiteboard_area, and its children are reached through
     * LiveWhiteBoardLayoutBinding's fields.
     */
    @NonNull
    public final LiveWhiteBoardLayoutBinding liveWhiteboardArea;
    @NonNull
    public final AutoShadowLayout llBoard;
    /**
     * Filled by the last lookup in bind, so it is the last id that can be reported missing.
     */
    @NonNull
    public final Placeholder placeholder;

    /**
     * Private, so bind is the only way to get an instance. Every argument has already been
     * null-checked there. The parameter order must match the argument list in bind's return
     * statement exactly, because several neighbouring parameters share a type and a swap would
     * still compile.
     */
    private LiveO2mModeMultiplayerLayoutBinding(@NonNull AutoConstraintLayout rootView,
            @NonNull AutoLinearLayout dragLayoutWbLessonPage, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull LivingVodPlayerViewBinding includeLivingVodPlayerView,
            @NonNull AutoConstraintLayout layoutLeft, @NonNull FrameLayout liveBigPlatformContainer,
            @NonNull ImageView liveChatImage,
            @NonNull LiveWhiteboardDocControlView liveCustomWhiteboardDocView,
            @NonNull DragLayout liveDiceContainer,
            @NonNull DragLayout liveForestallAnswerContainer,
            @NonNull AutoConstraintLayout liveFullScreenContainer,
            @NonNull AutoConstraintLayout liveFullScreenRoom,
            @NonNull AutoConstraintLayout liveMainContain,
            @NonNull ColorFiltImageView liveOnlineBoardDocImage,
            @NonNull RoundImageView liveOnlineBoardWhiteImage,
            @NonNull AutoConstraintLayout liveOnlineChatContain,
            @NonNull ImageView liveOnlineChatPoint, @NonNull ImageView liveOnlineHand,
            @NonNull ImageView liveOnlineImage, @NonNull DragLayout liveOnlineListLayout,
            @NonNull ImageView liveOnlinePoint, @NonNull ImageView liveOpenCourseHistoryImage,
            @NonNull ColorFiltImageView liveOpenLesson,
            @NonNull ColorFiltImageView liveOpenWhiteBoard,
            @NonNull DragLayout livePlatformContainer,
            @NonNull ImageView livePushWhiteBoardMouseBtn,
            @NonNull ColorFiltImageView liveQuesButton,
            @NonNull DragLayout liveRandomContainer,
            @NonNull AutoRelativeLayout liveRtcBigContain,
            @NonNull LiveSettingView liveRtcSetting,
            @NonNull LiveViewWrapper liveScreenShare,
            @NonNull DragLayout liveSeekHelpContainer,
            @NonNull ColorFiltImageView liveSettingImage,
            @NonNull AnswerSheet liveStuAnswerSheet,
            @NonNull DragLayout liveStuAnswerSheetDl,
            @NonNull DragLayout liveTimerContainer,
            @NonNull AutoRelativeLayout liveToolLayout,
            @NonNull AutoLinearLayout liveToolView,
            @NonNull Live1VMoreTopView liveUsersView,
            @NonNull AutoLinearLayout liveViewShowLayout,
            @NonNull LiveWhiteBoardLayoutBinding liveWhiteboardArea,
            @NonNull AutoShadowLayout llBoard, @NonNull Placeholder placeholder) {
        // Each field is final and set exactly once here. The references stay fixed for the
        // binding's lifetime, so binding a freshly inflated hierarchy needs a new bind call rather
        // than reusing this object.
        this.rootView = rootView;
        this.dragLayoutWbLessonPage = dragLayoutWbLessonPage;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.includeLivingVodPlayerView = includeLivingVodPlayerView;
        this.layoutLeft = layoutLeft;
        this.liveBigPlatformContainer = liveBigPlatformContainer;
        this.liveChatImage = liveChatImage;
        this.liveCustomWhiteboardDocView = liveCustomWhiteboardDocView;
        this.liveDiceContainer = liveDiceContainer;
        this.liveForestallAnswerContainer = liveForestallAnswerContainer;
        this.liveFullScreenContainer = liveFullScreenContainer;
        this.liveFullScreenRoom = liveFullScreenRoom;
        this.liveMainContain = liveMainContain;
        this.liveOnlineBoardDocImage = liveOnlineBoardDocImage;
        this.liveOnlineBoardWhiteImage = liveOnlineBoardWhiteImage;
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
        this.livePushWhiteBoardMouseBtn = livePushWhiteBoardMouseBtn;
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
        this.liveToolLayout = liveToolLayout;
        this.liveToolView = liveToolView;
        this.liveUsersView = liveUsersView;
        this.liveViewShowLayout = liveViewShowLayout;
        this.liveWhiteboardArea = liveWhiteboardArea;
        this.llBoard = llBoard;
        this.placeholder = placeholder;
    }

    /**
     * Returns the same root view that was passed to bind. The return type is narrowed from View to
     * AutoConstraintLayout, so callers get the layout type without casting.
     */
    @Override
    @NonNull
    public AutoConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. LayoutInflater then cannot build layout params for the root, so
     * the caller must supply them when it later adds the root to a container.
     */
    @NonNull
    public static LiveO2mModeMultiplayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and binds it. When attachToParent is
     * true, parent must be non-null.
     */
    @NonNull
    public static LiveO2mModeMultiplayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. Inflating with true would return the parent
        // instead of the layout root, and bind needs the root. The parent is still passed so the
        // root's layout params are resolved against it.
        View root = inflater.inflate(R.layout.live_o2m_mode_multiplayer_layout, parent, false);
        // Adds the root only after inflation, which keeps the attach step separate from the
        // lookups. A null parent here makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // All id lookups and the possible missing-view exception happen in bind, after inflation
        // and any attach have already taken place.
        return bind(root);
    }

    /**
     * Expects a root whose hierarchy holds every id below and which is itself an
     * AutoConstraintLayout. The cast to that type happens only after all lookups succeed. A root
     * of another type therefore gets past every check and then fails with a ClassCastException at
     * construction.
     */
    @NonNull
    public static LiveO2mModeMultiplayerLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // The labeled block is the error path. Any break skips the return and falls through to the
        // code after the block, where id still holds the id whose lookup failed. For example, if
        // only R.id.live_chat_image is absent, the six lookups before it succeed, id is set to
        // that value, the break fires, and the message names that resource.
        missingId:
        {
            id = R.id.drag_layout_wb_lesson_page;
            // findChildViewById is generic, so the result is cast to the declared local type on
            // assignment. A view that has the right id but a different class throws
            // ClassCastException here instead of being reported as missing.
            AutoLinearLayout dragLayoutWbLessonPage = ViewBindings.findChildViewById(rootView, id);
            if (dragLayoutWbLessonPage == null) {
                break missingId;
            }

            // Lookups run in the same order as the fields. Only the first missing id in that order
            // is reported, so a layout lacking several views shows one error at a time.
            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.include_living_vod_player_view;
            // Fetched as a plain View because it is handed straight to the nested binding rather
            // than stored.
            View includeLivingVodPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (includeLivingVodPlayerView == null) {
                break missingId;
            }
            // The nested binding is built right away, before the remaining lookups. If that
            // included layout lacks one of its own ids, its bind throws first. If a later lookup
            // here fails, this nested binding is simply dropped.
            LivingVodPlayerViewBinding binding_includeLivingVodPlayerView = LivingVodPlayerViewBinding.bind(includeLivingVodPlayerView);

            id = R.id.layout_left;
            AutoConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }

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

            // Resource names are case-sensitive, so this id, with its capital S, must match the
            // layout exactly for the lookup to succeed.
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
            // Fetched as a plain View for the same reason as the included video player view: it
            // only feeds the nested whiteboard binding.
            View liveWhiteboardArea = ViewBindings.findChildViewById(rootView, id);
            if (liveWhiteboardArea == null) {
                break missingId;
            }
            // Like the player binding, it is built as soon as its view is found, and any of its
            // own missing ids surface as an exception from this call.
            LiveWhiteBoardLayoutBinding binding_liveWhiteboardArea = LiveWhiteBoardLayoutBinding.bind(liveWhiteboardArea);

            // Found the same way as the others, even though its id is written in camel case rather
            // than with underscores.
            id = R.id.llBoard;
            AutoShadowLayout llBoard = ViewBindings.findChildViewById(rootView, id);
            if (llBoard == null) {
                break missingId;
            }

            // Last required lookup. Reaching the return means none of the checks above broke out
            // of the block.
            id = R.id.placeholder;
            Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            // Every local is non-null at this point. The root is cast here, and the two nested
            // bindings go in place of their included views.
            return new LiveO2mModeMultiplayerLayoutBinding((AutoConstraintLayout) rootView,
                    dragLayoutWbLessonPage, guideline1, guideline2, binding_includeLivingVodPlayerView,
                    layoutLeft, liveBigPlatformContainer, liveChatImage,
                    liveCustomWhiteboardDocView, liveDiceContainer, liveForestallAnswerContainer,
                    liveFullScreenContainer, liveFullScreenRoom, liveMainContain,
                    liveOnlineBoardDocImage, liveOnlineBoardWhiteImage, liveOnlineChatContain,
                    liveOnlineChatPoint, liveOnlineHand, liveOnlineImage,
                    liveOnlineListLayout, liveOnlinePoint, liveOpenCourseHistoryImage, liveOpenLesson,
                    liveOpenWhiteBoard, livePlatformContainer, livePushWhiteBoardMouseBtn,
                    liveQuesButton, liveRandomContainer, liveRtcBigContain, liveRtcSetting,
                    liveScreenShare, liveSeekHelpContainer, liveSettingImage, liveStuAnswerSheet,
                    liveStuAnswerSheetDl, liveTimerContainer, liveToolLayout, liveToolView,
                    liveUsersView, liveViewShowLayout, binding_liveWhiteboardArea, llBoard,
                    placeholder);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, which makes the message readable without looking the number up.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as an unchecked NullPointerException rather than a null
        // return. Callers of inflate and bind therefore either get a fully populated binding or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
