/*
 * Runs the member list panel of a live class. It finds the panel's views through the host
 * activity, applies skin colours and images, and fills in the teacher and assistant names. It also
 * acts as the adapter item that creates and updates each member row through OnlineCell. The
 * constructor calls initView, so the activity's content view must already hold every id used here.
 * After that, initPullToRefreshBinder binds the recycler to an IOnlineManager, which reports
 * counts and teacher changes back through a listener. A compact mode, toggled from the list arrow,
 * hides several header and row columns and narrows the panel. Subclasses supply the row clicks,
 * the row content and how the assistant is shown.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ITeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Generic over the controller type, so getController hands a subclass its own controller type; the
 * rows are SLiveOnlineUser items bound through the iAdapterItem callbacks below.
 */
public abstract class OnlineListHelper<V extends ITeaController> implements iAdapterItem<SLiveOnlineUser> {
    /**
     * Receives a View visibility constant each time openOnlineList or hideOnlineList changes the
     * panel.
     */
    protected onLineListVisibleListener visibleListener;
    private TextView mLiveOnlineCountTv;
    /**
     * Root DragLayout of the panel; it is returned by getView and getLiveOnlineList, and
     * switchListMode changes its width.
     */
    private DragLayout mLiveOnlineList;
    /**
     * Column header row of the list; it is only made visible by addListHead, after the recycler
     * has been bound.
     */
    private View headOnlineContarin;
    private RefreshRecyclerView mRecycleOnlineList;


    // 压缩状态的header
    private AutoConstraintLayout mLiveOnlineTitle;
    /**
     * Compact header shown in place of mLiveOnlineTitle while isCompactMode is true;
     * switchListMode always shows exactly one of the two.
     */
    private AutoConstraintLayout mLiveOnlineTitleCompact;
    /**
     * Header label that holds the online count text; initHead sets its first value and
     * showLiveCount replaces it.
     */
    private TextView mUserNameTv;
    private TextView mHandStatusTv;


    public BaseActivity mActivity;
    AutoRelativeLayout mVideoWindowStatus;
    AutoRelativeLayout mMicStatus;
    AutoRelativeLayout mBoardPaintStatus;
    AutoRelativeLayout mChatStatus;
    AutoRelativeLayout mHandStatus;
    AutoRelativeLayout mUpPlatformStatus;
    AutoLinearLayout mBannerSettingContainer;
    TextView mBannerTime;
    ColorFiltImageView mBannerArrow;
    ColorFiltImageView mBannerCheckBox;
    TextView mBannerCheckBoxSub;
    View mBanner;
    ImageView mChatEnableIv;
    ImageView mHandEnableIv;
    ImageView mMicEnableIv;
    private ImageView mListArrowIv;
    AutoLinearLayout mHostSpeaker;
    AutoLinearLayout mAssSpeaker;
    AutoLinearLayout mAssSpeakerStatus;
    AutoRelativeLayout mGetFlowerStatus;
    TextView mAssSpeakerTvName;

    ImageView mChatEnableCompactIv;
    ImageView mHandEnableCompactIv;
    ImageView mMicEnableCompactIv;
    ImageView mAssHandIv;
    ImageView mAssUpPlatformIv;


    ITeaController mTeaController;
    ShareData mShareData;

    /**
     * Set only from hostStatusChangedCallback, so both user fields stay null until the online
     * manager reports a teacher.
     */
    public SLiveOnlineUser mTeacherUser;
    public SLiveOnlineUser mAssTeacherUser;

    /**
     * Starts false and is flipped only by switchListMode; updateCellView reads it so that rows
     * hide the same columns as the header.
     */
    boolean isCompactMode;
    /**
     * True until the first switch into compact mode; the panel position is then restored once
     * after the width change.
     */
    private boolean initFirst = true;
    /**
     * Delegates to the activity. The caller's target type sets the cast, so asking for the wrong
     * view type fails with a ClassCastException at run time.
     */
    public <T extends View> T findView(int id) {
        return mActivity.findView(id);
    }

    /**
     * The fields are assigned before initView because initView already reads the lecture and the
     * user's role from mShareData.
     */
    public OnlineListHelper(BaseActivity activity, ShareData mShareData, onLineListVisibleListener visibleListener) {
        this.mActivity = activity;
        this.mShareData = mShareData;
        this.visibleListener = visibleListener;

        initView();
    }

