/*
 * Gives typed, final references to the views of the live_o2m_layout resource, found by id beneath
 * one AutoConstraintLayout root, plus nested binding objects for two included sub-layouts. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * root to bind, and both inflate paths end in bind. bind looks the views up one at a time in a
 * fixed order, each lookup running only if the previous one found its view. Only when all of them
 * are found does it call the private constructor, which stores them in public fields that are set
 * once and never reassigned. The first id that cannot be found stops the chain and becomes a
 * NullPointerException naming that resource.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
 * Implements the ViewBinding contract for one layout. Instances are only produced by bind, so
 * every view field of an instance comes from a lookup that was checked against null before
 * construction.
 */
@SuppressWarnings("all")
public final class LiveO2mLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy. It is private and handed out only through getRoot, and it is
     * typed as AutoConstraintLayout because bind casts the passed root to that class.
     */
    @NonNull
    private final AutoConstraintLayout rootView;
    /**
     * The views from here on are descendants of rootView, each found by its layout id. Field names
     * follow the ids in camel case, so live_dice_container becomes liveDiceContainer.
     */
    @NonNull
    public final DragLayout dragLayoutWbLessonPage;

    /**
     * Not a single view but the binding object for an included sub-layout. Its views are reached
     * through that object's own fields, and the include's root was located by the
     * include_living_vod_player_view id.
     */
    @NonNull
    public final LivingVodPlayerViewBinding includeLivingVodPlayerView;

    /**
     * The only field declared as a plain FrameLayout. Its lookup is typed to match, so a view of
     * an unrelated class under live_big_platform_container would fail the cast in bind.
     */
    @NonNull
    public final FrameLayout liveBigPlatformContainer;

    @NonNull
    public final ImageView liveChatImage;

    @NonNull
    public final LiveWhiteboardDocControlView liveCustomWhiteboardDocView;

    /**
     * One of nine DragLayout fields. Each is a distinct view with its own id, so the same class is
     * looked up nine times under different ids.
     */
    @NonNull
    public final DragLayout liveDiceContainer;

    @NonNull
    public final DragLayout liveForestallAnswerContainer;

    @NonNull
    public final AutoConstraintLayout liveFullScreenContainer;

    /**
     * Besides the root, three more AutoConstraintLayout containers are bound (this one,
     * liveFullScreenContainer and liveMainContain), each under its own id.
     */
    @NonNull
    public final AutoConstraintLayout liveFullScreenRoom;

    @NonNull
    public final AutoConstraintLayout liveMainContain;

    /**
     * One of five ColorFiltImageView fields, alongside five plain ImageView fields. The declared
     * type decides which class the lookup in bind casts to.
     */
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
    public final DragLayout liveStuAnswerDragLayout;

    /**
     * AnswerSheet and the other custom classes come back from the lookup already cast to their own
     * type, so callers can use their methods directly.
     */
    @NonNull
    public final AnswerSheet liveStuAnswerSheet;

    @NonNull
    public final DragLayout liveTimerContainer;

    @NonNull
    public final AutoLinearLayout liveToolView;

    @NonNull
    public final Live1VMoreTopView liveUsersView;

    @NonNull
    public final AutoLinearLayout liveViewShowLayout;

    /**
     * Second nested binding, built from the view with id live_whiteboard_area. Like
     * includeLivingVodPlayerView, it wraps a sub-layout rather than a single view.
     */
    @NonNull
    public final LiveWhiteBoardLayoutBinding liveWhiteboardArea;

    @NonNull
    public final AutoShadowLayout llBoard;

    /**
     * ConstraintLayout Placeholder, found like any other child. Its id is the last one bind checks
     * before it constructs the binding.
     */
    @NonNull
    public final Placeholder placeholder;

    /**
     * Private, so instances are made only by bind after every lookup has succeeded. The parameters
     * come in the same order as the fields and as the lookups in bind, with the two nested
     * bindings in the positions of their include ids.
     */
    private LiveO2mLayoutBinding(@NonNull AutoConstraintLayout rootView,
                                 @NonNull DragLayout dragLayoutWbLessonPage,
                                 @NonNull LivingVodPlayerViewBinding includeLivingVodPlayerView,
                                 @NonNull FrameLayout liveBigPlatformContainer,
                                 @NonNull ImageView liveChatImage,
                                 @NonNull LiveWhiteboardDocControlView liveCustomWhiteboardDocView,
                                 @NonNull DragLayout liveDiceContainer, @NonNull DragLayout liveForestallAnswerContainer,
                                 @NonNull AutoConstraintLayout liveFullScreenContainer,
                                 @NonNull AutoConstraintLayout liveFullScreenRoom, @NonNull AutoConstraintLayout liveMainContain,
                                 @NonNull ColorFiltImageView liveOnlineBoardDocImage,
                                 @NonNull AutoConstraintLayout liveOnlineChatContain,
                                 @NonNull ImageView liveOnlineChatPoint, @NonNull ImageView liveOnlineHand,
                                 @NonNull ImageView liveOnlineImage, @NonNull DragLayout liveOnlineListLayout,
                                 @NonNull ImageView liveOnlinePoint, @NonNull ColorFiltImageView liveOpenLesson,
                                 @NonNull ColorFiltImageView liveOpenWhiteBoard, @NonNull DragLayout livePlatformContainer,
                                 @NonNull ColorFiltImageView liveQuesButton, @NonNull DragLayout liveRandomContainer,
                                 @NonNull AutoRelativeLayout liveRtcBigContain, @NonNull LiveSettingView liveRtcSetting,
                                 @NonNull LiveViewWrapper liveScreenShare, @NonNull DragLayout liveSeekHelpContainer,
                                 @NonNull ColorFiltImageView liveSettingImage,
                                 @NonNull DragLayout liveStuAnswerDragLayout, @NonNull AnswerSheet liveStuAnswerSheet,
                                 @NonNull DragLayout liveTimerContainer, @NonNull AutoLinearLayout liveToolView,
                                 @NonNull Live1VMoreTopView liveUsersView, @NonNull AutoLinearLayout liveViewShowLayout,
                                 @NonNull LiveWhiteBoardLayoutBinding liveWhiteboardArea,
                                 @NonNull AutoShadowLayout llBoard, @NonNull Placeholder placeholder) {
        // Plain field assignments with nothing copied or validated here, because bind has already
        // rejected any null lookup result before calling.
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
        this.liveStuAnswerDragLayout = liveStuAnswerDragLayout;
        this.liveStuAnswerSheet = liveStuAnswerSheet;
        this.liveTimerContainer = liveTimerContainer;
        this.liveToolView = liveToolView;
        this.liveUsersView = liveUsersView;
        this.liveViewShowLayout = liveViewShowLayout;
        this.liveWhiteboardArea = liveWhiteboardArea;
        this.llBoard = llBoard;
        this.placeholder = placeholder;
    }

    /**
     * Satisfies ViewBinding.getRoot with a covariant AutoConstraintLayout return type, so callers
     * get the root's own class without a cast.
     */
    @Override
    @NonNull
    public AutoConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates with no parent. The root's layout_* attributes are
     * therefore not turned into LayoutParams, and whoever adds the root to a container has to
     * supply them.
     */
    @NonNull
    public static LiveO2mLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false, so the null
        // parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.live_o2m_layout and binds it. When attachToParent is true, parent must be
     * non-null because addView is called on it directly. When it is false, parent may be null and
     * serves only to build the root's LayoutParams.
     */
    @NonNull
    public static LiveO2mLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching. With false, LayoutInflater
        // returns the inflated root rather than the parent, which is what bind needs, while a
        // non-null parent still lets the inflater create fitting LayoutParams for the root.
        View root = inflater.inflate(R.layout.live_o2m_layout, parent, false);
        // The only place parent is dereferenced, reached only when attachToParent is true.
        if (attachToParent) {
            // Adds the root as the last child of parent, carrying the LayoutParams the inflater
            // generated for it.
            parent.addView(root);
        }
        // Binding runs after any attachment. If a required id is missing, the exception is thrown
        // while the root is already inside parent's hierarchy.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere. rootView must be an AutoConstraintLayout because the
     * final step casts it, and a root of another class fails with ClassCastException only after
     * all lookups succeed. Throws NullPointerException for the first required id not found beneath
     * rootView.
     */
    @NonNull
    public static LiveO2mLayoutBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the most recently attempted lookup. Because the chain
        // stops at the first null, when control falls out of the nested blocks id names exactly
        // the missing view, and the error message at the end depends on that.
        int id;
        {
            // Each step sets id before its lookup, not after, so a failed lookup leaves id
            // pointing at the view that was not found. Moving the assignment below the lookup
            // would make the error name the previous view, which was present.
            id = R.id.drag_layout_wb_lesson_page;
            // ViewBindings.findChildViewById runs findViewById on each child of rootView, so it
            // searches every descendant but never matches rootView itself. It returns null when
            // nothing has the id, and also when rootView is not a ViewGroup.
            DragLayout dragLayoutWbLessonPage = ViewBindings.findChildViewById(rootView, id);
            // Every check follows this pattern: a null result skips all later lookups and drops
            // straight to the throw at the end. The lookups therefore run strictly in source order
            // and stop at the first miss.
            if (dragLayoutWbLessonPage != null) {
                id = R.id.include_living_vod_player_view;
                // The include's root is fetched as a plain View because only its id matters here.
                // Its typed children are resolved by the nested binding.
                View includeLivingVodPlayerView = ViewBindings.findChildViewById(rootView, id);
                if (includeLivingVodPlayerView != null) {
                    // The nested bind runs before the remaining lookups of this layout. If it
                    // throws, the exception propagates out of this method and the later lookups
                    // never run.
                    LivingVodPlayerViewBinding binding__LivingVodPlayerView = LivingVodPlayerViewBinding.bind(includeLivingVodPlayerView);
                    // Example: if live_big_platform_container is absent, id is left at
                    // R.id.live_big_platform_container, this if is skipped, and the exception
                    // message carries that resource's name.
                    id = R.id.live_big_platform_container;
                    FrameLayout liveBigPlatformContainer = ViewBindings.findChildViewById(rootView, id);
                    if (liveBigPlatformContainer != null) {
                        id = R.id.live_chat_image;
                        ImageView liveChatImage = ViewBindings.findChildViewById(rootView, id);
                        if (liveChatImage != null) {
                            id = R.id.live_custom_whiteboard_doc_view;
                            LiveWhiteboardDocControlView liveCustomWhiteboardDocView = ViewBindings.findChildViewById(rootView, id);
                            if (liveCustomWhiteboardDocView != null) {
                                id = R.id.live_dice_container;
                                DragLayout liveDiceContainer = ViewBindings.findChildViewById(rootView, id);
                                if (liveDiceContainer != null) {
                                    id = R.id.live_forestall_answer_container;
                                    DragLayout liveForestallAnswerContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (liveForestallAnswerContainer != null) {
                                        // The lookup uses the id exactly as spelled in the
                                        // resource, live_fullScreen_container with a capital S,
                                        // while the field name is plain camel case.
                                        id = R.id.live_fullScreen_container;
                                        AutoConstraintLayout liveFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (liveFullScreenContainer != null) {
                                            id = R.id.live_fullScreen_room;
                                            AutoConstraintLayout liveFullScreenRoom = ViewBindings.findChildViewById(rootView, id);
                                            if (liveFullScreenRoom != null) {
                                                id = R.id.live_main_contain;
                                                AutoConstraintLayout liveMainContain = ViewBindings.findChildViewById(rootView, id);
                                                if (liveMainContain != null) {
                                                    id = R.id.live_online_board_doc_image;
                                                    // Assigning to a typed local relies on
                                                    // findChildViewById being generic. A view of another
                                                    // class under this id would therefore surface as a
                                                    // ClassCastException at this line rather than as a
                                                    // null.
                                                    ColorFiltImageView liveOnlineBoardDocImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (liveOnlineBoardDocImage != null) {
                                                        id = R.id.live_online_chat_contain;
                                                        AutoConstraintLayout liveOnlineChatContain = ViewBindings.findChildViewById(rootView, id);
                                                        if (liveOnlineChatContain != null) {
                                                            id = R.id.live_online_chat_point;
                                                            ImageView liveOnlineChatPoint = ViewBindings.findChildViewById(rootView, id);
                                                            if (liveOnlineChatPoint != null) {
                                                                id = R.id.live_online_hand;
                                                                ImageView liveOnlineHand = ViewBindings.findChildViewById(rootView, id);
                                                                if (liveOnlineHand != null) {
                                                                    id = R.id.live_online_image;
                                                                    ImageView liveOnlineImage = ViewBindings.findChildViewById(rootView, id);
                                                                    if (liveOnlineImage != null) {
                                                                        id = R.id.live_online_list_layout;
                                                                        DragLayout liveOnlineListLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (liveOnlineListLayout != null) {
                                                                            id = R.id.live_online_point;
                                                                            ImageView liveOnlinePoint = ViewBindings.findChildViewById(rootView, id);
                                                                            if (liveOnlinePoint != null) {
                                                                                id = R.id.live_open_lesson;
                                                                                ColorFiltImageView liveOpenLesson = ViewBindings.findChildViewById(rootView, id);
                                                                                if (liveOpenLesson != null) {
                                                                                    id = R.id.live_open_white_board;
                                                                                    ColorFiltImageView liveOpenWhiteBoard = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (liveOpenWhiteBoard != null) {
                                                                                        id = R.id.live_platform_container;
                                                                                        DragLayout livePlatformContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (livePlatformContainer != null) {
                                                                                            id = R.id.live_ques_button;
                                                                                            ColorFiltImageView liveQuesButton = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (liveQuesButton != null) {
                                                                                                id = R.id.live_random_container;
                                                                                                DragLayout liveRandomContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (liveRandomContainer != null) {
                                                                                                    id = R.id.live_rtc_big_contain;
                                                                                                    AutoRelativeLayout liveRtcBigContain = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (liveRtcBigContain != null) {
                                                                                                        id = R.id.live_rtc_setting;
                                                                                                        // Custom view classes such as LiveSettingView follow
                                                                                                        // the same rule: the id must resolve to an instance
                                                                                                        // of the declared class, or the implicit cast here
                                                                                                        // fails.
                                                                                                        LiveSettingView liveRtcSetting = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (liveRtcSetting != null) {
                                                                                                            id = R.id.live_screen_share;
                                                                                                            LiveViewWrapper liveScreenShare = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (liveScreenShare != null) {
                                                                                                                id = R.id.live_seek_help_container;
                                                                                                                DragLayout liveSeekHelpContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (liveSeekHelpContainer != null) {
                                                                                                                    id = R.id.live_setting_image;
                                                                                                                    ColorFiltImageView liveSettingImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (liveSettingImage != null) {
                                                                                                                        id = R.id.live_stu_answer_drag_layout;
                                                                                                                        DragLayout liveStuAnswerDragLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (liveStuAnswerDragLayout != null) {
                                                                                                                            id = R.id.live_stu_answer_sheet;
                                                                                                                            AnswerSheet liveStuAnswerSheet = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (liveStuAnswerSheet != null) {
                                                                                                                                id = R.id.live_timer_container;
                                                                                                                                DragLayout liveTimerContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (liveTimerContainer != null) {
                                                                                                                                    id = R.id.live_tool_view;
                                                                                                                                    AutoLinearLayout liveToolView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (liveToolView != null) {
                                                                                                                                        id = R.id.live_users_view;
                                                                                                                                        Live1VMoreTopView liveUsersView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (liveUsersView != null) {
                                                                                                                                            id = R.id.live_view_show_layout;
                                                                                                                                            AutoLinearLayout liveViewShowLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (liveViewShowLayout != null) {
                                                                                                                                                id = R.id.live_whiteboard_area;
                                                                                                                                                // Second include. Like
                                                                                                                                                // include_living_vod_player_view, the whiteboard
                                                                                                                                                // area is fetched as a plain View and then wrapped
                                                                                                                                                // by its own binding.
                                                                                                                                                View liveWhiteboardArea = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (liveWhiteboardArea != null) {
                                                                                                                                                    // Built before llBoard and placeholder are checked.
                                                                                                                                                    // If either of those is missing, this nested binding
                                                                                                                                                    // is discarded with the other locals and no binding
                                                                                                                                                    // is returned.
                                                                                                                                                    LiveWhiteBoardLayoutBinding binding__LiveWhiteBoardLayout = LiveWhiteBoardLayoutBinding.bind(liveWhiteboardArea);
                                                                                                                                                    id = R.id.llBoard;
                                                                                                                                                    AutoShadowLayout llBoard = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (llBoard != null) {
                                                                                                                                                        // Last lookup. Reaching its non-null branch means
                                                                                                                                                        // every id above was found.
                                                                                                                                                        id = R.id.placeholder;
                                                                                                                                                        Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (placeholder != null) {
                                                                                                                                                            // The root's class is not checked until this cast,
                                                                                                                                                            // so a root of another class passes every lookup and
                                                                                                                                                            // fails only here. The arguments follow the
                                                                                                                                                            // constructor's parameter order, with the two nested
                                                                                                                                                            // bindings passed in place of their include roots.
                                                                                                                                                            return new LiveO2mLayoutBinding((AutoConstraintLayout) rootView,
                                                                                                                                                                    dragLayoutWbLessonPage, binding__LivingVodPlayerView, liveBigPlatformContainer,
                                                                                                                                                                    liveChatImage, liveCustomWhiteboardDocView, liveDiceContainer,
                                                                                                                                                                    liveForestallAnswerContainer, liveFullScreenContainer, liveFullScreenRoom,
                                                                                                                                                                    liveMainContain, liveOnlineBoardDocImage, liveOnlineChatContain,
                                                                                                                                                                    liveOnlineChatPoint, liveOnlineHand, liveOnlineImage,
                                                                                                                                                                    liveOnlineListLayout, liveOnlinePoint, liveOpenLesson,
                                                                                                                                                                    liveOpenWhiteBoard, livePlatformContainer, liveQuesButton,
                                                                                                                                                                    liveRandomContainer, liveRtcBigContain, liveRtcSetting,
                                                                                                                                                                    liveScreenShare, liveSeekHelpContainer, liveSettingImage,
                                                                                                                                                                    liveStuAnswerDragLayout, liveStuAnswerSheet, liveTimerContainer,
                                                                                                                                                                    liveToolView, liveUsersView, liveViewShowLayout,
                                                                                                                                                                    binding__LiveWhiteBoardLayout, llBoard, placeholder);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full resource name (package, type and entry), so the message identifies the view by
        // name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind never yields a partly filled binding, and
        // callers need no null check on its result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
