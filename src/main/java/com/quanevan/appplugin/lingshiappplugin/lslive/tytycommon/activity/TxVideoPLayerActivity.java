/*
 * Launches a video player screen and reports back how playback ended. Static launchers pack
 * playback options into Intent extras and start the screen through the caller's ActivityForResult
 * handler, and handleResult turns the returned code and extras into iPlayVideoListener callbacks.
 * The screen reads every option in initData, both on creation and when an existing instance is
 * reused through onNewIntent. On finish it stores the accumulated play duration and play count in
 * mResultData and returns mCurrentCode. That code is 178 by default and -1 after
 * makePlayCompleNormal.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.listener.iPlayVideoListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BVPhotoshowParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eScoreActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.UserUsage;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.io.Serializable;

public class TxVideoPLayerActivity extends BaseActivity {
    /**
     * Has the same value as Activity.RESULT_OK (-1), so a plain RESULT_OK result is also reported
     * to the listener as a completion.
     */
    public static final int COMPLETION_NORMAL_CODE = -1;
    public static final int PLAY_FAILED_CODE = 177;
    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String VID = "vid";
    private static final String kLessonId = ".kLessonId";
    private static final String kServiceParam = ".kServiceParam";
    private static final String kSetUsage = ".kSetUsage";
    /**
     * Controls mRegComplete, which gates canSendVideoPlayCompleteMessage. kSetUsage is the
     * separate flag that gates usage upload in submitUsage.
     */
    private static final String kRegComplete = "kRegComplete";
    private static final String kIsShowScore = "kIsShowScore";
    private static final String kIsFromCreation = "kIsFromCreation";
    private static final String kContentType = "kContentType";
    private static final String kIsOutTimeReview = "kIsOutTimeReview";
    public static final String kAcitionType = "actiontype";
    private static final String kIsDistinguishRole = "kIsDistinguishRole";
    private static final String kHasNextVideo = "kHasNextVideo";
    private static final String kParameter = "kParameter";
    private static final String kActivity = "kActivity";
    private static final String kContinueFromLastTime = "kContinueFromLastTime";
    private static final String kIsRememberVideoProgress = "kIsRememberVideoProgress";
    public static final String PLAY_DURATION = "playDuration";
    public static final String PLAY_TIEMS = "playTimes";
    private String mTitle;
    private String mLessonId;
    /**
     * Wall-clock start of the current play span, in milliseconds. Zero means no span is open,
     * which recordPlayDuration checks before adding anything.
     */
    private long mStartSysTimeMillis;
    /**
     * Whole seconds accumulated over all closed play spans. It is copied into mResultData under
     * PLAY_DURATION.
     */
    private int mPlayDuration;
    private int mPlayTimes;

    private boolean mHasUsage;
    private boolean mRegComplete;
    private boolean mIsShowScore = true;
    private boolean mIsOutTimeReview;
    private boolean isDistinguishRole = true;
    private boolean hasNextVieo = false;
    private String mUrl;
    private eContentType mContentType;

    private UserUsage mUserUsage = new UserUsage("TXVideoPlayer");
    private BVStoryBook mStoryBook;
    private Parameter mParameter;
    private int activityHasCode;
    /**
     * Result code sent back in finish. The default 178 matches no case in handleResult, so the
     * caller gets only duration and play-count callbacks.
     */
    private int mCurrentCode = 178;
    private boolean continueFromLastTime;
    private boolean isRememberVideoProgress;
    /**
     * Built up during the screen's life and handed to setResult in finish. Both PLAY_DURATION and
     * PLAY_TIEMS end up here.
     */
    private Intent mResultData = new Intent();

    /**
     * Book launcher with regComplete defaulting to true. When activity is null it does nothing,
     * because the overload below builds an Intent from it.
     */
    public static void openBookVideo(final BaseActivity activity, BVStoryBook storyBook, final iPlayVideoListener listener) {
        if (activity != null) {
            openBookVideo(activity, storyBook, true, listener);
        }
    }

    /**
     * Copies the book's fields into extras. The regComplete argument is stored under kSetUsage,
     * while kRegComplete is always put as true.
     */
    public static void openBookVideo(final BaseActivity activity, BVStoryBook storyBook, boolean regComplete, final iPlayVideoListener listener) {
        Intent intent = new Intent(activity, TxVideoPLayerActivity.class);
        intent.putExtra(TITLE, storyBook.getTitle());
        intent.putExtra(VID, storyBook.getVideoVid());
        intent.putExtra(URL, storyBook.getVideoUrl());
        intent.putExtra(kLessonId, storyBook.getLessonId());
        intent.putExtra(kSetUsage, regComplete);
        intent.putExtra(kRegComplete, true);
        intent.putExtra(kIsShowScore, storyBook.ismIsShowScore());
        intent.putExtra(kIsFromCreation, storyBook.isFromCreation());
        intent.putExtra(kContentType, storyBook.getContentType());
        intent.putExtra(kHasNextVideo, storyBook.isHasNextVideo());
        intent.putExtra(kContinueFromLastTime, storyBook.isContinueFromLastTime());
        intent.putExtra(kIsRememberVideoProgress, storyBook.isRememberVideoProgress());
        // With CLEAR_TOP and SINGLE_TOP, an instance already on top is reused and receives the
        // Intent through onNewIntent, which re-runs initData for the next video.
        if (storyBook.isHasNextVideo() || storyBook.isPlayNextVideo()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (storyBook.getOpenMode() == eOpenMode.outTime) {
            intent.putExtra(kIsOutTimeReview, true);
        }


        // If packing the book parameter throws, the launch still proceeds. In that case initData
        // finds no parameter and leaves mStoryBook as it was.
        try {
            KidsUtils.resultToIntent(intent, storyBook.asParameter());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ActivityForResult resultHandler = activity.getActivityForResult();
        if (resultHandler != null) {
            resultHandler.startActivityForResult(intent, (resultCode, data) -> handleResult(resultCode, data, listener));
        } else {
            LSLogUtils.dAli("resultHandler == null");
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Convenience overload that leaves the menu shown (isHideMenu false).
     */
    public static void start(ServiceParam serviceParam, final BaseActivity activity, String vid, String url, String title, String lessonId, boolean setUsage, final iPlayVideoListener listener, eContentType contentType) {
        start(serviceParam, activity, vid, url, title, lessonId, setUsage, listener, contentType, false);
    }

    /**
     * Fills in regComplete and isShowScore as true.
     */
    public static void start(ServiceParam serviceParam, final BaseActivity activity, String vid, String url, String title, String lessonId, boolean setUsage, final iPlayVideoListener listener, eContentType contentType, boolean isHideMenu) {
        start(serviceParam, activity, vid, url, title, lessonId, setUsage, true, true, listener, contentType, isHideMenu);
    }

    /**
     * Plays without usage upload or completion registration, since both setUsage and regComplete
     * are false. That makes canSendVideoPlayCompleteMessage always false for this launch.
     */
    public static void justPlay(ServiceParam serviceParam, final BaseActivity activity, String vid, String url, String title, String lessonId, final iPlayVideoListener listener, eContentType contentType) {
        start(serviceParam, activity, vid, url, title, lessonId, false, false, true, listener, contentType, false);
    }

    /**
     * Allows dragging and passes no Parameter, so the continue-from-last-time and
     * remember-progress extras are read back as false.
     */
    public static void start(ServiceParam serviceParam, final BaseActivity activity, String vid, String url, String title,
                             String lessonId, boolean setUsage, boolean regComplete, boolean isShowScore, final iPlayVideoListener listener, eContentType contentType,
                             boolean isHideMenu) {
        start(serviceParam, activity, vid, url, title, lessonId, setUsage, regComplete, isShowScore, listener, contentType, isHideMenu,
                true, null);
    }

    /**
     * Ties role distinction to the menu: hiding the menu turns isDistinguishRole off.
     */
    public static void start(ServiceParam serviceParam, final BaseActivity activity, String vid, String url, String title,
                             String lessonId, boolean setUsage, boolean regComplete, boolean isShowScore, final iPlayVideoListener listener, eContentType contentType,
                             boolean isHideMenu, boolean drag, Parameter parameter) {
        start(serviceParam, activity, vid, url, title, lessonId, setUsage, regComplete, isShowScore, listener, contentType, isHideMenu,
                !isHideMenu, drag, parameter);
    }

    /**
     * Full launcher; the other start overloads and justPlay funnel into it.
     */
    public static void start(ServiceParam serviceParam, final BaseActivity activity, String vid, String url, String title,
                             String lessonId, boolean setUsage, boolean regComplete, boolean isShowScore, final iPlayVideoListener listener, eContentType contentType,
                             boolean isHideMenu, boolean isDistinguishRole, boolean drag, Parameter parameter) {
        Intent intent = new Intent(activity, TxVideoPLayerActivity.class);
        intent.putExtra(kServiceParam, serviceParam);
        intent.putExtra(TITLE, title);
        intent.putExtra(VID, vid);
        intent.putExtra(URL, url);
        intent.putExtra(kLessonId, lessonId);
        intent.putExtra(kSetUsage, setUsage);
        intent.putExtra(kRegComplete, regComplete);
        intent.putExtra(kIsShowScore, isShowScore);
        intent.putExtra(kContentType, contentType);
        // isHideMenu becomes mForbidSpeed on the player side.
        intent.putExtra("forbidSpeedOrDrag", isHideMenu);
        intent.putExtra("drag", drag);
        intent.putExtra(kIsDistinguishRole, isDistinguishRole);
        intent.putExtra(kParameter, parameter);
        // Records which launching activity started the screen, by its hash code. initData reads
        // this back into activityHasCode.
        intent.putExtra(kActivity, activity.hashCode());
        // Evaluates to a boxed Boolean that may be null. When it is null, getBooleanExtra in
        // initData falls back to false.
        intent.putExtra(kContinueFromLastTime, parameter == null ? null : parameter.continueFromLastTime);
        intent.putExtra(kIsRememberVideoProgress, parameter == null ? null : parameter.isRememberVideoProgress);

        // Unlike openBookVideo, this path dereferences the handler directly, so the caller's
        // getActivityForResult must not return null.
        ActivityForResult resultHandler = activity.getActivityForResult();
        resultHandler.startActivityForResult(intent, (resultCode, data) -> handleResult(resultCode, data, listener));
    }


    /**
     * Minimal launcher for a recorded video with only URL and title. Every other option takes its
     * default in initData: no usage upload, no completion registration, score shown and dragging
     * allowed.
     */
    public static void start(ServiceParam serviceParam, final BaseActivity activity, String url, String title, final iPlayVideoListener listener) {
        LSLogUtils.dLiveTag("LIVE_RECORD_VIDEO", "start video player activity. url: " + url + " title: " + title);

        Intent intent = new Intent(activity, TxVideoPLayerActivity.class);
        intent.putExtra(kServiceParam, serviceParam);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);

        ActivityForResult resultHandler = activity.getActivityForResult();
        resultHandler.startActivityForResult(intent, new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                handleResult(resultCode, data, listener);
            }
        });
    }


    /**
     * Maps the result code to exactly one outcome callback, or none for other codes such as 178.
     * Afterwards it reports duration and play count from the extras. The listener may be null, in
     * which case only logging happens.
     */
    private static void handleResult(int resultCode, Intent data, iPlayVideoListener listener) {
        switch (resultCode) {
            case PLAY_FAILED_CODE:
                if (listener != null) {
                    listener.onError();
                }
                LSLogUtils.dLiveTag("LIVE_RECORD_VIDEO", "play video failed");
                break;
            case RESULT_CANCELED:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case COMPLETION_NORMAL_CODE:
                if (listener != null) {
                    listener.onCompletion();
                }
                break;
        }
        if (data != null) {
            // A zero duration is treated as nothing measured and is not reported. For example, a
            // finish that never closed a play span sends no getPlayDuration call.
            int playDuration = data.getIntExtra(PLAY_DURATION, 0);
            if (playDuration != 0 && listener != null) {
                listener.getPlayDuration(playDuration);
            }
            // The play count is reported whenever extras are present, including 0.
            int playTime = data.getIntExtra(PLAY_TIEMS, 0);
            if (listener != null) {
                listener.getPlayTimes(playTime);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer_tx);
        initData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    /**
     * Resets every option from the given Intent, using the same defaults whether called from
     * onCreate or onNewIntent. A missing extra therefore reverts the field to its default rather
     * than keeping the previous video's value. The one exception is mStoryBook, which is replaced
     * only when a book parameter can be read.
     */
    private void initData(Intent intent) {
        BVPhotoshowParameter parameter = KidsUtils.resultFromIntent(intent, BVPhotoshowParameter.class);
        if (parameter != null) {
            mStoryBook = (BVStoryBook) parameter.createPhotoshow();
        }
        mParameter = (Parameter) intent.getSerializableExtra(kParameter);
        activityHasCode = intent.getIntExtra(kActivity, 0);
        mLessonId = intent.getStringExtra(kLessonId);
        mHasUsage = intent.getBooleanExtra(kSetUsage, false);
        mRegComplete = intent.getBooleanExtra(kRegComplete, false);
        mIsShowScore = intent.getBooleanExtra(kIsShowScore, true);
        mForbidSpeed = intent.getBooleanExtra("forbidSpeedOrDrag", false);
        mDrag = intent.getBooleanExtra("drag", true);
        mContentType = (eContentType) intent.getSerializableExtra(kContentType);
        mIsOutTimeReview = intent.getBooleanExtra(kIsOutTimeReview, false);
        isDistinguishRole = intent.getBooleanExtra(kIsDistinguishRole, true);
        mUrl = intent.getStringExtra(URL);
        hasNextVieo = intent.getBooleanExtra(kHasNextVideo, false);
        continueFromLastTime = intent.getBooleanExtra(kContinueFromLastTime, false);
        isRememberVideoProgress = intent.getBooleanExtra(kIsRememberVideoProgress, false);
        mTitle = intent.getStringExtra(TITLE);
    }

    /**
     * Closes the open play span. For example, a start of 10000 ms and a current time of 75500 ms
     * adds 65 seconds, with the fraction truncated. Zeroing the start afterwards stops a second
     * call from counting the same span twice.
     */
    private void recordPlayDuration() {
        if (mStartSysTimeMillis != 0) {
            mPlayDuration += (int) ((System.currentTimeMillis() - mStartSysTimeMillis) / 1000);
            mStartSysTimeMillis = 0;
            mResultData.putExtra(PLAY_DURATION, mPlayDuration);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Declared here but assigned in initData. The initial values match initData's defaults.
     */
    private boolean mForbidSpeed = false;
    private boolean mDrag = true;

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Handles the action a child screen returns. An action string that is not an eScoreActionType
     * constant name makes valueOf throw. Action types other than the two handled are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String action = data.getStringExtra(kAcitionType);
            data.getIntExtra("kUnDoneCycleTimes", -1);
            if (action != null) {
                eScoreActionType actionType = eScoreActionType.valueOf(action);
                switch (actionType) {
                    case GoNext:
                        // When another video follows, the screen stays open and its play count
                        // restarts at zero. The return skips the finish below.
                        if (hasNextVieo) {
                            Global.var.messageHandler.sendMessage(177, null);
                            mPlayTimes = 0;
                            return;
                        }
                        // Sends the Parameter's comeFrom when it is set, and otherwise this
                        // activity itself.
                        Global.var.messageHandler.sendMessage(10, mParameter == null || TextUtils.isEmpty(mParameter.comeFrom) ? this : mParameter.comeFrom);
                        finish();
                        break;
                    case BackToBookView:
                        Global.var.messageHandler.sendMessage(92, null);
                        finish();
                        break;

                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // While forced to portrait in an app that is not portrait-only, the first back press
        // rotates to landscape instead of leaving. A later press leaves normally.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !Global.isPortraitApp()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The open play span must be closed before the result is set, so that the final duration
        // is included. setResult has to run before super.finish for the caller to receive the
        // result.
        recordPlayDuration();
        mResultData.putExtra(PLAY_TIEMS, mPlayTimes);
        setResult(mCurrentCode, mResultData);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Switches the result to normal completion so that handleResult calls onCompletion, and stores
     * the duration gathered so far.
     */
    private void makePlayCompleNormal() {
        mResultData.putExtra(PLAY_DURATION, mPlayDuration);
        mCurrentCode = COMPLETION_NORMAL_CODE;
    }

    private boolean canSendVideoPlayCompleteMessage() {
        // True only when the role check passes (either roles are not distinguished or the user is
        // a member), the score is shown, completion registration is on, and this is not an
        // out-of-time review.
        return (!isDistinguishRole || Global.user.amIMember()) && mIsShowScore && mRegComplete && !mIsOutTimeReview;
    }

    /**
     * 提交使用时长
     */
    private void submitUsage() {
        // The duration is reset on every path, including when nothing is uploaded, so time from a
        // non-member or from an unlabeled lesson is discarded rather than carried over.
        mUserUsage.addDuration();
        if (Global.user.amIMember() && mHasUsage && !TextUtils.isEmpty(mLessonId)) {
            int duration = mUserUsage.getDuration() / 1000;
            // For Agc content the book's content id keys the upload instead of the lesson id. The
            // early return therefore needs its own reset.
            if (mStoryBook != null && mStoryBook.getContentType() == eContentType.Agc) {
                Global.user.usage.setAgcVideoDurationNow(mStoryBook.getContentId(), duration);
                mUserUsage.resetDuration();
                return;
            }
            //上传播放时长
            Global.user.usage.setVideoDurationNow(mLessonId, duration, mContentType);
        }
        mUserUsage.resetDuration();
    }

    /**
     * Launch options passed whole under kParameter and read back with getSerializableExtra, which
     * is why the class is Serializable. The continue and remember flags are private but still
     * readable by the enclosing activity.
     */
    public static class Parameter implements Serializable {
        public String title;
        public eOpenMode openMode;
        public String comeFrom;
        public boolean hasLoopPlay;
        public boolean isTaskDone;
        public boolean isFromTask;
        public String taskId;
        public boolean isHideMenu;
        private boolean continueFromLastTime;
        private boolean isRememberVideoProgress;

        /**
         * Copies every builder field, so a Parameter reflects the builder's state at build time.
         */
        public Parameter(Builder builder) {
            this.isHideMenu = builder.isHideMenu;
            this.title = builder.title;
            this.openMode = builder.openMode;
            this.comeFrom = builder.comeFrom;
            this.hasLoopPlay = builder.hasLoopPlay;
            this.isTaskDone = builder.isTaskDone;
            this.isFromTask = builder.isFromTask;
            this.taskId = builder.taskId;
            this.continueFromLastTime = builder.continueFromLastTime;
            this.isRememberVideoProgress = builder.isRememberVideoProgress;
        }

        /**
         * Only some fields have fluent setters. The rest, such as isTaskDone (default true) and
         * isFromTask (default false), are public fields set directly before build.
         */
        public static final class Builder {
            private boolean isHideMenu;
            private String title;
            private eOpenMode openMode;
            private String comeFrom;
            public boolean hasLoopPlay;
            public boolean isTaskDone = true;
            public boolean isFromTask = false;
            public String taskId;
            public boolean continueFromLastTime;
            public boolean isRememberVideoProgress;

            public Builder() {
            }

            public Builder setHideMenu(boolean val) {
                isHideMenu = val;
                return this;
            }

            public Builder setTitle(String val) {
                title = val;
                return this;
            }

            public Builder setOpenMode(eOpenMode val) {
                openMode = val;
                return this;
            }

            public Builder setComeFrom(String val) {
                comeFrom = val;
                return this;
            }

            public Builder setHasLoopPlay(boolean val) {
                hasLoopPlay = val;
                return this;
            }


            public Parameter build() {
                return new Parameter(this);
            }
        }
    }


}
