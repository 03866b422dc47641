/*
 * Drives one participant's tile in a live class: it inflates a layout holding a video surface,
 * avatar, name, mic icon, timers, flower counter, send-flower button and a state overlay, then
 * switches among them as the shown user and stream state change. The held user is the shared
 * state. setHoldUser stores it and binds its txImUserId to the TXCloudVideoView, getKey returns
 * that same id for EntryList lookup, and many show/hide methods check it first. Sizing edits a
 * ConstraintSet cloned from the inflated root in initView, so initView must have run before
 * setRatio or setMath. Avatar versus video is toggled by showAvatar, showVideo and initStatus, and
 * reset clears the user and returns to the avatar state.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.Utils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils.EntryList;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveViewWrapper extends AutoConstraintLayout implements EntryList.Key<String> {

    /**
     * Ratios are in width:height form as accepted by ConstraintSet.setDimensionRatio; for example
     * a 320px-wide container with 16:9 gets a height of 180px.
     */
    public static final String RATIO_4_3 = "4:3";//视频外框比例
    public static final String RATIO_16_9 = "16:9";//视频外框比例
    public static final String RATIO_418_370 = "418:370";//视频外框比例
    private ImageView mMicImg;
    private ImageView mAvatarImgv;
    private TXCloudVideoView mTxVideoView;
    private ViewGroup mContainer;
    private TextView mNameTv;
    private TextView mTimerTv;
    private TextView mFlowerCountTopTv;
    private AutoLinearLayout mFlowerTopContainer;
    private ViewGroup mTimerContainer;
    private ViewGroup mTimerTopContainer;
    private TextView mTimerTopTv;
    /**
     * Remembers the last setMicShow choice so that setFullScreenState can restore the mic icon
     * when full screen ends.
     */
    private boolean mMicShow;
    private ImageView mChangeStateImgv;
    private AutoRelativeLayout mSendFlowerContainer;
    private View mLoadingView;
    public boolean fullScreen;
    private View fullView;
    /**
     * The user this tile shows; null means an empty tile, and isValid, getKey, getTxUserId and the
     * click callbacks all read it.
     */
    private SLiveOnlineUser mHoldUser;
    /**
     * Only stored and returned by setStartStream and isStartStream here.
     */
    private boolean mStartStream;
    private ShareData mShareData;
    public String photoUrl;
    private ILiveViewStatus mILiveViewStatus;
    private ViewGroup mTrtcContainer;
    /**
     * A copy of the root's constraints cloned once in initView; setRatio and setMath edit this
     * same copy and re-apply it, so their changes build on each other.
     */
    private ConstraintSet mConstraintSet;
    private ConstraintLayout mRootView;
    /**
     * Final, so every constructor must assign it before initView applies it to the name, timer and
     * flower texts.
     */
    private final int mTextSize;
    private String mRatio = RATIO_4_3;//视频外框比例
    private View mFirstParent;
    /**
     * Zero means no reference view; getReferViewId also reports zero while the wrapper is
     * detached.
     */
    private int mReferViewId;
    /**
     * When true, setInvalid returns at once, so holding a user never binds the video view to an
     * id.
     */
    private boolean mJustPlaceHolder;

    public void setFirstParent(View view) {
        mFirstParent = view;
    }
    public View getFirstParent(){
        return mFirstParent;
    }

    public void setILiveViewStatus(ILiveViewStatus liveViewStatus) {
        this.mILiveViewStatus = liveViewStatus;
    }

    /**
     * The id is set before inflation, so the wrapper carries it from the start.
     */
    public LiveViewWrapper(Context context, int id) {
        super(context);
        setId(id);
        mTextSize = UIUtils.fitFontSize(getContext(), R.dimen.font_text_t9);
        initView();
    }

    /**
     * Only stores the ratio string; layout constraints change only when setRatio or setMath is
     * called.
     */
    public LiveViewWrapper(Context context, String mRatio) {
        super(context);
        this.mRatio = mRatio;
        mTextSize = UIUtils.fitFontSize(getContext(), R.dimen.font_text_t9);
        initView();
    }
    public LiveViewWrapper(Context context) {
        this(context, RATIO_4_3);
    }

    public LiveViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = UIUtils.fitFontSize(getContext(), R.dimen.font_text_t9);
        initView();
    }


    /**
     * When no id was given (getId() returns -1, View.NO_ID) it logs and returns before initView,
     * so none of the child view fields are assigned for that instance.
     */
    public LiveViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = UIUtils.fitFontSize(getContext(), R.dimen.font_text_t9);
        if (getId() == -1) {
            Log.e("LiveViewWrapper", "LiveViewWrapper: 必须设置一个ID");
            return;
        }
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below search inside this wrapper.
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_base_wrapper, this);
        mMicImg = findViewById(R.id.live_rtc_mic_img);
        SkinResourcesUtils.setImageResource(mMicImg, R.drawable.live_vedio_close_mkf);
        mTimerContainer = findViewById(R.id.live_rtc_time_layout);
        mTimerTopContainer = findViewById(R.id.live_rtc_time_top_layout);
        mNameTv = findViewById(R.id.live_rtc_item_name);
        mTimerTv = findViewById(R.id.live_rtc_time_txt);
        mTimerTopTv = findViewById(R.id.live_rtc_time_top_txt);
        mAvatarImgv = findViewById(R.id.live_rtc_item_bg_img);
        mChangeStateImgv = findViewById(R.id.live_rtc_change_state_bg_img);
        mSendFlowerContainer = findViewById(R.id.live_rtc_send_flow_layout);
        mFlowerTopContainer = findViewById(R.id.live_rtc_flow_top_layout);
        mFlowerCountTopTv = findViewById(R.id.live_rtc_flow_top_count);
        // The video view wraps the SurfaceView from the layout rather than being inflated itself.
        mTxVideoView = new TXCloudVideoView((SurfaceView) findViewById(R.id.live_trtcview_txview));
        mNameTv.setTextSize(mTextSize);
        mTimerTv.setTextSize(mTextSize);
        mFlowerCountTopTv.setTextSize(mTextSize);
        mLoadingView = findViewById(R.id.live_rtc_video_progress);
        mTrtcContainer = findViewById(R.id.live_trtcview_container);
        // 窗口透明
        this.setBackgroundColor(Color.TRANSPARENT);
        mContainer = findViewById(R.id.live_rtc_item_container);
        // The state overlay starts hidden; showPlatformHolder and setUserLeave are what make it
        // visible.
        mChangeStateImgv.setVisibility(View.GONE);
        mRootView = findViewById(R.id.live_view_wrapper);
        mConstraintSet = new ConstraintSet();
        // The snapshot is taken after inflation so it holds the layout's own constraints as the
        // base for later edits.
        mConstraintSet.clone(mRootView);
    }

    public void setRatio(String mRatio) {
        // The cast requires mRootView's parent in the inflated layout to use LinearLayout params.
        // With root height WRAP_CONTENT and the container at 0x0 (match constraint) pinned to the
        // parent's sides and top, the width follows the parent and the height comes from the
        // ratio; a 400px width with 4:3 gives a 300px height.
        LinearLayout.LayoutParams rootLayoutParam = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
        rootLayoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRootView.setLayoutParams(rootLayoutParam);
        mConstraintSet.constrainWidth(mContainer.getId(), 0);
        mConstraintSet.constrainHeight(mContainer.getId(), 0);
        mConstraintSet.connect(mContainer.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        mConstraintSet.connect(mContainer.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        mConstraintSet.connect(mContainer.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        mConstraintSet.connect(mContainer.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        mConstraintSet.setDimensionRatio(mContainer.getId(), mRatio);
        mConstraintSet.applyTo(mRootView);
    }

    public void reloadTxCloudView(int width, int height) {
        if (mTrtcContainer != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTrtcContainer.getLayoutParams();
        }
    }

    /**
     * Same pinning as setRatio, but the root becomes MATCH_PARENT tall and the ratio is cleared
     * with null, so the container fills the root in both directions.
     */
    public void setMath() {
        LinearLayout.LayoutParams rootLayoutParam = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
        rootLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mRootView.setLayoutParams(rootLayoutParam);
        mConstraintSet.constrainWidth(mContainer.getId(), 0);
        mConstraintSet.constrainHeight(mContainer.getId(), 0);
        mConstraintSet.connect(mContainer.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        mConstraintSet.connect(mContainer.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        mConstraintSet.connect(mContainer.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        mConstraintSet.connect(mContainer.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        mConstraintSet.setDimensionRatio(mContainer.getId(), null);
        mConstraintSet.applyTo(mRootView);
    }

    public ViewGroup getmContainer() {

        return mContainer;
    }

    public ConstraintLayout getmRootView() {

        return mRootView;
    }

    /**
     * 用于控制是否显示内容
     *
     * @param show
     */
    public void showContent(boolean show) {
        // INVISIBLE rather than GONE keeps the container's space, so the tile does not collapse
        // when content is hidden.
        mContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 必填，用于为腾讯云设定id（如果需要贴流），如果不指定则贴流无效，且无法控制腾讯云显示隐藏
     *
     * @param txImUserId
     */
    public void setInvalid(String txImUserId) {
        if (mJustPlaceHolder) {
            return;
        }
        // setHoldUser assigns mHoldUser before calling here, so that path takes the else branch.
        // The first branch applies when no user is held: a non-null id is bound, but the view is
        // painted black and hidden until shown.
        if (!isValid()) {
            if (txImUserId == null) {
                LSLogUtils.dAli("用户直播ID为空");
            } else {
                mTxVideoView.setBackgroundColor(Color.BLACK);
                mTxVideoView.setUserId(txImUserId);
                mTxVideoView.setVisibility(View.INVISIBLE);
            }
        } else {
            //！显示视频
            mTxVideoView.setUserId(txImUserId);
        }
    }

    public TXCloudVideoView getTxVideoView() {
        return mTxVideoView;
    }

    /**
     * True only when a user is held and the video view exists.
     */
    public boolean isValid() {
        return !(getHoldUser() == null || getTxVideoView() == null);

    }

    public interface OnWrapperClickListener {
        void onClickWrapper(SLiveOnlineUser holdUser);

        void onDoubleClickWrapper(SLiveOnlineUser holdUser);
    }

    /**
     * A null listener returns without installing anything, so any earlier touch handling on the
     * container stays in place.
     */
    public void setWrapperOnClickListener(final OnWrapperClickListener listener) {
        if (listener == null) {
            return;
        }
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
        detector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onClickWrapper(getHoldUser());
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleClickWrapper(getHoldUser());
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // Returning true consumes every event, so the detector sees the full DOWN/UP sequence it
        // needs. It also means no other click handling on the container receives these touches.
        getmContainer().setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return true;
        });
    }

    public void setMicShow(boolean show) {
        this.mMicImg.setVisibility(show ? VISIBLE : GONE);
        mMicShow = show;
    }

    public void setReferViewId(int referViewId) {
        this.mReferViewId = referViewId;
    }

    /**
     * Returns the stored id only while the wrapper is attached to a parent and the id is non-zero;
     * otherwise it returns 0.
     */
    public int getReferViewId() {
        return hasReferView() ? mReferViewId : 0;
    }

    public boolean hasReferView() {
        return getParent() != null && mReferViewId != 0;
    }

    /**
     * one_to_many_live uses the top timer and every other mode uses the lower one; the unused
     * container is set GONE so only one timer shows.
     */
    public void showTime(String time, eLectureType mode) {
        if (mode == eLectureType.one_to_many_live) {
            mTimerContainer.setVisibility(GONE);
            mTimerTopContainer.setVisibility(VISIBLE);
            mTimerTopTv.setText(time);
        } else {
            mTimerTopContainer.setVisibility(GONE);
            mTimerContainer.setVisibility(VISIBLE);
            mTimerTv.setText(time);
        }
    }

    /**
     * The counter is shown without a background, and the text is also written to the held user so
     * the held copy carries the latest count.
     */
    public void showFlower(String flower, eLectureType mode) {
        mFlowerTopContainer.setVisibility(VISIBLE);
        mFlowerTopContainer.setBackground(null);
        mFlowerCountTopTv.setText(flower);
        if (getHoldUser() != null) {
            getHoldUser().lectureFlower = flower;
        }
    }

    public void referFlowerCount(String flowerCount, eLectureType mode) {
        mFlowerCountTopTv.setText(flowerCount);
    }

    /**
     * 视图跟随一起显示隐藏
     *
     * @param visibility
     */
    public void showSendFlower(int visibility) {
        mSendFlowerContainer.setVisibility(visibility);
    }

    public void setOnClickSendFlowerListener(final onClickSendFlowerListener listener) {
        // The listener receives whatever user is held at click time, which may be null after
        // reset.
        mSendFlowerContainer.setOnClickListener(v -> listener.onClickSendFlower(getHoldUser()));
    }

    public interface onClickSendFlowerListener {
        void onClickSendFlower(SLiveOnlineUser onlineUser);
    }

    public void hideTime() {
        mTimerContainer.setVisibility(GONE);
        mTimerTopContainer.setVisibility(GONE);
    }

    /**
     * A null user leaves the tile unchanged. A light copy from transformToLightOnlineUser is held,
     * while the name, photo and flower count are read from the full object passed in.
     */
    private void showUserInfo(SLiveOnlineUser onlineUser, boolean mic, boolean showFlower, eLectureType mode) {
        Utils.showStackTrace(6);
        if (onlineUser == null) {
            return;
        }
        setHoldUser(SLiveOnlineUser.transformToLightOnlineUser(onlineUser));
        mNameTv.setVisibility(VISIBLE);
        mNameTv.setText(ShowUtils.getShowName(onlineUser));
        mNameTv.setVisibility(View.VISIBLE);
        photoUrl = onlineUser.photourl;
        displayUserAvatar();
        setMicShow(mic);
        // Hides the state overlay (for example a leave image) while keeping its layout space.
        mChangeStateImgv.setVisibility(INVISIBLE);
        if (showFlower) {
            showFlower(onlineUser.lectureFlower, mode);
        } else {
            mFlowerTopContainer.setVisibility(GONE);
        }
    }

    /**
     * Like showUserInfo, but shows the overlay with the go-to-platform image, forces the mic icon
     * on and takes the photo from the light copy.
     */
    public void showPlatformHolder(SLiveOnlineUser onlineUser) {
        if (onlineUser == null) {
            return;
        }
        SLiveOnlineUser simpleUser = SLiveOnlineUser.transformToLightOnlineUser(onlineUser);
        setHoldUser(simpleUser);
        mNameTv.setVisibility(VISIBLE);
        mNameTv.setText(ShowUtils.getShowName(onlineUser));
        mNameTv.setVisibility(View.VISIBLE);
        mChangeStateImgv.setVisibility(View.VISIBLE);
        SkinResourcesUtils.setImageResource(mChangeStateImgv, R.drawable.live_vedio_go_paltform_with_bg);
        photoUrl = simpleUser.photourl;
        displayUserAvatar();
        setMicShow(true);
    }

    private void displayUserAvatar() {
        // A null or empty photoUrl falls back to the default head drawable instead of a network
        // load.
        if (!TextUtils.isEmpty(photoUrl)) {
            Global.imageLoader.displayUserAvatar(photoUrl, mAvatarImgv);
        } else {
            SkinResourcesUtils.setImageResource(mAvatarImgv, R.drawable.ls_head);
        }
    }

    public void showUserInfo(SLiveOnlineUser onlineUser, boolean mic) {
        // The one-to-one form: mic as given, no flower counter.
        showUserInfo(onlineUser, mic, false, eLectureType.one_to_one_live);
    }

    public void showO2MTeacherLiteInfo(SLiveOnlineUser onlineUser) {
        // Teacher lite form: no mic icon and no flower counter.
        showO2MTeacherInfo(onlineUser, false);
    }

    public void showO2MTeacherInfo(SLiveOnlineUser onlineUser) {
        // Teacher form: mic shown, flower counter hidden; showO2MUserInfo with one argument shows
        // both.
        showO2MUserInfo(onlineUser, true, false);
    }

    public void showO2MTeacherInfo(SLiveOnlineUser onlineUser, boolean show) {
        showO2MUserInfo(onlineUser, show, false);
    }

    public void showO2MUserInfo(SLiveOnlineUser onlineUser) {
        showO2MUserInfo(onlineUser, true, true);
    }


    public void showO2MUserInfo(SLiveOnlineUser onlineUser, boolean mic, boolean withFlower) {
        showUserInfo(onlineUser, mic, withFlower, eLectureType.one_to_many_live);
    }

    /**
     * 无论是直播还是上墙，在有人时的默认头像显示（不带文字的）
     */
    public void setOnPlatFormEmptyWrapper() {
        SkinResourcesUtils.setImageResource(mAvatarImgv, R.drawable.img_default_head_student);
    }


    public void setUserLeave(boolean isTeacher) {
        // Acts only when no status callback is set or the callback reports no video for the
        // current id. When a ShareData is set and not living, the user's photo or the default head
        // goes into the overlay. When ShareData is null or living, a teacher or student leave
        // image is used instead.
        if (mILiveViewStatus == null || !mILiveViewStatus.isVideoAvaliable(getTxUserId())) {
            Utils.showStackTrace();
            if (mShareData != null && !mShareData.isLiving()) {
                if (!TextUtils.isEmpty(photoUrl)) {
                    Global.imageLoader.displayUserAvatar(photoUrl, mChangeStateImgv);
                } else {
                    SkinResourcesUtils.setImageResource(mChangeStateImgv, R.drawable.ls_head);
                }
            } else {
                SkinResourcesUtils.setImageResource(mChangeStateImgv, isTeacher ? R.drawable.img_default_live_teacher_leave : R.drawable.img_default_live_student_leave);
            }
            mChangeStateImgv.setVisibility(View.VISIBLE);
        }
    }

    public void showPrestrain() {
        // reset redraws the avatar from the previous photoUrl; setOnPlatFormEmptyWrapper then
        // replaces it with the default student head.
        reset();
        mNameTv.setVisibility(GONE);
        mMicImg.setVisibility(GONE);
        setOnPlatFormEmptyWrapper();
    }

    /**
     * Does nothing while no user is held; the send-flower button changes only when showGiveFlower
     * is true, and then follows showContent.
     */
    public void needShowWindowParts(boolean showContent, boolean showGiveFlower) {
        if (getHoldUser() != null) {
            mNameTv.setVisibility(showContent ? View.VISIBLE : View.GONE);
            if (showGiveFlower) {
                showSendFlower(showContent ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Stores the given user as is, not a light copy, hides the avatar and turns off the mic icon;
     * the user must be non-null because setHoldUser reads its id.
     */
    public void showPlatformUser(SLiveOnlineUser onlineUser) {
        setHoldUser(onlineUser);
        mAvatarImgv.setVisibility(GONE);
        mNameTv.setText(ShowUtils.getShowName(onlineUser));
        setMicShow(false);
    }

    /**
     * photoUrl is not cleared here, so displayUserAvatar shows the previous user's photo until
     * another user is set. The mic icon returns to the open state, and the lower timer is set GONE
     * while the top one is set INVISIBLE.
     */
    public void reset() {
        mHoldUser = null;
        mTxVideoView.setUserId(null);
        mMicImg.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.live_vedio_open_mkf));
        displayUserAvatar();
        mAvatarImgv.setVisibility(VISIBLE);
        if (mTxVideoView != null) {
            mTxVideoView.setVisibility(INVISIBLE);
        }
        mNameTv.setVisibility(INVISIBLE);
        mFlowerTopContainer.setVisibility(INVISIBLE);
        mTimerContainer.setVisibility(GONE);
        mTimerTopContainer.setVisibility(INVISIBLE);
    }

    /**
     * onlineUser must be non-null because its txImUserId is read right after storing it.
     */
    public void setHoldUser(SLiveOnlineUser onlineUser) {
        mHoldUser = onlineUser;
        setInvalid(onlineUser.txImUserId);
    }

    public SLiveOnlineUser getHoldUser() {
        return mHoldUser;
    }

    /**
     * Returns the same value as getKey: the held user's id, or null when the tile is empty.
     */
    public String getTxUserId() {
        return mHoldUser != null ? mHoldUser.txImUserId : null;
    }

    public void setTextPadding(int margin) {
        // Padding goes on the outer side of each text: left for the name, right for the timer and
        // the flower count.
        mNameTv.setPadding(margin, margin, 0, margin);
        mTimerTv.setPadding(0, margin, margin, margin);
        mFlowerCountTopTv.setPadding(0, margin, margin, margin);
    }

    public TextView getTimerTv() {
        return mTimerTv;
    }

    /**
     * Only swaps the icon; whether the icon is visible is controlled by setMicShow and
     * setFullScreenState.
     */
    public void setMicStatus(boolean close) {
        mMicImg.setImageDrawable(SkinResourcesUtils.getDrawable(close ? R.drawable.live_vedio_close_mkf : R.drawable.live_vedio_open_mkf));
    }

    public void setName(String name) {
        mNameTv.setText(name);
    }

    public void setTime(String time) {
        mTimerTv.setText(time);
    }

    public void setTopFlower(String count) {
        mFlowerCountTopTv.setText(count);
    }

    /**
     * true shows the video surface and hides the avatar; false shows the avatar and hides the
     * video.
     */
    public void initStatus(boolean firstFrameShown) {
        if (firstFrameShown) {
            showVideo();
        } else {
            showAvatar();
        }
    }

    /**
     * The video view is made INVISIBLE rather than GONE, so its surface keeps its size while the
     * avatar covers the tile.
     */
    public void showAvatar() {
        displayUserAvatar();
        mAvatarImgv.setVisibility(VISIBLE);
        if (getTxVideoView() != null) {
            getTxVideoView().setVisibility(INVISIBLE);
        }
        LSLogUtils.d("显示占位图");
    }

    public void hideAvatar() {
        mAvatarImgv.setVisibility(GONE);
        LSLogUtils.d("隐藏头像");
    }

    public void showVideo() {
        hideAvatar();
        if (getTxVideoView() != null) {
            getTxVideoView().setVisibility(VISIBLE);
        }
    }

    public void setStartStream(boolean started) {
        mStartStream = started;
    }

    public boolean isStartStream() {
        return mStartStream;
    }

    public void setGiveFlowerListener(View.OnClickListener listener) {
        if (mSendFlowerContainer != null) {
            mSendFlowerContainer.setOnClickListener(listener);
        }
    }

    /**
     * 显示赠送按钮
     */
    public void showGiveFlowerBtn() {
        // The button appears only when the global subject config has achievements enabled, and it
        // is re-enabled at the same time.
        if (mSendFlowerContainer != null && Global.subjectConfig.isHasAchievement()) {
            mSendFlowerContainer.setVisibility(View.VISIBLE);
            setGiveFlowerAble(true);
        }
    }

    /**
     * 隐藏赠送按钮
     */
    public void hideGiveFlowerBtn() {
        if (mSendFlowerContainer != null) {
            mSendFlowerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复赠送按钮可用
     */
    public void setGiveFlowerAble(boolean able) {
        if (mSendFlowerContainer != null) {
            mSendFlowerContainer.setEnabled(able);
        }
    }

    public void setFullView(View fullView) {
        this.fullView = fullView;
    }

    /**
     * Full screen always hides the mic icon; leaving it restores the icon from mMicShow instead of
     * forcing it on.
     */
    public void setFullScreenState(boolean fullMode) {
        this.fullScreen = fullMode;
        if (this.fullScreen) {
            mMicImg.setVisibility(View.GONE);
        } else {
            mMicImg.setVisibility(mMicShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }


    public void showLoading() {
        mLoadingView.setVisibility(VISIBLE);
    }

    public void dismissLoading() {
        mLoadingView.setVisibility(GONE);
    }

    /**
     * The snapshot drawable replaces the avatar image, so dismissSnapVideo has to reload the
     * avatar afterwards.
     */
    public void showSnapVideo(Drawable drawable) {
        mAvatarImgv.setImageDrawable(drawable);
        mAvatarImgv.setVisibility(VISIBLE);
        if (getTxVideoView() != null) {
            getTxVideoView().setVisibility(INVISIBLE);
        }
    }

    /**
     * The avatar is reloaded while hidden so that a later showAvatar shows the user's picture
     * instead of the old snapshot.
     */
    public void dismissSnapVideo() {
        mAvatarImgv.setVisibility(GONE);
        displayUserAvatar();
        if (getTxVideoView() != null) {
            getTxVideoView().setVisibility(VISIBLE);
        }
    }

    public void setShareData(ShareData shareData) {
        this.mShareData = shareData;
    }

    /**
     * The EntryList key is the held user's txImUserId, or null when the tile is empty, so empty
     * tiles all share a null key.
     */
    @Override
    public String getKey() {
        return mHoldUser != null ? mHoldUser.txImUserId : null;
    }

    public void setJustPlaceHolder(boolean placeHolder) {
        mJustPlaceHolder = placeHolder;
    }
}