    public View getView() {
        return mLiveOnlineList;
    }


    /**
     * initHead must run first so the header fields exist. The teacher's nickname is read without a
     * check, so the lecture must carry a teacher, while the assistant is optional.
     */
    void initView() {
        initHead();
        findView(R.id.online_line_view).setBackgroundColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_split_line));

        ((TextView) findView(R.id.online_top_des_tv)).setTextColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_top_bottom_des_color));

        headOnlineContarin = findView(R.id.head_online_list);
        mLiveOnlineTitle = findView(R.id.online_list_title);
        mLiveOnlineTitleCompact = findView(R.id.online_list_title_compact);
        mLiveOnlineList = findView(R.id.live_online_list_layout);
        mHostSpeaker = findView(R.id.host_speaker);
        ((TextView) findView(R.id.host_speaker_tv_name_des)).setTextColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_top_bottom_des_color));
        TextView tvName = ((TextView) findView(R.id.host_speaker_tv_name));


        mAssSpeaker = findView(R.id.ass_speaker);
        mAssSpeakerStatus = findView(R.id.ass_speaker_status);
        ((TextView) findView(R.id.ass_speakerr_tv_name_des)).setTextColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_top_bottom_des_color));
        mAssSpeakerTvName = (TextView) findView(R.id.ass_speakerr_tv_name);
        mAssSpeakerTvName.setTextColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_top_bottom_des_color));

        mBanner = findView(R.id.banner);
        mBannerCheckBox = findView(R.id.btn_banner_checkbox);
        mBannerCheckBoxSub = findView(R.id.btn_banner_checkbox_sub);
        mBannerSettingContainer = findView(R.id.btn_banner_setting_container);
        LiveSkinResourceUtils.setBackground(mBannerSettingContainer, R.drawable.btn_live_off_bg);
        mBannerTime = findView(R.id.btn_banner_time);
        mBannerArrow = findView(R.id.btn_banner_arrow);

        mChatEnableIv = findView(R.id.chat_enable_iv);
        mHandEnableIv = findView(R.id.hand_enable_iv);
        mMicEnableIv = findView(R.id.mic_enable_iv);
        mListArrowIv = findView(R.id.iv_list_arrow);

        // 压缩
        ((TextView) findView(R.id.host_speaker_tv_name_compact_des)).setTextColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_top_bottom_des_color));
        TextView tvNameCompact = ((TextView) findView(R.id.host_speaker_tv_name_compact));
        tvNameCompact.setTextColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_top_bottom_des_color));

        mChatEnableCompactIv = findView(R.id.chat_enable_compact_iv);
        mHandEnableCompactIv = findView(R.id.hand_enable_compact_iv);
        mMicEnableCompactIv = findView(R.id.mic_enable_compact_iv);

        mAssHandIv = findView(R.id.ass_hand_iv);
        mAssUpPlatformIv = findView(R.id.ass_up_platform_iv);


        mRecycleOnlineList = findView(R.id.recycle_online_list);

        tvNameCompact.setText(mShareData.getLecture().teacher.nickname);
        tvName.setText(mShareData.getLecture().teacher.nickname);

        findView(R.id.online_bottom_line_view).setBackgroundColor(LiveSkinResourceUtils.getColor(R.color.live_user_bottom_split_line));
        findView(R.id.online_bottom_line_view_compact).setBackgroundColor(LiveSkinResourceUtils.getColor(R.color.live_user_bottom_split_line));
        mLiveOnlineList.setOutSpaceScale(4);
        ImageFilterView onlineCloseIv = findView(R.id.online_close_iv);
        LiveSkinResourceUtils.setImageResource(onlineCloseIv, R.drawable.btn_live_popup_close);
        // The close button only hides the panel; reopening goes through openOnlineList.
        onlineCloseIv.setOnClickListener(v -> {
            hideOnlineList();
        });

        // The assistant block keeps its layout default until the lecture has an assistant. Then it
        // is repositioned before it is shown, so it never appears in its default place.
        if (mShareData.getLecture().assistant != null) {
            setAssSpeakerLocation();
            mAssSpeaker.setVisibility(View.VISIBLE);
            mAssSpeakerTvName.setText(mShareData.getLecture().assistant.nickname);
        }
        // Only host and assistant teachers get the arrow that toggles compact mode, so for other
        // users isCompactMode stays false.
        if (mShareData.isAssTeacher() || mShareData.isHostTeacher()) {
            mListArrowIv.setVisibility(View.VISIBLE);
        }

        // Runs after all header views are found, since it looks up the same header labels.
        resetTextSize();
    }

    /**
     * The title's current constraints are cloned so that only the assistant's anchors change.
     * Target id 0 equals ConstraintSet.PARENT_ID, which pins the block to the parent's end. For a
     * host in a non-public course, the block is placed between the hand toggle and the banner
     * instead.
     */
    private void setAssSpeakerLocation() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mLiveOnlineTitle);
        if (mShareData.isHostTeacher()) {
            if (isPublicCourse()) {
                constraintSet.connect(mAssSpeaker.getId(), ConstraintSet.END, 0, ConstraintSet.END);
            } else {
                constraintSet.connect(mAssSpeaker.getId(), ConstraintSet.START, mHandEnableIv.getId(), ConstraintSet.END);
                constraintSet.connect(mAssSpeaker.getId(), ConstraintSet.END, mBanner.getId(), ConstraintSet.START);
            }
        } else {
            constraintSet.connect(mAssSpeaker.getId(), ConstraintSet.END, 0, ConstraintSet.END);
        }
        //更新约束给定的id视图
        constraintSet.applyTo(mLiveOnlineTitle);
    }

    /**
     * English uses the font_text_t6 dimension and every other language uses font_text_t7. The
     * value is fitted by UIUtils.fitFontSize and applied in raw pixels, with the same choice on
     * all eight header labels.
     */
    private void resetTextSize() {
        ((TextView) findView(R.id.tv_user_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mActivity, Global.setting.language == eLan.en ? R.dimen.font_text_t6 : R.dimen.font_text_t7));
        ((TextView) findView(R.id.iv_video_window_status)).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mActivity, Global.setting.language == eLan.en ? R.dimen.font_text_t6 : R.dimen.font_text_t7));
        ((TextView) findView(R.id.iv_mic_status)).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mActivity, Global.setting.language == eLan.en ? R.dimen.font_text_t6 : R.dimen.font_text_t7));
        ((TextView) findView(R.id.iv_head_board_paint_status)).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mActivity, Global.setting.language == eLan.en ? R.dimen.font_text_t6 : R.dimen.font_text_t7));
        ((TextView) findView(R.id.iv_chat_status)).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mActivity, Global.setting.language == eLan.en ? R.dimen.font_text_t6 : R.dimen.font_text_t7));
        ((TextView) findView(R.id.tv_flower)).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mActivity, Global.setting.language == eLan.en ? R.dimen.font_text_t6 : R.dimen.font_text_t7));
        ((TextView) findView(R.id.iv_hand_status)).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mActivity, Global.setting.language == eLan.en ? R.dimen.font_text_t6 : R.dimen.font_text_t7));
        ((TextView) findView(R.id.iv_up_platform_status)).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mActivity, Global.setting.language == eLan.en ? R.dimen.font_text_t6 : R.dimen.font_text_t7));
    }

    /**
     * Reads the room flags on every call and sets both the full and compact icons, so a mode
     * switch needs no extra refresh. Note that mute is reversed: mute true picks the ban icon,
     * while hasSpeak or hasHand true picks the open icon.
     */
    public void updataTitleStatus() {
        if (mShareData.getRoomInfo().hasSpeak) {
            LiveSkinResourceUtils.setBackground(mChatEnableIv, R.drawable.btn_live_members_full_msg_open);
            LiveSkinResourceUtils.setBackground(mChatEnableCompactIv, R.drawable.btn_live_members_full_msg_open);
        } else {
            LiveSkinResourceUtils.setBackground(mChatEnableIv, R.drawable.btn_live_members_full_msg_ban);
            LiveSkinResourceUtils.setBackground(mChatEnableCompactIv, R.drawable.btn_live_members_full_msg_ban);
        }

        if (mShareData.getRoomInfo().hasHand) {
            LiveSkinResourceUtils.setBackground(mHandEnableIv, R.drawable.btn_live_members_full_hand_open);
            LiveSkinResourceUtils.setBackground(mHandEnableCompactIv, R.drawable.btn_live_members_full_hand_open);
        } else {
            LiveSkinResourceUtils.setBackground(mHandEnableIv, R.drawable.btn_live_members_full_hand_ban);
            LiveSkinResourceUtils.setBackground(mHandEnableCompactIv, R.drawable.btn_live_members_full_hand_ban);
        }

        if (mShareData.getRoomInfo().mute) {
            LiveSkinResourceUtils.setBackground(mMicEnableIv, R.drawable.btn_live_members_full_mic_ban);
            LiveSkinResourceUtils.setBackground(mMicEnableCompactIv, R.drawable.btn_live_members_full_mic_ban);
        } else {
            LiveSkinResourceUtils.setBackground(mMicEnableIv, R.drawable.btn_live_members_full_mic_open);
            LiveSkinResourceUtils.setBackground(mMicEnableCompactIv, R.drawable.btn_live_members_full_mic_open);
        }

    }

    /**
     * The footer title is recoloured only when the footer is a ClassicsFooter and its title view
     * exists. The recycler is bound with this object as the adapter item before the header row is
     * shown.
     */
    public void initPullToRefreshBinder(IOnlineManager onlineManager, iAsyncCallListener loadMoreListener) {

        if (mRecycleOnlineList.getRefreshFooter() instanceof ClassicsFooter) {
            TextView mLiveOnlineListFooterTV = ((ClassicsFooter) mRecycleOnlineList.getRefreshFooter()).findViewById(R.id.srl_classics_title);
            if (mLiveOnlineListFooterTV != null) {
                mLiveOnlineListFooterTV.setTextColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_top_bottom_des_color));
            }
        }

        onlineManager.initPullToRefreshBinder(mActivity, this, mRecycleOnlineList, loadMoreListener);
        addListHead();

        onlineManager.setLiveCountListener(new IOnlineManager.ILiveCountListener() {
            @Override
            public void callback(int count, int sum) {
                // The count includes teachers, so each online teacher is subtracted. For example,
                // a count of 12 with host and assistant online shows 10 members, and sum is passed
                // on as the real total.
                int teacherCount = 0;
                if (onlineManager.isHostOnline()) {
                    teacherCount += 1;
                }
                if (onlineManager.isAssOnline()) {
                    teacherCount += 1;
                }
                showLiveCount(count - teacherCount, count, sum);
            }

            @Override
            public void hostStatusChangedCallback(SLiveOnlineUser user, boolean offline) {
                // The flag decides which field gets the user. True stores it as mTeacherUser;
                // false hands it to showAssTeacher first and then stores it as mAssTeacherUser.
                if (offline) {
                    mTeacherUser = user;
                } else {
                    showAssTeacher(user);
                    mAssTeacherUser = user;
                }
            }

            @Override
            public void assTeacherStatusChangedCallback(SLiveOnlineUser user) {
                updataAssTeacher(user);
            }


            @Override
            public void UpFormChangedCallback(int mgroupSzie) {
            }
        });


        // Each tap flips between full and compact mode, using the manager this binder was set up
        // with.
        mListArrowIv.setOnClickListener(v -> {
            switchListMode(onlineManager);
        });

    }

    /**
     * Sets the header columns and title variant, swaps the arrow icon, and calls reloadData so
     * every row is rebound through updateCellView with the new mode. The width change is posted so
     * it runs after the current layout pass.
     */
    private void switchListMode(IOnlineManager onlineManager) {
        if (isCompactMode) {
            isCompactMode = false;
            // Leaving compact mode restores the rules from initHead and updateCellView: the mic
            // column only outside public courses, and board paint only for the host teacher.
            mMicStatus.setVisibility(isPublicCourse() ? View.GONE : View.VISIBLE);
            mBoardPaintStatus.setVisibility(mShareData.isHostTeacher() ? View.VISIBLE : View.GONE);
            mChatStatus.setVisibility(View.VISIBLE);
            mGetFlowerStatus.setVisibility(View.VISIBLE);


            mLiveOnlineTitle.setVisibility(View.VISIBLE);
            mLiveOnlineTitleCompact.setVisibility(View.GONE);
        } else {
            isCompactMode = true;

            mMicStatus.setVisibility(View.GONE);
            mBoardPaintStatus.setVisibility(View.GONE);
            mChatStatus.setVisibility(View.GONE);
            mGetFlowerStatus.setVisibility(View.GONE);


            mLiveOnlineTitle.setVisibility(View.GONE);
            mLiveOnlineTitleCompact.setVisibility(View.VISIBLE);
        }

        LiveSkinResourceUtils.setImageResource(mListArrowIv, isCompactMode ? R.drawable.delete_error : R.drawable.btn_live_members_fold);
        onlineManager.reloadData();
        mLiveOnlineList.post(() -> {
            // The new params are built from the current ones, so every setting except the width
            // carries over; compact uses 530 and full uses 900, both converted by
            // AutoUtils.getSizePercentWidthPx.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(mLiveOnlineList.getLayoutParams());
            if (isCompactMode) {
                layoutParams.width = AutoUtils.getSizePercentWidthPx(530);
                mLiveOnlineList.setLayoutParams(layoutParams);
                // Only on the first switch into compact mode, the x and y read now are set again
                // in a further post, so the relayout from the new width does not move the panel.
                if (initFirst) {
                    float x = mLiveOnlineList.getX();
                    float y = mLiveOnlineList.getY();
                    mLiveOnlineList.post(() -> {
                        mLiveOnlineList.setX(x);
                        mLiveOnlineList.setY(y);
                    });
                    initFirst = false;
                }

            } else {
                layoutParams.width = AutoUtils.getSizePercentWidthPx(900);
                mLiveOnlineList.setLayoutParams(layoutParams);
            }
        });


    }

    /**
     * A handType of up_hand lights the hand icon, and speaking lights the on-stage icon. Any other
     * value, including null, gets the off icons, because equals is called on the literal.
     * assTeacher itself must not be null.
     */
    void updataAssTeacher(SLiveOnlineUser assTeacher) {
        mAssSpeakerTvName.setText(assTeacher.nickname);
        if ("up_hand".equals(assTeacher.handType)) {
            LiveSkinResourceUtils.setBackground(mAssHandIv, R.drawable.btn_live_members_hand_on);
        } else {
            LiveSkinResourceUtils.setBackground(mAssHandIv, R.drawable.btn_live_members_hand_off);
        }

        // 上台状态
        if ("speaking".equals(assTeacher.handType)) {
            LiveSkinResourceUtils.setBackground(mAssUpPlatformIv, R.drawable.btn_live_members_platform_on);
        } else {
            LiveSkinResourceUtils.setBackground(mAssUpPlatformIv, R.drawable.btn_live_members_platform_disabled);
        }
    }


    /**
     * Called when the manager reports a non-offline host status; subclasses decide how that user
     * appears in the assistant area.
     */
    abstract void showAssTeacher(SLiveOnlineUser user);

    @Override
    public Class<?> getCellClass() {
        // Returns OnlineCell's class; createCellView must build views whose tag is an OnlineCell,
        // because updateCellView depends on that tag.
        return OnlineCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Each row view gets its own new OnlineCell, which creates the view from the activity's
        // inflater.
        return new OnlineCell().createCellView(LayoutInflater.from(mActivity), parent);
    }

    @Override
    public void updateCellView(int position, View cellView, SLiveOnlineUser item) {
        if (cellView.getTag() instanceof OnlineCell) {
            OnlineCell cell = (OnlineCell) cellView.getTag();
            // Click handlers are attached only for host or assistant teachers; other users get
            // rows without them.
            if (mShareData.isHostTeacher() || mShareData.isAssTeacher()) {
                setOnlineListClickListener(cell);
            }

            if (isPublicCourse()) {
                cell.mVideoContainer.setVisibility(View.GONE);
                cell.mMicContainer.setVisibility(View.GONE);
            } else {
                cell.mVideoContainer.setVisibility(View.VISIBLE);
                if (isCompactMode) {
                    cell.mMicContainer.setVisibility(View.GONE);
                }else{
                    cell.mMicContainer.setVisibility(View.VISIBLE);
                }
            }


            if (isCompactMode) {
                cell.mBoardPaintContainer.setVisibility(View.GONE);
                cell.mChatContainer.setVisibility(View.GONE);
                cell.mFlowerContainer.setVisibility(View.GONE);
            } else {
                cell.mBoardPaintContainer.setVisibility(mShareData.isHostTeacher() ? View.VISIBLE : View.GONE);
                cell.mChatContainer.setVisibility(View.VISIBLE);
                cell.mFlowerContainer.setVisibility(View.VISIBLE);
            }

            updateCellView(item, cell);
        }
    }


    /**
     * When realCount is zero or less, the lecture's student number is shown as text instead. For
     * example, membersCount 10 with realCount 0 and a student number of 30 gives format arguments
     * 10 and "30".
     */
    private void showLiveCount(int membersCount, int countBeforeFilter, int realCount) {
        String format = LiveSkinResourceUtils.getString(R.string.description_online_count_s);
        mUserNameTv.setText(String.format(format, membersCount, realCount > 0 ? realCount : String.valueOf(mShareData.getLecture().sdutentNumber)));
    }

    @Override
    public void setCellVisible(View cellView, boolean visible) {

    }

    /**
     * Called for each bound row, only when the user is a host or assistant teacher.
     */
    abstract void setOnlineListClickListener(OnlineCell cell);

    /**
     * Fills a row after the base class has set its column visibility.
     */
    abstract void updateCellView(SLiveOnlineUser item, OnlineCell cell);


    /**
     * Called from initPullToRefreshBinder, so the column header appears only once the list is
     * bound.
     */
    void addListHead() {
        headOnlineContarin.setVisibility(View.VISIBLE);
    }

    void showToast(String msg) {
        ToastUtils.toastShort(mActivity, msg);
    }

    /**
     * Until the first count arrives, the label uses a separate string resource with "0" and the
     * lecture's student number. The board paint column shows only for the host teacher, the same
     * rule the rows follow.
     */
    public void initHead() {
        mUserNameTv = findView(R.id.tv_user_name);
        mHandStatusTv = findView(R.id.iv_hand_status);
        mUserNameTv = findView(R.id.tv_user_name);
        mVideoWindowStatus = findView(R.id.video_window_status);
        mMicStatus = findView(R.id.mic_status);
        mBoardPaintStatus = findView(R.id.head_board_paint_status);
        mHandStatus = findView(R.id.hand_status);
        mChatStatus = findView(R.id.chat_status);
        mUpPlatformStatus = findView(R.id.up_platform_status);
        mGetFlowerStatus = findView(R.id.get_flower_btn);
        findView(R.id.head_online_line).setBackgroundColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_split_line));
        mUserNameTv.setText(String.format(LiveSkinResourceUtils.getString(R.string.description_member_online_count_s), "0", mShareData.getLecture().sdutentNumber));

        mBoardPaintStatus.setVisibility(mShareData.isHostTeacher() ? View.VISIBLE : View.GONE);
    }

    public void openOnlineList() {
        // Toggles the panel, then reports the resulting visibility, so the listener sees either
        // VISIBLE or GONE.
        mLiveOnlineList.setVisibility(mLiveOnlineList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        visibleListener.onVisibleChange(mLiveOnlineList.getVisibility());

    }



    public void hideOnlineList() {
        // Always notifies the listener with GONE, even when the panel was already hidden.
        mLiveOnlineList.setVisibility(View.GONE);
        visibleListener.onVisibleChange(View.GONE);
    }

    public View getLiveOnlineList() {
        return mLiveOnlineList;
    }


    public void setController(V control) {
        this.mTeaController = control;
    }

    public V getController() {
        // The cast cannot fail for values from setController, which only accepts V; the result is
        // null until setController has been called.
        return (V) mTeaController;
    }

    /**
     * 公共课
     **/
    private boolean isPublicCourse() {
        return mShareData.getLecture().lectureType == eLectureType.public_course;
    }
    /**
     * 是否正在上课
     **/
    boolean isLiving() {
        return mShareData.isLiving();
    }

    /**
     * Receives View.VISIBLE or View.GONE after the panel is shown or hidden.
     */
    public interface onLineListVisibleListener {
        void onVisibleChange(int visible);
    }
}
