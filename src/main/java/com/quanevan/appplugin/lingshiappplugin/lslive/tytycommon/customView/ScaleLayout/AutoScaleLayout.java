/*
 * Overlays a zoomable page image with tappable regions, one per item of the page model, and shows
 * a bubble popup with text, translation, score and a search action next to the selected region.
 * The zoomable view reports its displayed rectangle through the listener returned by
 * getOnMatrixChangedListener, and every region, index label, checkbox and overlay view is
 * positioned from that rectangle. createPointReadBtns builds the region views from the page model,
 * so setPhotoShowPageModel must come first, and getOnMatrixChangedListener must be called with the
 * PhotoView before rectangles arrive because positioning reads its scale. AutoScaleLayoutHelper
 * places the popup relative to the selected view, and a main-looper handler hides everything after
 * a delay.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.AntiShakeUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.DcpConversionArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.DcpConversionArguResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.ScreenUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.photoview.OnMatrixChangedListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.photoview.PhotoView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.WordsClickListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.BitmapUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.ImageSelectedSwitch;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.PointReadImageViewHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread.iPointChosenData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread.iPointRecordAudioData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.EvaluateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.iEvaluateResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DrawableScaleUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ImageUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.iPhotoshowStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.iPhotoshowStatusV2;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.OnClickUntils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout.AutoScaleLayoutHelper.CallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AutoScaleLayout extends AutoRelativeLayout implements WordsClickListener,CallBack {
    /**
     * Font asset loaded in beforhandShowCaption and applied to both caption views when a converted
     * caption arrives.
     */
    private String TYPEFACE_TONE = "fonts/tone.ttf";
    private static final String TAG = "AutoScaleLayout";

    /**
     * The three sizes below are design units that are converted by
     * AutoUtils.getSizePercentHeightPx and then multiplied by the current zoom scale in
     * updatePointReadBtn.
     */
    private final int POINT_READ_TEXTVIEW_WIDTH = 24;
    private final int POINT_READ_CHECK_BOK_WIDTH = 28;
    private final int POINT_READ_TEXTVIEW_TEXTSIZE = 5;

    /**
     * Screen size read in initPop, both at construction and on each configuration change.
     */
    private int screenWidth, screenHeight;
    private AutoScaleLayoutHelper helper;
    private PhotoView photoView;

    /**
     * One switch per page item. push and pop both work on the head of the list, and loops walk it
     * from the head, so the loop counter is the item index passed to getPointReadItem.
     */
    private LinkedList<ImageSelectedSwitch> mPointBtnSwitchs;
    /**
     * Gates repositioning: while false, rectangle updates skip the region views, and
     * showHidePointRead catches up when it turns back on.
     */
    private boolean mShowPointRead = false;
    private boolean mShowPointReadBlurView = false;
    /**
     * Last displayed image rectangle, copied in updatePageItemsRect and reset to null when the
     * regions are rebuilt.
     */
    private RectF mPrevRect = null;
    /**
     * Reference rectangle, set by the first update and replaced whenever the orientation flips;
     * isScaled compares mPrevRect against it.
     */
    private RectF originalRect = null;

    private iPointReadChooseListener mChoosePointReadItemListener = null;
    private Bitmap mPhotoShowBitmap;//当前页的位图

    public Bitmap getPhotoShowBitmap() {
        return mPhotoShowBitmap;
    }

    public void setPhotoShowBitmap(Bitmap photoShowBitmap) {
        mPhotoShowBitmap = photoShowBitmap;
    }

    /**
     * Mirrors the close button visibility set by showHidePopClose, so that showPop can restore it.
     */
    private boolean canClose = true;
    private ImageView ivClose;
    private View viewClose;
    private LinearLayout linearPopFollowBubbleParent;
    private AutoLinearLayout llActionBar;
    private AutoLinearLayout llSearch;
    /**
     * When true, a click that pointBtnClick rejects deselects everything instead of being ignored.
     */
    private boolean mCanReset;//是否可以重复点击取消选中
    //查词

    private OnSearchWordsListener onSearchWordsListener;
    public void setCanReset(boolean mCanReset) {
        this.mCanReset = mCanReset;
    }

    /**
     * Stays null unless the constructor receives a status object that implements the V2 interface;
     * most popup paths then do nothing.
     */
    private iPhotoshowStatusV2 mPhotoshowStatus;
    private TextView tvTrans;
    private AutoConstraintLayout popLayout;
    private AutoConstraintLayout popScoreLayout;
    private TextView tvScore;
    private ScrollView scrollView;
    private TextView tvTrans2;
    private PhotoShowPageModel pageDataModel;
    /**
     * Optional click gate for single-choice mode: a true result selects the item, and without a
     * gate every click selects.
     */
    private iPointReadBtnListener pointBtnClick;
    /**
     * Image view of the selected region, which is the anchor handed to the helper. When it is
     * null, refreshPop and refreshPopExactly return at once.
     */
    private View selctView;

    /**
     * Message codes. DELAY_TWENTY_SECOND also serves as the number of seconds in hidePopDelay20.
     */
    private static final int DELAY_ONE_SECOND = 1;
    private static final int DELAY_TWENTY_SECOND = 20;

    /**
     * Both message codes end in stopAllScaleAnimation, which also hides the popup. Returning false
     * leaves the message to the handler's default handling.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DELAY_ONE_SECOND:
                case DELAY_TWENTY_SECOND: {
                    stopAllScaleAnimation();
                    break;
                }
            }
            return false;
        }
    });
    /**
     * Maps a raw evaluation score to its converted display value, so that repeated refreshes of
     * the same result show the same number.
     */
    private HashMap<Float, Integer> mRandomScoreMap = new HashMap<>();
    /**
     * Converted caption texts keyed by the original text, so an item that was already converted
     * needs no new service call.
     */
    HashMap<String,String > mCacheConvert = new HashMap<>();


    private OnMatrixChangedListener onMatrixChangedListener;
    /**
     * Orientation taken from the rectangle itself: portrait when its right edge is less than its
     * bottom edge.
     */
    private boolean isPortrait = false;

    /**
     * When true, showPopOrCalArea does not show or position the popup.
     */
    public boolean isBreakDownSentences;

    public AutoScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Programmatic constructor. The status is kept only if it implements iPhotoshowStatusV2, and
     * the listener receives the text from the search button.
     */
    public AutoScaleLayout(Context context, iPhotoshowStatus photoshowStatus,OnSearchWordsListener onSearchWordsListener) {
        super(context);
        if(photoshowStatus instanceof iPhotoshowStatusV2){
            this.mPhotoshowStatus = (iPhotoshowStatusV2)photoshowStatus;
        }
        this.onSearchWordsListener = onSearchWordsListener;
        init();
    }

    /**
     * Inflates the two popups without attaching them, because createPointReadBtns adds them after
     * the region views. It also wires the close, search and scroll clicks, and creates the helper
     * before initPop, which calls it.
     */
    private void init() {
        setBackgroundColor(Color.TRANSPARENT);

        popLayout = (AutoConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.pop_follow_bubble, this, false);
        popScoreLayout = (AutoConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.pop_follow_bubble_score, this, false);
        popLayout.setVisibility(INVISIBLE);
        tvTrans = (TextView) popLayout.findViewById(R.id.tv_follow_bubble);
        tvScore = (TextView) popScoreLayout.findViewById(R.id.tv_score_text);
        scrollView = (ScrollView) popLayout.findViewById(R.id.sv_follow_bubble);
        ivClose = (ImageView) popLayout.findViewById(R.id.iv_close);
        llSearch = (AutoLinearLayout) popLayout.findViewById(R.id.ll_search);
        helper = new AutoScaleLayoutHelper(getContext(), this, popLayout, popScoreLayout);
        helper.updateShowScore(false);
        tvTrans2 = (TextView)popLayout.findViewById(R.id.tv_follow_bubble_translate);
        llActionBar = (AutoLinearLayout) popLayout.findViewById(R.id.ll_actionBar);
        viewClose = popLayout.findViewById(R.id.view_close);
        linearPopFollowBubbleParent = (LinearLayout)popLayout.findViewById(R.id.linear_popFollowBubble_parent);

        // Bubble border of 4 and corner radius of 16 design units, scaled to the screen and
        // applied to the scroll view's shape background.
        int borderWidth = Global.var.scale.size().scaleX(4,4);
        int radius = Global.var.scale.size().scaleX(16,16);
        UIUtils.setShapeBg(scrollView, SkinResourcesUtils.getColor(R.color.white), radius, borderWidth, SkinResourcesUtils.getColor(R.color.ls_color_theme));

        // Clicks within 200 ms of the previous one are dropped. Closing stops the region
        // animation, hides the popup and stops record playback.
        ivClose.setOnClickListener(v -> {
            if(OnClickUntils.isDispatchClickWithout(200)){
                stopAllScaleAnimation();
                if(mPhotoshowStatus != null)
                    mPhotoshowStatus.closeRecordPlay();
            }
        });
        // The larger close area simply replays the close icon's click.
        viewClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClose.callOnClick();
            }
        });
        // Dropped within one second of the last click or without a status object. Otherwise it
        // closes the popup and playback and passes the current item text to the search listener.
        llSearch.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v, 1000L)||mPhotoshowStatus == null)
                return;
            stopAllScaleAnimation();
            mPhotoshowStatus.closeRecordPlay();
            String text = mPhotoshowStatus.getCurText();

            if (onSearchWordsListener != null)
                onSearchWordsListener.onClickSearchWords(text);
        });
        // Tapping the bubble body closes it the same way the close icon does.
        scrollView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClickUntils.isDispatchClickWithout(200)) {
                    stopAllScaleAnimation();
                    if(mPhotoshowStatus != null){
                        mPhotoshowStatus.closeRecordPlay();
                    }
                }
            }
        });

        if (mPointBtnSwitchs == null)
            mPointBtnSwitchs = new LinkedList<>();

        // Logs the new rectangle, then hands it to updatePageItemsRect, which repositions every
        // region.
        onMatrixChangedListener = new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                Log.v(TAG, String.format("onMatrixChanged: top %d, lef %d, width %d, height %d switches %d",
                        (int) rect.top, (int) rect.left, (int) (rect.right - rect.left), (int) (rect.bottom - rect.top), mPointBtnSwitchs.size()));

                updatePageItemsRect(rect);
            }
        };

        // Reads the screen size and lets the helper adapt to it.
        initPop();
    }

    public void setPhotoShowPageModel(PhotoShowPageModel pageModel) {
        pageDataModel = pageModel;
    }

    public void setChoosePointReadItemListener(iPointReadChooseListener listener) {
        mChoosePointReadItemListener = listener;
    }

    public void setPointBtnClick(iPointReadBtnListener pointBtnClick) {
        this.pointBtnClick = pointBtnClick;
    }

    /**
     * True when any edge has moved more than 10 px from the reference rectangle; for example, left
     * edges of 0 and 15 differ by 15, so the page counts as scaled. Without both rectangles it
     * returns false.
     */
    public boolean isScaled() {
        if (mPrevRect != null && originalRect != null) {
            return ( Math.abs(mPrevRect.left - originalRect.left) > 10 ||
                    Math.abs(mPrevRect.right - originalRect.right) > 10 ||
                    Math.abs(mPrevRect.top - originalRect.top) > 10 ||
                    Math.abs(mPrevRect.bottom - originalRect.bottom) > 10);
        }
        return false;
    }

    /**
     * Makes the switch list match the page item count. With 5 items and 3 switches, 2 new switches
     * are created and none removed; with 2 items and 5 switches, 3 are popped and released to the
     * holder. It then installs click handling for the current mode.
     */
    public void createPointReadBtns(PointReadImageViewHolder holder) {
        if (holder != null) {
            // Clearing the last rectangle makes isScaled false until the next matrix update.
            mPrevRect = null;

            // Stays 0 without a page model or without point-read data, so every existing switch is
            // removed below.
            int readCount = 0;//整张图上点阅的数量
            if (pageDataModel != null && pageDataModel.hasPointRead()) {
                readCount = pageDataModel.pointReadPage.getItems().size();
            }

            List<ImageSelectedSwitch> tempPointBtnSwitchs = new ArrayList<>();
            while (readCount > mPointBtnSwitchs.size()) {
                ImageSelectedSwitch newSwitch = holder.getNewSwitch(pageDataModel.pointReadPage, pageDataModel.multipleChoose);
                // If the holder cannot supply a switch, the method returns here, before the popups
                // are re-added and before any listeners are set.
                if(newSwitch==null){
                    return;
                }
                tempPointBtnSwitchs.add(newSwitch);
                mPointBtnSwitchs.push(newSwitch);
                addView(newSwitch.getImageView());
                if (newSwitch.getTextView() != null)
                    addView(newSwitch.getTextView());
                if (newSwitch.getCheckBox() != null)
                    addView(newSwitch.getCheckBox());
            }
            // Overlay views are added after all the new image, label and checkbox views, so they
            // are drawn above them.
            for (ImageSelectedSwitch bs : tempPointBtnSwitchs) {
                if (bs.getBlurView() != null) {
                    bs.getBlurView().setVisibility(GONE);
                    addView(bs.getBlurView());
                }
            }
            // The popups are removed and added again so that they are the last children and draw
            // above every region and overlay.
            removeView(popLayout);
            removeView(popScoreLayout);
            addView(popLayout);
            addView(popScoreLayout);
            int removeCount = mPointBtnSwitchs.size() - readCount;
            while (removeCount > 0) {
                // Each removed switch loses its click listener and all of its views before it goes
                // back to the holder.
                ImageSelectedSwitch remove = mPointBtnSwitchs.pop();
                (remove.getImageView()).setOnClickListener(null);
                removeView(remove.getImageView());
                if (remove.getTextView() != null)
                    removeView(remove.getTextView());
                if (remove.getCheckBox() != null)
                    removeView(remove.getCheckBox());
                if (remove.getBlurView() != null)
                    removeView(remove.getBlurView());
                holder.removeSwitch(remove);
                removeCount--;
            }
            int index = 0;
            //是否可以多选
            if (pageDataModel != null && pageDataModel.multipleChoose) {
                for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
                    final int finalIndex = index;
                    bs.getImageView().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (mChoosePointReadItemListener != null && pageDataModel != null && pageDataModel.hasPointRead()) {
                                boolean isSelected = mChoosePointReadItemListener.onClickItem(pageDataModel.getPointReadItem(finalIndex));
                                bs.setChecked(isSelected);
                                bs.setOn(isSelected);
                            }
                        }
                    });
                    // A checkbox click is routed through the region's click handler, so both paths
                    // share one behaviour.
                    final ImageView cbox = bs.getCheckBox();
                    if (cbox != null) {
                        cbox.setOnClickListener(v -> bs.getImageView().callOnClick());
                    }
                    index++;
                }
            }
            //单选
            else {
                for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
                    // Items marked needBlur are blurred and get no click listener on the region or
                    // the checkbox.
                    if (pageDataModel.getPointReadItem(index).needBlur) {
                        bs.setNeedBlur(true);
                        bs.getImageView().setOnClickListener(null);
                        ImageView cbox = bs.getCheckBox();
                        if (cbox != null) {
                            cbox.setOnClickListener(null);
                        }
                    } else {
                        bs.setNeedBlur(false);

                        final int finalIndex = index;
                        bs.getImageView().setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dropped within 300 ms of the previous click. A repeat click on
                                // the region already selected is ignored while its popup is
                                // visible, and a click on another region goes through.
                                if (OnClickUntils.isDispatchClickWithout(300)) {
                                    if ((selctView != v) || (popLayout.getVisibility() != View.VISIBLE)) {
                                        // Cancels any pending delayed hide so it cannot close the
                                        // popup for this new selection.
                                        removeAllCallBack();
                                        showHidePopClose(true);
                                        if(mPhotoshowStatus!=null) {
                                            mPhotoshowStatus.closeRecordPlay();
                                        }
                                        if (photoView != null) {
                                            photoView.setPointNoTouch();
                                        }
                                        if (pointBtnClick != null) {
                                            if (pointBtnClick.onClickItem(finalIndex)) {
                                                selectItem(finalIndex);
                                            } else if (mCanReset) {
                                                selectItem(-1);
                                            }
                                        } else {
                                            selectItem(finalIndex);
                                        }
                                        selctView = v;
                                        // The popup is refreshed only after the selection
                                        // animation ends, and only when this switch was not
                                        // already animating.
                                        if (!bs.isAnimationPlay()) {
                                            stopAllScaleAnimation();
                                            bs.startScaleAnimation(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    if (selctView != null) {
                                                        // Posting to the view runs refreshPop on its next
                                                        // message-queue pass, after the animation callback
                                                        // returns.
                                                        selctView.post(() -> refreshPop());
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        if (photoView != null) {
                                            photoView.setPointNoTouch();
                                        }
                                        LSLogUtils.e("由于重复点击，不能点");
                                    }
                                } else {
                                    if (photoView != null) {
                                        photoView.setPointNoTouch();
                                    }
                                    LSLogUtils.e("由于快速点击，不能点");
                                }
                            }
                        });
                        final ImageView cbox = bs.getCheckBox();
                        if (cbox != null) {
                            cbox.setOnClickListener(v -> bs.getImageView().callOnClick());
                        }
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Reads the new screen size and repositions the popup at the current selection.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        initPop();
        refreshPopExactly();
    }

    private void initPop() {
        int[] pair = ScreenUtils.getScreenSize(getContext(), true);
        screenWidth = pair[0];
        screenHeight = pair[1];

        helper.updateConfigChange();
    }

    /**
     * In point-read mode the popup content is filled only for the page the status reports as
     * current. Another page clears both captions and just repositions. Outside point-read mode
     * everything is stopped and hidden.
     */
    private void refreshPop() {
        if (selctView == null) {
            return;
        }
        if (mPhotoshowStatus != null && mPhotoshowStatus.isPointReadMode()) {
            if (mPhotoshowStatus != null && mPhotoshowStatus.getCurrentIndex() == pageDataModel.pageIndex) {
                updatePopUI(false);
                scrollView.scrollTo(0, 0);
                // When both captions are empty after trimming, the popup is hidden rather than
                // shown empty.
                if (tvTrans.getText().toString().trim().isEmpty() && tvTrans2.getText().toString().trim().isEmpty()) {
                    hidePop();
                } else {
                    showPopOrCalArea();
                }
            } else {
                tvTrans.setText("");
                tvTrans.setVisibility(GONE);
                tvTrans2.setText("");
                tvTrans2.setVisibility(GONE);
                refreshPopExactly();
            }
        } else {
            stopAllScaleAnimation();
        }
    }

    /**
     * Shows the bubble parts and has the helper place the popup next to the selected view, unless
     * sentence breakdown is on.
     */
    private void showPopOrCalArea() {
        if(selctView != null&&!isBreakDownSentences) {
            showPop();
            helper.show(selctView);
        }
    }

    /**
     * Repositions the popup with helper.update instead of helper.show, for layout changes while a
     * selection exists.
     */
    private void refreshPopExactly() {
        if (selctView == null) {
            return;
        }
        showPop();
        helper.update(selctView);
    }

    /**
     * Reapplies the close visibility from canClose, because the popup may have been rebuilt since
     * showHidePopClose ran.
     */
    private void showPop(){
        linearPopFollowBubbleParent.setVisibility(VISIBLE);
        setSearchWordsShow();
        ivClose.setVisibility(canClose ? VISIBLE : INVISIBLE);
        viewClose.setVisibility(canClose ? View.VISIBLE : View.INVISIBLE);
    }
    /**
     * Hides only the text popup. The helper is told to drop the score popup.
     */
    public void hidePop() {
        popLayout.setVisibility(INVISIBLE);
        helper.updateShowScore(false);
    }

    public void setScoreText(String score) {
        tvScore.setText(score);
        helper.updateShowScore(true);
    }

    public void hideScoreText() {
        tvScore.setText("");
        helper.updateShowScore(false);
    }

    /**
     * When the item supports evaluation, is not recording and has a result, the captions come from
     * the result and the score is shown unless showEvaluateView is true. Otherwise it falls back
     * to the plain caption and no score.
     */
    public void updatePopUI(boolean showEvaluateView) {
        hideScoreText();
        if (mPhotoshowStatus != null) {
            mPhotoshowStatus.hasRecordThisPageItem();
            boolean supportEvaluate = mPhotoshowStatus.supportEvaluateThisPageItem();
            iEvaluateResult result = mPhotoshowStatus.evaluateResultThisPageItem();

            if (supportEvaluate && !mPhotoshowStatus.isRecordingStatus()) {
                if (result != null) {
                    // The converted score is computed once per raw score. For example, a second
                    // refresh with the same raw score reuses the stored value instead of
                    // converting again.
                    if (mRandomScoreMap.get(getScore(result)) == null) {
                            mRandomScoreMap.put(getScore(result), EvaluateUtils.iflyScoreToQuanevan(getScore(result)));
                    }
                    String scoreText = mRandomScoreMap.get(getScore(result)) + "";
                    if(!showEvaluateView){
                        setScoreText(scoreText);
                   }
                    // The span text is built with word clicks enabled only when the evaluate view
                    // is not shown, and this layout is passed as the words-click listener.
                    CharSequence spanText = result.getSpanText(tvTrans,getContext().getResources(),!showEvaluateView,this);
                    tvTrans.setText(spanText);
                    String transText = result.getTransText();
                    tvTrans2.setText(transText);
                    if (TextUtils.isEmpty(spanText))
                        tvTrans.setVisibility(GONE);
                    else
                        tvTrans.setVisibility(VISIBLE);

                    // The translation line follows canShowTranslateText, which also lets it show
                    // when the lesson text is empty.
                    if(canShowTranslateText(spanText,transText))
                        tvTrans2.setVisibility(VISIBLE);
                    else
                        tvTrans2.setVisibility(GONE);

                    setSearchWordsShow();
                } else {
                    beforhandShowCaption();
                    hideScoreText();
                }
            } else {
                beforhandShowCaption();
                hideScoreText();
            }
        }
    }

    /**
     * The search bar appears only if the caption has clickable words and the account allows lesson
     * translation. The action bar is toggled with it.
     */
    private void setSearchWordsShow() {
        if (SpannableStringHelper.haveClickWords(tvTrans.getText().toString()) && Global.user.adInst.instExtendConfig.hasShowLessonTranslation) {
            llSearch.setVisibility(View.VISIBLE);
            llActionBar.setVisibility(View.VISIBLE);
        } else {
            llSearch.setVisibility(View.GONE);
            llActionBar.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the captions from the current item text. When the account uses simple conversion, the
     * converted text comes from the cache or from a service call. Otherwise the original text is
     * shown at once.
     */
    public void beforhandShowCaption() {
        boolean hasInstExtendConfig = Global.user.adInst != null && Global.user.adInst.instExtendConfig != null;
        String orgText = EvaluateUtils.getOriShowText(mPhotoshowStatus.getCurText());
        if(hasInstExtendConfig && Global.user.adInst.instExtendConfig.whetherUseSimpleClear){
            String convertResult = mCacheConvert.get(orgText);
            // Cache hit: the converted text is shown and the popup repositioned immediately, with
            // no request.
            if(!TextUtils.isEmpty(convertResult)){
                setTip(convertResult,mPhotoshowStatus.getCurTransText());
                refreshPopExactly();
            }

            else {
                // Both captions are cleared while the request runs, so text from the previous item
                // is not left showing.
                if(tvTrans != null){
                    tvTrans.setText("");
                    tvTrans.setVisibility(GONE);
                }
                if(tvTrans2!= null){
                    tvTrans2.setText("");
                    tvTrans2.setVisibility(GONE);
                }
                String[] orgWords = new String[]{orgText};
                DCPService.userConversionService.getConvert(new DcpConversionArgu(orgWords), new onServiceListener<DcpConversionArguResponse>() {
                    @Override
                    public void onFinish(DcpConversionArguResponse result, Exception e) {
                        // On success the first result is cached before the staleness check, so a
                        // later visit to that text hits the cache. The popup is updated only if
                        // the current item text still matches the text that was sent.
                        if(ServiceUtils.checkServiceResponse(null,result,e)){
                            String[] resultList = result.resultList;
                            mCacheConvert.put(orgText,resultList[0]);
                            if (!TextUtils.equals(orgText, EvaluateUtils.getOriShowText(mPhotoshowStatus.getCurText())))
                                return;
                            //如果使用简单句点阅，那么则使用音标的字体进行展示
                            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),TYPEFACE_TONE);
                            tvTrans.setTypeface(typeface);
                            tvTrans.setTag(R.id.id_tag_custom_font, "tone.ttf");
                            tvTrans.setPadding(0,0,0,Global.var.scale.padding().scaleX(2,2));
                            tvTrans2.setTypeface(typeface);
                            setTip(resultList[0],mPhotoshowStatus.getCurTransText());
                            showPopOrCalArea();
                        }else{
                            // On failure the original text is shown instead, unless both texts are
                            // empty or the item has changed since the request.
                            if(TextUtils.isEmpty(orgText) && TextUtils.isEmpty(mPhotoshowStatus.getCurTransText()))
                                return;
                            if (!TextUtils.equals(orgText, EvaluateUtils.getOriShowText(mPhotoshowStatus.getCurText())))
                                return;
                            setTip(orgText,mPhotoshowStatus.getCurTransText());
                            showPopOrCalArea();
                        }

                    }
                });
            }
        }else{
            // No conversion: the original text and translation are shown directly.
            setTip(orgText,mPhotoshowStatus.getCurTransText());
            refreshPopExactly();
        }
    }

    /**
     * Sets both captions, hides an empty caption, shows the translation per canShowTranslateText,
     * and updates the search bar.
     */
    private void setTip(String tip,String transTip){
       if(tvTrans != null && tvTrans2 != null){
           tvTrans.setText(tip);
           tvTrans2.setText(transTip);
           if(TextUtils.isEmpty(tip))
               tvTrans.setVisibility(GONE);
           else
               tvTrans.setVisibility(VISIBLE);

           if(canShowTranslateText(tip,transTip))
               tvTrans2.setVisibility(VISIBLE);
           else
               tvTrans2.setVisibility(GONE);

           setSearchWordsShow();
       }
    }

    /**
     * Stops every switch that is animating and then hides the popup. Both the handler and the
     * close actions rely on this pair.
     */
    public void stopAllScaleAnimation() {
        for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
            if (bs.isAnimationPlay())
                bs.stopScaleAnimation();
        }
        hidePop();
    }

    /**
     * Used only in the older point-read mode. It animates the first switch that is on and, when
     * the animation ends, uses that switch as the anchor if none is set and refreshes the popup.
     */
    public void startSelectedScaleAnimation() {
        if (mPhotoshowStatus != null && mPhotoshowStatus.isPointReadMode() && !mPhotoshowStatus.isSupportNewPointReadMode()) {
            for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
                if (bs.isOn()) {
                    bs.startScaleAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (selctView == null) {
                                selctView = bs.getImageView();
                            }
                            if (selctView != null) {
                                selctView.post(() -> refreshPop());
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Item rectangles are fractions of the displayed image. With a displayed width of 1000 and an
     * x of 0.2, the overlay's left margin is 200 plus the image's left edge. The crop is scaled to
     * bitmap pixels: a 2000 px wide bitmap gives p = 2, so the crop starts at 0.2 × 1000 × 2 = 400
     * px.
     */
    private void updatePointReadBlurView(RectF current) {
        if (current == null) {
            LSLogUtils.d("updatePointReadBlurView rect == null");
            return;
        }
        float originalV = current.left;
        float originalY = current.top;
        float width = current.right - current.left;
        float height = current.bottom - current.top;
        int index = 0;
        for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
            if (bs.getBlurView() != null) {
                // An overlay is visible only while overlays are enabled and its item needs blur.
                // Only those items are cropped and blurred.
                bs.getBlurView().setVisibility(mShowPointReadBlurView && bs.isNeedBlur() ? VISIBLE : GONE);
                if (bs.isNeedBlur() && mPhotoShowBitmap != null) {
                    SPointReadItem item = pageDataModel.getPointReadItem(index);
                    int w = Math.round(item.rect.width * width);
                    int h = Math.round(item.rect.height * height);
                    int left = Math.round(item.rect.x * width + originalV);
                    int top = Math.round(item.rect.y * height + originalY);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
                    lp.leftMargin = left;
                    lp.topMargin = top;
                    bs.getBlurView().setLayoutParams(lp);
                    float p = mPhotoShowBitmap.getWidth() / width;
                    float vp = mPhotoShowBitmap.getHeight() / height;
                    Bitmap originalBitmap = ImageUtils.createSubBitmapWithSize(mPhotoShowBitmap,
                            (int) (item.rect.width * width * p),
                            (int) (item.rect.height * height * vp),
                            (int) (item.rect.x * width * p),
                            (int) (item.rect.y * height * vp));
                    Bitmap blurBitmap = BitmapUtils.fastBlurBitmap(originalBitmap);
                    bs.getBlurView().setImageBitmap(blurBitmap);
                }
            }
            index++;
        }
    }

    /**
     * 更新点阅位置
     *
     * @param current
     */
    private void updatePointReadBtn(RectF current) {
        // Rectangles of zero or negative width or height are ignored. Each switch's views are then
        // laid out from its item's fractional rectangle, scaled to the displayed image and offset
        // by its top-left corner.
        if (current != null && !(current.width() <= 0) && !(current.height() <= 0)) {
            float originalV = current.left;
            float originalY = current.top;
            float width = current.right - current.left;
            float height = current.bottom - current.top;
            int index = 0;
            for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
                SPointReadItem item = pageDataModel.getPointReadItem(index);
                // An item whose width and height are both non-positive gets zero-size views at the
                // origin, which hides it in practice.
                boolean deleteLayoutParams = (item.rect.width <= 0 && item.rect.height <= 0);
                int width1 = Math.round(item.rect.width * width);
                int height1 = Math.round(item.rect.height * height);
                int left = Math.round(item.rect.x * width + originalV);
                int top = Math.round(item.rect.y * height + originalY);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width1, height1);
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                // Reads the PhotoView's zoom, so getOnMatrixChangedListener must have been called
                // first.
                bs.setScale(photoView.getScale());
                if (deleteLayoutParams) {
                    Log.e("tagss", "---." + item.orgText);
                    layoutParams = new RelativeLayout.LayoutParams(0, 0);
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = 0;
                }
                bs.getImageView().setLayoutParams(layoutParams);

                // The index label sits at the region's top-left corner. Its size and text size are
                // design units multiplied by the zoom, so the label grows with the page.
                if (pageDataModel.pointReadPage != null && pageDataModel.pointReadPage.showPointReadIndex && !deleteLayoutParams) {
                    DrawableScaleUtils.changeRadios(bs.getTextView(), photoView.getScale(), bs.getRadius());
                    bs.getTextView().setText(item.index);

                    int textViewWH = Math.round(photoView.getScale() * AutoUtils.getSizePercentHeightPx(POINT_READ_TEXTVIEW_WIDTH));
                    RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(textViewWH, textViewWH);
                    tvLayoutParams.leftMargin = left;
                    tvLayoutParams.topMargin = top;
                    bs.getTextView().setLayoutParams(tvLayoutParams);

                    int textViewTextSize = Math.round(photoView.getScale() * AutoUtils.getSizePercentHeightPx(POINT_READ_TEXTVIEW_TEXTSIZE));
                    bs.getTextView().setTextSize(textViewTextSize);
                } else {
                    // When labels are off, the label still gets its text but a zero-size layout.
                    bs.getTextView().setText(item.index);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(0, 0);
                    layoutParams1.leftMargin = 0;
                    layoutParams1.topMargin = 0;
                    bs.getTextView().setLayoutParams(layoutParams1);
                }

                DrawableScaleUtils.changeRadios(bs.getImageView(), photoView.getScale(), bs.getRadius());
                ImageView cbox = bs.getCheckBox();
                if (cbox != null) {
                    // The checkbox sits in the region's top-right corner: its left margin is the
                    // region's left plus its width minus the checkbox size.
                    if (pageDataModel.pointReadPage != null && pageDataModel.pointReadPage.showCheckbox && !deleteLayoutParams) {
                        int CheckBoxSize = Math.round(photoView.getScale() * AutoUtils.getSizePercentHeightPx(POINT_READ_CHECK_BOK_WIDTH));
                        RelativeLayout.LayoutParams cboxParams = new RelativeLayout.LayoutParams(CheckBoxSize, CheckBoxSize);
                        cboxParams.leftMargin = left + width1 - CheckBoxSize;
                        cboxParams.topMargin = top;
                        cbox.setLayoutParams(cboxParams);
                    } else {
                        RelativeLayout.LayoutParams cboxParams = new RelativeLayout.LayoutParams(0, 0);
                        cboxParams.leftMargin = 0;
                        cboxParams.topMargin = 0;
                        cbox.setLayoutParams(cboxParams);
                    }
                }
                //点阅区域遮罩
                if (bs.getBlurView() != null && mPhotoShowBitmap != null && mPhotoshowStatus != null && mPhotoshowStatus.isPointReadMode() && !mPhotoshowStatus.isSupportNewPointReadMode()) {
                    bs.getBlurView().setLayoutParams(layoutParams);
                    float p = mPhotoShowBitmap.getWidth() / width;
                    float vp = mPhotoShowBitmap.getHeight() / height;
                    Bitmap pointReadBitmap = ImageUtils.createSubBitmapWithSize(mPhotoShowBitmap,
                            (int) (item.rect.width * width * p),
                            (int) (item.rect.height * height * vp),
                            (int) (item.rect.x * width * p),
                            (int) (item.rect.y * height * vp));

                    if (bs.isNeedBlur()) {
                        //点阅区域高斯模糊
                        Bitmap blurBitmap = BitmapUtils.fastBlurBitmap(pointReadBitmap);
                        bs.getBlurView().setImageBitmap(blurBitmap);
                    } else {
                        //将原图使用圆角
                        Bitmap roundBitmap = ImageUtils.getRoundedCornerBitmap(pointReadBitmap, dp2px(getContext(), 3));
                        bs.getBlurView().setImageBitmap(roundBitmap);
                    }
                }
                index++;
            }
        }
    }

    /**
     * Zero-size rectangles are dropped. The reference rectangle is taken on the first call and
     * again when the orientation changes; for example, right 800 and bottom 1200 counts as
     * portrait. The helper is then told whether the page is zoomed.
     */
    public void updatePageItemsRect(RectF current) {
        if (current.width() == 0 || current.height() == 0){
            return;
        }

        if((originalRect == null) ||
                (isPortrait != (current.right < current.bottom))){
            isPortrait = (current.right < current.bottom);
            originalRect = new RectF(current);
        }

        // Copied, so later changes to the caller's rectangle do not move the stored one.
        mPrevRect = new RectF(current);
        helper.updateScaled(isScaled());

        // The repositioning is posted to the main-thread handler. Each flag decides whether
        // regions and overlays move, and the popup follows the selected view.
        Global.var.mainthreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mShowPointRead)
                    updatePointReadBtn(mPrevRect);
                if (mShowPointReadBlurView) {
                    updatePointReadBlurView(mPrevRect);
                }

                if(selctView != null){
                    selctView.post(() -> refreshPopExactly());
                }
            }
        });
    }

    /**
     * Refreshes the popup content only while the popup is visible.
     */
    public void updateTrans() {
        if (popLayout != null && popLayout.getVisibility() != INVISIBLE) {
            refreshPop();
        }
    }

    /**
     * Cancels pending hides and re-animates the selected switch, which refreshes the popup when
     * the animation ends.
     */
    public void showPop4Record() {
        removeAllCallBack();
        startSelectedScaleAnimation();
    }

    /**
     * Cancels pending hides and hides everything at once.
     */
    public void hidePopImmediately() {
        removeAllCallBack();
        stopAllScaleAnimation();
    }

    /**
     * Schedules a hide 20 seconds from now, replacing any hide already pending.
     */
    public void hidePopDelay20() {
        removeAllCallBack();
        handler.sendEmptyMessageDelayed(DELAY_TWENTY_SECOND, DELAY_TWENTY_SECOND * 1000);
    }

    /**
     * Schedules a hide one second from now, replacing any hide already pending. The handler treats
     * both message codes alike.
     */
    public void hidePopDelay1() {
        removeAllCallBack();
        handler.sendEmptyMessageDelayed(DELAY_TWENTY_SECOND, DELAY_ONE_SECOND * 1000);
    }

    /**
     * Removes both message codes, so any delayed hide is cancelled whichever code scheduled it.
     */
    public void removeAllCallBack() {
        handler.removeMessages(DELAY_TWENTY_SECOND);
        handler.removeMessages(DELAY_ONE_SECOND);
    }

    /**
     * Acts only for the current page in point-read mode. It reloads the captions and score, then
     * repositions the popup.
     */
    public void onRefreshPopContent(boolean evaluateStart) {
        if (mPhotoshowStatus != null && mPhotoshowStatus.getCurrentIndex() == pageDataModel.pageIndex
                && mPhotoshowStatus.isPointReadMode()) {
            updatePopUI(evaluateStart);
            refreshPopExactly();
        }
    }

    /**
     * Records the close visibility in canClose so that later showPop calls keep it.
     */
    public void showHidePopClose(boolean show) {
        ivClose.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        viewClose.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        canClose = show;
    }

    /**
     * Stores the PhotoView whose scale positioning reads, and returns the listener the PhotoView
     * should report rectangle changes to.
     */
    public OnMatrixChangedListener getOnMatrixChangedListener(PhotoView photoview) {
        photoView = photoview;
        return onMatrixChangedListener;
    }

    /**
     * Passes the item and reference rectangle to the helper. Index -1 clears the anchor, and an
     * index outside the list is caught and logged, leaving the anchor unchanged. Exactly the
     * switch at the index is turned on.
     */
    public void selectItem(int index) {
        helper.setPointReadItem(pageDataModel.getPointReadItem(index), originalRect);
        if (index == -1) {
            selctView = null;
        }else
            try {
                selctView = mPointBtnSwitchs.get(index).getImageView();
            }catch (Exception e){
                e.printStackTrace();

            }
        helper.updateFontTestSize();
        int curIdx = 0;
        for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
            bs.setOn(curIdx == index);

            // In the older point-read mode, selecting index 0 resets every switch's animation tag
            // and hides the popup. The anchor becomes the first switch when this layout shows the
            // current page.
            if (mPhotoshowStatus != null && mPhotoshowStatus.isPointReadMode() && !mPhotoshowStatus.isSupportNewPointReadMode()
                    && index == 0) {
                bs.resetAnimationPlayTag();
                hidePop();
                if (curIdx == index && mPhotoshowStatus.getCurrentIndex() == pageDataModel.pageIndex) {
                    selctView = bs.getImageView();
                }
            }
            curIdx++;
        }

        // Outside point-read mode a selection never leaves an animation or popup running.
        if (mPhotoshowStatus == null || !mPhotoshowStatus.isPointReadMode()) {
            stopAllScaleAnimation();
        }
    }

    /**
     * Ignores indexes outside the switch list.
     */
    public void recordAtItem(int index) {
        if (index >= 0 && index < mPointBtnSwitchs.size()) {
            mPointBtnSwitchs.get(index).setSelected(true);
        }
    }

    public void enableItemClick(boolean enable) {
        for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
            bs.setEnable(enable);
        }
    }

    /**
     * Unlike showHidePointRead, this does not reposition switches whose layout went stale while
     * they were hidden.
     */
    public void updatePointReadVisibility(boolean show) {
        mShowPointRead = show;
        for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
            bs.setVisibility(mShowPointRead);
        }
    }

    /**
     * Repositions from the last rectangle only on an off-to-on change, because updates made while
     * hidden were skipped. clearPreState also deselects every switch.
     */
    public void showHidePointRead(boolean show, boolean clearPreState) {
        if (!mShowPointRead && show && mPrevRect != null)
            updatePointReadBtn(mPrevRect);
        mShowPointRead = show;

        for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
            if (clearPreState)
                bs.setSelected(false);
            bs.setVisibility(show);
        }
    }

    /**
     * As with the regions, overlays are rebuilt from the last rectangle when they are turned on,
     * since updates made while they were off were skipped.
     */
    public void showPointReadBlurView(boolean showBlurView) {
        if (!mShowPointReadBlurView && showBlurView && mPrevRect != null)
            updatePointReadBlurView(mPrevRect);
        mShowPointReadBlurView = showBlurView;
    }

    /**
     * Marks each switch selected when the listener reports valid audio for that item on this page.
     * Without a page model the page index is 0.
     */
    public void updateSelect(iPointRecordAudioData listener) {
        int globalOriginalIndex = 0;
        if (pageDataModel != null) {
            globalOriginalIndex = pageDataModel.pageIndex;
        }
        int index = 0;
        for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
            boolean isValid = listener.isPageItemAudioValid(globalOriginalIndex, index);
            bs.setSelected(isValid);
            index++;
        }
    }

    /**
     * Hides the popup and cancels pending hides, so no delayed message acts on a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hidePop();
        removeAllCallBack();
    }

    /**
     * Checked and on state both follow the listener's chosen state for each item on this page. A
     * null listener leaves every switch unchanged.
     */
    public void updateAllCheckStatus(iPointChosenData mPointChooseListener) {
        if (mPointChooseListener != null) {
            int currentPageIndex = 0;
            if(pageDataModel != null)
                currentPageIndex = pageDataModel.pageIndex;
            int index = 0;
            boolean chosen = false;
            for (ImageSelectedSwitch bs : mPointBtnSwitchs) {
                chosen = mPointChooseListener.isPageItemChosen(currentPageIndex,index);
                bs.setChecked(chosen);
                bs.setOn(chosen);
                index++;
            }
        }
    }

    /**
     * Converts density-independent pixels using the display density; for example, 3 dp at density
     * 2 gives 6 px.
     */
    public int dp2px(Context ctx, int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                ctx.getResources().getDisplayMetrics());
    }

    /**
     * While true, every touch is taken from the children, and onTouchEvent handles the popup areas
     * itself.
     */
    private boolean isIntercept = false;

    public void setIntercept(boolean intercept){
        isIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isIntercept){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
    private boolean downInActionBar = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(isIntercept){
            if(eventPointInView(event,llActionBar)){
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    downInActionBar = true;
                    return true;
                }else if(event.getAction()==MotionEvent.ACTION_UP&&downInActionBar){
                    downInActionBar = false;
                }
                return true;
            }else if (event.getAction()!=MotionEvent.ACTION_UP){
                if(eventPointInView(event,scrollView)){
                    scrollView.onTouchEvent(event);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included. Hidden or
     * null views never match.
     */
    private boolean eventPointInView(MotionEvent event,View v){
        if(v==null||v.getVisibility()!=View.VISIBLE)
            return false;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        int right = left+v.getWidth();
        int bottom = top + v.getHeight();
        if(event.getRawX()<left||event.getRawX()>right||event.getRawY()<top||event.getRawY()>bottom)
            return false;
        return true;
    }

    /**
     * True only when the account allows lesson translation and the global config enables
     * translation text.
     */
    private boolean needShowTranslateText(){
        return Global.user.adInst.isHasShowLessonTranslation()&&Global.common.config.isShowTransText;
    }
    /**
     * Requires the account flag and a non-empty translation. It also needs either the global
     * translation switch, or an empty lesson text; for example, an empty caption with translation
     * "hello" shows the translation even when the switch is off.
     */
    private boolean canShowTranslateText(CharSequence curLessonText,String curTransText){
        boolean canShow = Global.user.adInst.isHasShowLessonTranslation();
        boolean showTrans = Global.common.config.isShowTransText || (TextUtils.isEmpty(curLessonText)&&!TextUtils.isEmpty(curTransText));
        canShow = canShow&&showTrans&& !TextUtils.isEmpty(curTransText);
        return canShow;
    }

    /**
     * Safe-area rectangles for the helper come from the status object, and are null without one.
     */
    @Override
    public Rect getLeftBottomSafeArea() {
        if(mPhotoshowStatus!=null)
          return   mPhotoshowStatus.getPointReadPopLeftBottomSafeArea();
        return null;
    }

    @Override
    public Rect getRightTopSafeArea() {
        if(mPhotoshowStatus!=null)
            return mPhotoshowStatus.getPointReadPopRightTopSafeArea();
        return null;
    }

    /**
     * Raw evaluation score, which is used as the key of mRandomScoreMap.
     */
    public static float getScore(iEvaluateResult result) {
        return result.getScore();
    }

    /**
     * Deselects the switch at index when the list holds one there.
     */
    public void pointReadNoVoice(int readIndex,int index){
        if(mPointBtnSwitchs!=null&&mPointBtnSwitchs.size()>index){
            mPointBtnSwitchs.get(index).setSelected(false);
        }
    }

    /**
     * Read by showPopOrCalArea when deciding whether to show the popup.
     */
    public void setBreakDownSentences(boolean breakDownSentences) {
        isBreakDownSentences = breakDownSentences;
    }

    @Override
    public void onWordsClick(String word, Runnable resetCall) {
    }




}
