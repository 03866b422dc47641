/*
 * Builds a modal dialog that can show a title, up to two messages, a tip line, a row of up to four
 * radio buttons, an optional inflated stub and up to four action buttons. Callers store settings
 * through setters and the add…Action methods before show(); onCreate inflates the layout, initView
 * copies the stored state into the views, and an entry animation is posted. Buttons, the top-right
 * close button and the back key all go through startDismissAnimation, which animates out,
 * dismisses and by default then runs the button's listener. show() can pin a sensor-rotating
 * activity to its current orientation, and dismiss() hands it back.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.statusbar.StatusBarUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LayoutRadioButton.RadioButtonManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.Mdialog.MDialogPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.Mdialog.MDialogViewInterface;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each dialog creates its own MDialogPresenter in createPresenter; most setters only write fields
 * that are read later during onCreate.
 */
public class MDialog extends CommonBaseDialog<MDialogViewInterface, MDialogPresenter> {
    /**
     * setOnClick treats a button whose backgroundId equals this value as a confirm button, giving
     * it the yellow background and the confirm text color.
     */
    public static final int BACKGROUND_DEFAULT = -1;
    // 默认dialog主题
    public static final int DEFAULT_THEME = 0;
    // 直播卡通dialog主题
    public static final int LIVE_CARTOON_THEME = 1;
    /**
     * Decides whether getDrawable, setBackground, getString and getColor go through
     * SkinResourcesUtils or LiveSkinResourceUtils; only the (theme, activity) constructor changes
     * it.
     */
    private int mTheme = DEFAULT_THEME;
    /**
     * Used for orientation locking, the landscape check and button fonts; show() does nothing when
     * it is null or finishing.
     */
    private final BaseActivity activity;
    // 附加提示文字
    private TextView mAdditionTv;
    /**
     * Looked up in initView, so it stays null until the dialog has been created;
     * setCancelBtnVisible checks for that.
     */
    private ImageView dialogTopRightCancelBtn;
    // 支护第一条消息的gravity
    private int mMsgGravity = -1;
    // 支护第一条消息的高度
    private int mMsgMaxHeight = -1;

    // 支护第二条消息的gravity
    private int mMsg2Gravity = -1;
    // 第二条消息字体大小
    private float mMsg2Size = 0;
    // 是否使用第二条消息的gravity
    private boolean mUseMsg2Gravity = false;
    // 第一条消息大小
    private int messageTvSize = -1;
    // 支持btn的字体大小
    private int mBtnTextSize = -1;

    /**
     * 0 leaves the second message's text color as the layout defines it.
     */
    private int mMsg2ColorResId;
    /**
     * The four ids below are set in initItems, depending on whether the dialog is portrait-styled,
     * and are compared by value in changeButtonTitleColor.
     */
    private int YELLOW_BACKGROUND;
    private int GRAY_BACKGROUND;
    private int CANCEL_BTN_TEXT_COLOR;
    private int CONFIRM_BTN_TEXT_COLOR;
    /**
     * The button, container and radio id arrays are index-aligned: the item at position i in
     * mItemClicks is bound to button i inside container i, so their length of four caps the number
     * of actions.
     */
    private int[] mItemLayoutsResIds; // 结点集合
    private int[] mItemBtnsResIds;
    private int[] mItemBtnContainerResIds;
    private int[] mItemRadioBtnsResIds;
    /**
     * 添加的Listener集合
     **/
    private final ArrayList<ItemClick> mItemClicks = new ArrayList<>();
    /**
     * The animated dialog body; its height and y position set the slide distance in landscape.
     */
    private View mContainer;
    /**
     * Backdrop faded in and out together with the container.
     */
    private View mCoverView;
    /**
     * Mirrors setCancelable so onKeyDown knows whether the back key may close the dialog.
     */
    private boolean mCanCancel = true;
    private CheckChangeListener mCheckListener;
    private iDismissListener mDismissListener;
    /**
     * True while an entry or exit animation runs; startDismissAnimation, and startAnimation in
     * landscape, return early while it is set, so repeated taps start only one exit.
     */
    private boolean animationBlock = false;
    /**
     * Set by addSingleCloseAction; when true the single close button is wired instead of the
     * numbered action buttons.
     */
    private boolean isSingleCloseBut;
    private String singleCloseTitle;
    private MDialog.OnClickListener singleClickListener;
    private ColorFiltButton singleBtns;
    /**
     * When true and the layout has the top message view, a plain-string message is shown there
     * instead of in messageTv.
     */
    private boolean isShowTopMessage;
    private TextView messageTvSize_top;

    /**
     * The listener runs after the exit animation started by the top-right close button, under the
     * same once-only rule as the action buttons.
     */
    public void setmTopRightCancelBtnClickListener(OnClickListener mTopRightCancelBtnClickListener) {
        this.mTopRightCancelBtnClickListener = mTopRightCancelBtnClickListener;
    }

    private OnClickListener mTopRightCancelBtnClickListener;

    /**
     * Width in design units, scaled in initView when isCustom is true.
     */
    public int width;
    /**
     * Set through customWidth; makes initView replace the parent's layout params with the scaled
     * width.
     */
    public boolean isCustom;
    /**
     * Set through isShowCancel; true hides the top-right close button.
     */
    public boolean isNotShow;

    /**
     * One yellow confirm button that closes the dialog and then calls clickListener.
     */
    public static void showAlert(BaseActivity activity, String title, String message, String positiveTxt, MDialog.OnClickListener clickListener) {
        MDialog dialog = new MDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.addYesAction(positiveTxt, clickListener);
        dialog.show();
    }

    /**
     * Same single-button alert, with the first message's size and gravity fixed instead of
     * measured.
     */
    public static void showAlert(BaseActivity activity, String title, String message, String positiveTxt, MDialog.OnClickListener clickListener, int gravity, int size) {
        MDialog dialog = new MDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setMessageTvSize(size);
        dialog.setMessageGravity(gravity);
        dialog.addYesAction(positiveTxt, clickListener);
        dialog.show();
    }

    /**
     * Returns the shown dialog so the caller can still reach it, for example to dismiss it.
     */
    public static MDialog showAlert(BaseActivity activity, String title, String message, String positiveTxt, MDialog.OnClickListener clickListener, int gravity) {
        MDialog dialog = new MDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setMessageGravity(gravity);
        dialog.addYesAction(positiveTxt, clickListener);
        dialog.show();
        return dialog;
    }

    /**
     * positiveTxt becomes the gray slot-0 button with no listener; negativeTxt becomes the yellow
     * slot-1 button that calls clickListener.
     */
    public static void showAlert(BaseActivity activity, String title, String message, String positiveTxt, String negativeTxt, MDialog.OnClickListener clickListener) {
        MDialog dialog = new MDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.addNoAction(positiveTxt);
        dialog.addYesAction(negativeTxt, clickListener);
        dialog.show();
    }
    //自己定制button
    public static void showAlert(BaseActivity activity, String title, String message, String positiveTxt, MDialog.OnClickListener clickListenerYes,String negativeTxt, MDialog.OnClickListener clickListenerNo) {
        // positiveTxt with clickListenerYes goes to the gray slot 0 and negativeTxt with
        // clickListenerNo to the yellow slot 1.
        MDialog dialog = new MDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.addNoAction(positiveTxt, clickListenerYes);
        dialog.addYesAction(negativeTxt, clickListenerNo);
        dialog.show();
    }

    public static void showAlert(BaseActivity activity, String title, String message, String positiveTxt, MDialog.OnClickListener clickListenerRight,
                                 String middleTxt, MDialog.OnClickListener clickListenerMiddle,
                                 String negativeTxt, MDialog.OnClickListener clickListenerLeft) {
        // Three yellow buttons fill slots 0 to 2; with three items onCreate shows both button rows
        // and setOnClick stretches slot 2 to full width.
        MDialog dialog = new MDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.addAction(positiveTxt, clickListenerRight);
        dialog.addAction(middleTxt, clickListenerMiddle);
        dialog.addAction(negativeTxt, clickListenerLeft);
        dialog.show();
    }

    public static void showAlert(BaseActivity activity, String title, String message, String message2, String positiveTxt, MDialog.OnClickListener clickListenerYes, String negativeTxt, MDialog.OnClickListener clickListenerNo) {
        // The second message uses the normal content font size because mMsg2Size stays 0.
        MDialog dialog = new MDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setMessage2(message2);
        dialog.addNoAction(positiveTxt, clickListenerYes);
        dialog.addAction(negativeTxt, clickListenerNo);
        dialog.show();
    }

    public static void show2SpanMsg(BaseActivity activity, String title, SpannableString tsn, SpannableString tsn2, String positiveTxt, MDialog.OnClickListener clickListenerYes, String negativeTxt, MDialog.OnClickListener clickListenerNo) {
        // Both span messages are centered explicitly, so no width measuring happens for them.
        MDialog dialog = new MDialog(activity);
        dialog.setTitle(title);
        dialog.setMessageSpan(tsn);
        dialog.setMessageSpan2(tsn2);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setMessage2Gravity(Gravity.CENTER);
        dialog.addNoAction(positiveTxt, clickListenerYes);
        dialog.addAction(negativeTxt, clickListenerNo);
        dialog.show();
    }

    public static void show2SpanMsg(BaseActivity activity, int cancelVisible, String title, SpannableString tsn, SpannableString tsn2, String positiveTxt, MDialog.OnClickListener clickListenerYes, String negativeTxt, MDialog.OnClickListener clickListenerNo) {
        // Same as the overload above, but message 2 keeps Gravity.START because the enable flag is
        // passed.
        MDialog dialog = new MDialog(activity);
        dialog.setTitle(title);
        dialog.setMessageSpan(tsn);
        dialog.setMessageSpan2(tsn2);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setMessage2Gravity(Gravity.START, true);
        dialog.addNoAction(positiveTxt, clickListenerYes);
        dialog.addAction(negativeTxt, clickListenerNo);
        dialog.show();
        // Runs after show() because the top-right button is only looked up while the dialog is
        // created; if show() returned early the button is still null and this call has no effect.
        dialog.setCancelBtnVisible(cancelVisible);
    }

    public static void showLiveAlert(BaseActivity activity, eClassColorType colorType, String message,
                                     OnClickListener clickListenerLeft, OnClickListener clickListenerRight) {
        // The cartoon color type selects LIVE_CARTOON_THEME, which routes resource lookups through
        // the live skin utilities.
        MDialog dialog = new MDialog(colorType == eClassColorType.cartoon ? LIVE_CARTOON_THEME : DEFAULT_THEME, activity);
        dialog.setLayoutId(R.layout.dialog_layout_live_style);
        dialog.setDialogBackground(R.drawable.live_chat_window_bg);
        dialog.setmTitleBgId(R.drawable.bg_gray_top_corner);
        dialog.setTitleColor(R.color.live_stepout_text_color);
        dialog.setMessageColor(R.color.live_207_dialog_text_color);
        dialog.setMessage(message);
        // The left cancel and right confirm buttons pass explicit text colors, which override the
        // color changeButtonTitleColor picks from the background.
        dialog.addOnClickListener(SkinResourcesUtils.getString(R.string.button_q_xiao),
                R.drawable.gray_roundrect_bg_207, R.color.live_stepout_text_color, clickListenerLeft);
        dialog.addOnClickListener(SkinResourcesUtils.getString(R.string.button_q_ding),
                R.drawable.yellow_roundrect_commit, R.color.ls_color_white, clickListenerRight);
        dialog.show();
    }

    public static void showLiveAlert(BaseActivity activity, eClassColorType colorType, int resid, int closeRes,
                                     OnClickListener clickListenerLeft, int okRes, OnClickListener clickListenerRight) {
        // Same live-styled layout, but every text comes from string resources read through
        // LiveSkinResourceUtils whatever the theme.
        MDialog dialog = new MDialog(colorType == eClassColorType.cartoon ? LIVE_CARTOON_THEME : DEFAULT_THEME, activity);
        dialog.setLayoutId(R.layout.dialog_layout_live_style);
        dialog.setDialogBackground(R.drawable.live_chat_window_bg);
        dialog.setmTitleBgId(R.drawable.bg_gray_top_corner);
        dialog.setTitleColor(R.color.ls_color_white);
        dialog.setMessageColor(R.color.live_207_dialog_text_color);
        dialog.setMessage(LiveSkinResourceUtils.getString(resid));
        dialog.addOnClickListener(LiveSkinResourceUtils.getString(closeRes), R.drawable.gray_roundrect_bg_207,
                R.color.live_stepout_text_color, clickListenerLeft);
        dialog.addOnClickListener(LiveSkinResourceUtils.getString(okRes), R.drawable.yellow_roundrect_commit,
                R.color.ls_color_white, clickListenerRight);
        dialog.show();
    }

    /**
     * 添加前置点击事件，可以在前置点击事件中阻断后续的点击事件。返回true，表示阻断点击事件，即后续的多个清招事件和直接的list点击
     * 事件都会被阻断；返回false，表示不阻断，后续的点击事件将继续分发和触发
     */
    private final HashMap<View, onPreClickListener> mPreClickListenerHashMap = new HashMap<>(4);

    /**
     * buttonIndex selects one of the four button ids; an index of 4 or more throws inside the try
     * and is only printed, and the entry matches a click only if the view found here is the same
     * view object that gets clicked.
     */
    public void setOnPreClickListener(int buttonIndex, MDialog.onPreClickListener onPreClickListener) {
        try {
            final View buttonView = findView(mItemBtnsResIds[buttonIndex]);
            mPreClickListenerHashMap.put(buttonView, onPreClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it is fixed at class load: 200 ms for portrait apps, 500 ms otherwise.
     */
    private static final int ANIMATION_DURATION = Global.isPortraitApp() ? 200 : 500;
    /**
     * True defers the button listener to the end of the exit animation; false calls it right in
     * the click handler.
     */
    private boolean mClickAfterAnimation = true;

    public enum eBgColor {
        eGreen, eGray, eRed, eBlue
    }

    public MDialog(int theme, BaseActivity activity) {
        // 竖屏style设置
        super(activity, (Global.isPortraitApp()||!activity.getLand()) ? R.style.DiscoverDialog_port : R.style.DiscoverDialog);
        // Cartoon dialogs get the live skin setting here; onCreate also applies it to every
        // dialog.
        if (theme == LIVE_CARTOON_THEME) {
            SkinSetting setting = SkinSetting.getLiveSetting();
            super.setSkinSetting(setting);
        }

        mTheme = theme;
        this.activity = activity;

        // Must follow the activity assignment because initItems reads activity.getLand().
        initItems();
    }

    public MDialog(BaseActivity activity) {
        // Default theme, so resources come from SkinResourcesUtils.
        this(DEFAULT_THEME, activity);
    }

    public MDialog(BaseActivity activity,  int viewid) {
        // 竖屏style设置
        super(activity, (Global.isPortraitApp()||!activity.getLand()) ? R.style.DiscoverDialog_port : R.style.DiscoverDialog);
        this.activity = activity;
        // A non-zero layout id replaces the default dialog_layout in onCreate.
        layoutId = viewid;
        initItems();
    }

    // 控制按钮点击回调是否在关闭动画结束后触发
    public MDialog(BaseActivity activity, boolean mClickAfterAnimation) {
        // 竖屏style设置
        super(activity, (Global.isPortraitApp()||!activity.getLand()) ? R.style.DiscoverDialog_port : R.style.DiscoverDialog);
        // Otherwise identical to the default constructor; only the button listener timing differs.
        this.activity = activity;
        this.mClickAfterAnimation = mClickAfterAnimation;

        initItems();
    }

    public MDialog(boolean ignored, BaseActivity activity) {
        // 竖屏style设置
        super(activity, (Global.isPortraitApp()||!activity.getLand()) ? R.style.DiscoverDialog_port : R.style.DiscoverDialog);
        // The boolean is not read; setup matches MDialog(BaseActivity).
        this.activity = activity;

        initItems();
    }

    public static MDialog newInstance(BaseActivity activity) {
        return new MDialog(activity);
    }

    /**
     * 设置回调接口
     *
     * @param onDismissListener 监听dlg消失的回调接口
     */
    public void setOnDismissListener(iDismissListener onDismissListener) {
        // Called at the end of dismiss(), after the window has been dismissed.
        mDismissListener = onDismissListener;
    }

    /**
     * Portrait apps and non-landscape activities use plain color resources for the button
     * backgrounds, while landscape uses shaped drawables; the text colors switch the same way.
     */
    private void initItems() {
        GRAY_BACKGROUND =(Global.isPortraitApp()||!activity.getLand()) ? R.color.ls_color_white : R.drawable.new_shape_dialog_cancel_btn;
        YELLOW_BACKGROUND =(Global.isPortraitApp()||!activity.getLand()) ? R.color.white : R.drawable.new_shape_dialog_confirm_btn;
        CANCEL_BTN_TEXT_COLOR =(Global.isPortraitApp()||!activity.getLand()) ? R.color.ls_new_color_main : R.color.ls_new_color_assist;
        CONFIRM_BTN_TEXT_COLOR =(Global.isPortraitApp()||!activity.getLand()) ? R.color.ls_new_color_theme : R.color.ls_dialog_confirm_color;

        // The top row holds the first buttons; the bottom row is made visible only when there are
        // more than two.
        mItemLayoutsResIds = new int[]{
                R.id.top_btns_layout, R.id.bottom_btns_layout
        };
        mItemBtnsResIds = new int[]{
                R.id.dialog_btn1, R.id.dialog_btn2, R.id.dialog_btn3, R.id.dialog_btn4};

        mItemBtnContainerResIds = new int[]{
                R.id.dialog_btn1_container, R.id.dialog_btn2_container,
                R.id.dialog_btn3_container, R.id.dialog_btn4_container};

        mItemRadioBtnsResIds = new int[]{
                R.id.dialog_radio_btn1, R.id.dialog_radio_btn2, R.id.dialog_radio_btn3, R.id.dialog_radio_btn4};
    }

    @Override
    public void show() {
        // Nothing is shown for a missing or finishing activity, so no orientation lock is applied
        // either.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 如果activity跟随传感器旋转，锁定为当前方向来显示dialog
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            // Storing SENSOR is what lets dismiss() hand rotation back; the request below pins
            // whichever side getLandscap measures, so a 1920 by 1080 display is pinned to sensor
            // landscape.
            mOriOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
            // 在翻转前记录原来的状态
            activity.setRequestedOrientation(getLandscap() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // If showing fails, the orientation is restored at once and reset to unspecified so a
        // later dismiss() will not apply it again.
        try {
            super.show();

        } catch (Exception e) {
            e.printStackTrace();
            if (mOriOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                activity.setRequestedOrientation(mOriOrientation);
                mOriOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        }

    }

    /**
     * 0 means the default R.layout.dialog_layout; setRadioBtnText fills it with the radio layout
     * only while it is still 0.
     */
    private int layoutId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The skin setting and theme flag are set before super.onCreate so the base dialog already
        // has them while it creates the window.
        SkinSetting setting = SkinSetting.getLiveSetting();
        super.setSkinSetting(setting);
        super.setDefaultXmlThemeChangeable(true);
        super.onCreate(savedInstanceState);
        // 设置dialog沉浸式
        if (Global.isPortraitApp()||!activity.getLand())
            StatusBarUtils.statusBarImmersive(getWindow());
        // The content view must exist before initView, which looks up every child view.
        setContentView((layoutId == 0) ? R.layout.dialog_layout : layoutId);
        /**全屏*/
        UIUtils.dialogFullScreen(this);
        initView();

        setCanceledOnTouchOutside(false);

        final View topLayout = findViewById(mItemLayoutsResIds[0]);
        final View bottomLayout = findViewById(mItemLayoutsResIds[1]);

        // Button count picks the rows: 3 or 4 items show both rows, 1 or 2 only the top row, and 0
        // hides both.
        if (mItemClicks.size() > 2) {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (mItemClicks.size() > 0) {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        // Posted so it runs after the first layout, when mContainer has a real height for the
        // slide distance.
        mContainer.post(this::startAnimation);
    }

    @Override
    protected MDialogPresenter createPresenter() {
        // Each dialog gets a fresh presenter.
        return new MDialogPresenter();
    }

    /**
     * 整个dialog的父容器布局
     */
    private AutoRelativeLayout dialog_layout_parent;
    public AutoRelativeLayout mainContainer;
    /**
     * Body and backdrop start INVISIBLE so that startAnimation is what reveals them.
     */
    private void initView() {
        this.dialog_layout_parent = this.findViewById(R.id.dialog_layout_parent);
        this.mCoverView = findViewById(R.id.mdialog_layout);
        this.dialogTopRightCancelBtn = findViewById(R.id.dialog_top_right_cancel_btn);
        this.mainContainer = findViewById(R.id.dialog_container);
        singleBtns = (ColorFiltButton) findView(R.id.single_dialog_close);
        mContainer = findViewById(R.id.dialog_main_layout);
        mCoverView.setVisibility(View.INVISIBLE);
        mContainer.setVisibility(View.INVISIBLE);

        messageTvSize_top = findViewById(R.id.mdialog_message_tv_top);
        // For example a width of 600 design units is converted with Global's size scale, and the
        // height wraps its content.
        if (isCustom) {
            AutoRelativeLayout.LayoutParams lp = new AutoRelativeLayout.LayoutParams(
                    Global.var.scale.size().scaleX(width),
                    AutoRelativeLayout.LayoutParams.WRAP_CONTENT);
            this.dialog_layout_parent.setLayoutParams(lp);
        }
        if (isNotShow) {
            this.dialogTopRightCancelBtn.setVisibility(View.GONE);
        }

        // Both radio rows are hidden first; initRadioBtn reveals them only when radio texts were
        // set.
        if (texts != null || layoutId == R.layout.dialog_radiobutton_layout) {
            mRadioBtnLayout0 = (LinearLayout) findViewById(R.id.dialog_content_radio_layout_0);
            mRadioBtnLayout0.setVisibility(View.GONE);

            mRadioBtnLayout1 = (LinearLayout) findViewById(R.id.dialog_content_radio_layout_1);
            mRadioBtnLayout1.setVisibility(View.GONE);
        }
        if (dialogTopRightCancelBtn != null) {
            // The top-right button uses the same exit path as action buttons, so it also respects
            // animationBlock and the once-only listener count.
            dialogTopRightCancelBtn.setOnClickListener(v -> {
                startDismissAnimation(v, mTopRightCancelBtnClickListener);
            });
        }
        // 初始化头部标题
        initTitleTv();
        // Title, messages, tips and radio buttons are initialized before the stub is inflated and
        // the buttons are wired.
        initMessageTv();
        initMessageTv2();
        initAdditionTv();
        initRadioBtn();

        initViewStub();

        // The single close button bypasses the exit animation: with a listener set only that
        // listener runs, so it must close the dialog itself; without one the dialog is dismissed
        // directly.
        if (isSingleCloseBut) {
            singleBtns.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(singleCloseTitle)) singleBtns.setText(singleCloseTitle);
            singleBtns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (singleClickListener != null) {
                        singleClickListener.onClick(view);
                    } else {
                        dismiss();
                    }
                }
            });
        } else {
            // 初始化按钮
            for (int index = 0; index < mItemClicks.size(); index++) {
                // isSingle is true only when there is exactly one action; isSecBtn3 is true only
                // for slot 2 of three, for example 2 actions give false for both flags on both
                // buttons.
                setOnClick(
                        mItemClicks.get(index),
                        mItemBtnsResIds[index],
                        mItemBtnContainerResIds[index],
                        index,
                        mItemClicks.size() == 1,
                        mItemClicks.size() == 3 && index == mItemClicks.size() - 1);
            }
        }
    }

    // 当 messageTv 为 拉取消息时 监控其 字体大小
    private void initDecorate() {
        // Replaces the message view's layout params with MATCH_PARENT and left, vertically
        // centered gravity, then sets the size and a gray color; this runs after initMessageTv has
        // applied mMessageColorId, so the gray wins.
        if (messageTvSize != -1) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            messageTv.setLayoutParams(linearParams);
            messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), messageTvSize));
            messageTv.setTextColor(getColor(R.color.ls_color_gray));
        }
    }

    public void setBtnTextSize(int size) {
        // The value goes through UIUtils.fitFontSize in setOnClick, the same way as the default
        // dimension ids.
        mBtnTextSize = size;
    }

    public void setTextScroll() {
        // Needs messageTv, which exists only once the dialog has been created.
        messageTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * A square display, where width equals height, reports portrait.
     */
    private boolean getLandscap() {
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width_t = dm.widthPixels;
        int height_t = dm.heightPixels;
        // 宽是否大于高
        return width_t > height_t;
    }

    public MDialog setLayoutId(int layoutId) {
        // Takes effect only if called before the dialog is created, because onCreate reads it
        // once.
        this.layoutId = layoutId;
        return this;
    }

    /**
     * 0 keeps the layout's own title background.
     */
    private int mTitleBgId = 0;

    public void setmTitleBgId(int resId) {
        mTitleBgId = resId;
    }

    public MDialog setTitle(String title) {
        // A null or empty title is replaced by the default title string in initTitleTv.
        mTitle = title;
        return this;
    }

    /**
     * 0 keeps the layout's title text color; otherwise resolved through the themed getColor.
     */
    private int mTitleColorId = 0;

    public void setTitleColor(int resId) {
        mTitleColorId = resId;
    }

    /**
     * 0 keeps the layout's message color; initDecorate overrides it when a message size is set.
     */
    private int mMessageColorId = 0;

    public void setMessageColor(int resId) {
        mMessageColorId = resId;
    }

    public MDialog setMessage(String msg) {
        // A non-null plain message, even an empty one, takes precedence over both span messages in
        // initMessageTv.
        message = msg;
        return this;
    }

    public MDialog setMessageSpan(SpannableString spanString) {
        // Used only when no plain message is set; gets measured centering like a plain message.
        spanMessage1 = spanString;
        return this;
    }

    public MDialog setMessageSpan(SpannableStringBuilder spanString) {
        // Used only when neither a plain message nor spanMessage1 is set; such messages are shown
        // left-aligned with clickable links.
        spannableStringBuilder = spanString;
        return this;
    }

    // 第一条消息字体大小
    public MDialog setMessageTvSize(int size) {
        // Also makes initDecorate reshape the message view; see messageTvSize.
        messageTvSize = size;
        return this;
    }

    /**
     * Indexed by the checked radio value, so it needs at least as many entries as there are radio
     * texts.
     */
    private String[] messages;

    public MDialog setMessageHasRadioBtn(String... messages) {
        this.messages = messages;
        return this;
    }

    public MDialog setMessage(int id) {
        // Resolved immediately through SkinResourcesUtils, whatever the theme.
        message = SkinResourcesUtils.getString(id);
        return this;
    }

    /**
     * 布局文件
     */
    private int mViewStub = 0;

    public MDialog setViewStub(int resId) {
        mViewStub = resId;
        return this;
    }

    /**
     * initMessageTv checks these in order: message, spanMessage1, then spannableStringBuilder;
     * initMessageTv2 checks message2, spanMessage2, then spannableStringBuilder2.
     */
    private String message;
    private String message2;
    private SpannableString spanMessage1;
    private SpannableStringBuilder spannableStringBuilder;
    private SpannableString spanMessage2;
    private SpannableStringBuilder spannableStringBuilder2;

    /**
     * 底部的缺省String，
     */
    private String mTips;

    /**
     * 设置附加提示文字
     *
     * @param tips
     */
    public MDialog setTips(String tips) {
        // A non-null value, even an empty string, makes the tip view visible.
        mTips = tips;
        return this;
    }

    public MDialog addSelectPicCancelBtn() {
        // Needs the view that initView finds, so call it only after the dialog has been created.
        dialogTopRightCancelBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public void setCancelBtnVisible(int Visible){
        // Accepts View.VISIBLE, INVISIBLE or GONE; does nothing before creation.
        if(dialogTopRightCancelBtn != null){
            dialogTopRightCancelBtn.setVisibility(Visible);
        }
    }

    /**
     * 弹出框标题
     */
    private String mTitle;
    /**
     * Found in initTitleTv during onCreate.
     */
    private TextView mTitleTv;
    @Deprecated
    public MDialog setTitleStr(String title) {
        mTitle = title;
        return this;
    }

    @Deprecated
    public MDialog setMessageStr(String msg) {
        message = msg;
        return this;
    }

    public MDialog setMessage2(String msg) {
        // Takes precedence over both span forms of the second message and uses the normal content
        // size by default.
        message2 = msg;
        return this;
    }

    //第二条消息改成富文本
    public MDialog setMessageSpan2(SpannableString spanString) {
        // Used only if message2 is null; defaults to the small content font size.
        spanMessage2 = spanString;
        return this;
    }

    //第二条消息改成富文本
    public MDialog setMessageSpan2(SpannableStringBuilder spanString) {
        // Used only if message2 and spanMessage2 are empty.
        spannableStringBuilder2 = spanString;
        return this;
    }

    private String[] texts;

    public MDialog setRadioBtnText(String... texts) {
        // A layout chosen later with setLayoutId still overrides the radio layout picked here.
        this.texts = texts;
        if (layoutId == 0) {
            layoutId = R.layout.dialog_radiobutton_layout;
        }
        return this;
    }

    /**
     * Row 1 only receives the third and fourth radio buttons when exactly four texts are given.
     */
    private LinearLayout mRadioBtnLayout0;
    private LinearLayout mRadioBtnLayout1;
    private RadioButtonManager<Integer> mRadioManager;
    /**
     * Index selected when initRadioBtn runs; changing it after creation has no effect.
     */
    private int selectRadio = 0;

    @Deprecated
    public int getSelectRadioBtn() {
        // Reads the manager built in initRadioBtn, which exists only after creation and only when
        // radio texts were set.
        return mRadioManager.getCheckedItem();

    }

    public int getSelectRadioIndex() {
        // Same precondition as getSelectRadioBtn.
        return mRadioManager.getCheckedIndex();
    }

    public void setSelectRadioBtn(int select) {
        selectRadio = select;
    }

    @Deprecated
    public MDialog setOnClickListener(String title, int backgroundId, OnClickListener clickListener) {
        // Identical to addOnClickListener with no explicit text color.
        return addOnClickListener(title, backgroundId, clickListener);
    }

    //确认按钮
    public MDialog addYesAction(String name, OnClickListener listener) {
        // Uses YELLOW_BACKGROUND, so changeButtonTitleColor gives the confirm text color.
        return addOnClickListener(name, YELLOW_BACKGROUND, listener);
    }

    public MDialog addYesAction(int res, OnClickListener listener) {
        // The label is resolved immediately through SkinResourcesUtils.
        return addOnClickListener(SkinResourcesUtils.getString(res), YELLOW_BACKGROUND, listener);
    }

    //取消按钮
    public MDialog addNoAction(String name, OnClickListener listener) {
        // Uses GRAY_BACKGROUND, so the button gets the cancel text color.
        return addOnClickListener(name, GRAY_BACKGROUND, listener);
    }

    public MDialog addNoAction(String name, int backgroundId, OnClickListener listener) {
        // A custom background that is neither gray nor yellow gets the confirm text color.
        return addOnClickListener(name, backgroundId, listener);
    }

    public MDialog addAction(String name, OnClickListener listener) {
        // Same as addYesAction; the names differ only for readability at call sites.
        return addOnClickListener(name, YELLOW_BACKGROUND, listener);
    }

    public MDialog addAction(String name, int backgroundId, OnClickListener listener) {
        return addOnClickListener(name, backgroundId, listener);
    }

    public MDialog addNoAction(String name) {
        // With a null listener the button still plays the exit animation and dismisses, just
        // without a callback.
        return addNoAction(name, null);
    }

    public MDialog addSingleCloseAction(String name, MDialog.OnClickListener listener) {
        // Once set, the numbered action buttons are left unwired even if actions were added.
        isSingleCloseBut = true;
        singleCloseTitle = name;
        singleClickListener = listener;
        return this;
    }

    public MDialog addNoAction(int res) {
        // The label is resolved immediately through SkinResourcesUtils.
        return addNoAction(SkinResourcesUtils.getString(res));
    }

    public MDialog addOnClickListener(String name, int backgroundId, OnClickListener listener) {
        // A color of 0 keeps whatever text color changeButtonTitleColor picks.
        return addOnClickListener(name, backgroundId, 0, listener);
    }

    public MDialog addCloseAction(String name, OnClickListener listener) {
        // Gray background with the theme text color, which overrides the cancel color
        // changeButtonTitleColor sets first.
        return addOnClickListener(name, GRAY_BACKGROUND, R.color.ls_new_color_theme, listener);
    }

    public MDialog addOnClickListener(String name, int backgroundId, int Color, OnClickListener listener) {
        // At most four actions fit the button ids; a fifth call is dropped without any error.
        if (mItemClicks.size() < mItemBtnsResIds.length) {
            mItemClicks.add(createItemClick(name, backgroundId, Color, listener));
        }
        return this;
    }

    private ItemClick createItemClick(String name, int backgroundId, int Color, OnClickListener listener) {
        // Plain holder; setOnClick reads all four fields.
        ItemClick itemClick = new ItemClick();
        itemClick.title = name;
        itemClick.backgroundId = backgroundId;
        itemClick.colorId = Color;
        itemClick.clickListener = listener;
        return itemClick;
    }

    /**
     * 0 or less keeps the default scaled margin of 20 for every radio button.
     */
    private int radioButtonSpacing;

    /**
     * Walks all four radio ids: with 3 texts, buttons 0 to 2 are shown and registered with their
     * index as value, and button 3 is hidden; texts beyond four are ignored.
     */
    private void initRadioBtn() {
        if (texts == null) {
            return;
        }
        mRadioBtnLayout0.setVisibility(View.VISIBLE);
        if (mRadioManager == null) {
            mRadioManager = new RadioButtonManager<Integer>();
        }

        for (int index = 0; index < mItemRadioBtnsResIds.length; index++) {
            CompoundButton button = (CompoundButton) findViewById(mItemRadioBtnsResIds[index]);
            button.setVisibility(index < texts.length ? View.VISIBLE : View.GONE);

            if (index < texts.length) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
                // The first button always gets the default left margin; later buttons get
                // radioButtonSpacing only when it is positive.
                if (radioButtonSpacing > 0 && index > 0) {
                    lp.setMargins(radioButtonSpacing, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                } else {
                    lp.setMargins(Global.var.scale.margin().scaleX(20), lp.topMargin, lp.rightMargin, lp.bottomMargin);
                }
                button.setLayoutParams(lp);
                mRadioManager.addRadioButton(button, texts[index], index);
            }
        }
        // Both children are fetched before either removal, so the second reference still points at
        // the fourth button even though removing the third shifts the indices; the result is a two
        // by two grid.
        if (texts.length == 4) {
            mRadioBtnLayout1.setVisibility(View.VISIBLE);
            View child1 = mRadioBtnLayout0.getChildAt(2);
            View child2 = mRadioBtnLayout0.getChildAt(3);
            mRadioBtnLayout0.removeView(child1);
            mRadioBtnLayout0.removeView(child2);

            mRadioBtnLayout1.addView(child1);
            mRadioBtnLayout1.addView(child2);
        }
        // The callback receives the index registered for the checked button, which forwards it to
        // mCheckListener and picks the matching entry from messages.
        mRadioManager.setOnCheckedChangeListener(integer -> {
            if (mCheckListener != null)
                mCheckListener.Check(integer);
            if (messages != null) {
                String message = messages[integer];
                messageTv.setText(message);
                messageTv.setVisibility(View.VISIBLE);
                // Gravity is set after layout so the width check in setMessageGravity sees the
                // real view width.
                messageTv.post(() -> {
                    //使用高度设置时，布局变小则不重新设置
                    if (mMsgGravity != -1) {
                        messageTv.setGravity(mMsgGravity);
                    } else {
                        setMessageGravity(message);
                    }
                });
            }
        });
        // Applies the preselected index from setSelectRadioBtn.
        mRadioManager.select(selectRadio);
    }

    private void initViewStub() {
        // Inflates only when the layout contains the stub and a layout resource was given.
        ViewStub stub = findViewById(R.id.viewstub);
        if (stub != null && mViewStub != 0 ) {
            stub.setLayoutResource(mViewStub);
            stub.inflate();
        }
    }

    private void initTitleTv() {
        mTitleTv = findViewById(R.id.mdialog_title_tv);
        // Falls back to the default title string when mTitle is null or empty.
        mTitleTv.setText((TextUtils.isEmpty(mTitle)) ? SkinResourcesUtils.getString(R.string.title_t_shi) : mTitle);
        if (mTitleBgId != 0) {
            mTitleTv.setBackground(getDrawable(mTitleBgId));
        }
        if (mTitleColorId != 0) {
            mTitleTv.setTextColor(getColor(mTitleColorId));
        }
    }

    private TextView messageTv;

    private void initMessageTv() {
        messageTv = findViewById(R.id.mdialog_message_tv);
        // Scrolling is the default; the spannableStringBuilder branch replaces it with link
        // movement.
        messageTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (mMessageColorId != 0) {
            messageTv.setTextColor(getColor(mMessageColorId));
        }

        // Because a non-null message always wins, an empty string still shows an empty visible
        // message view.
        if (message != null) { // 消息
            // messageStr 会被替换成Text消息 因此不能以messageStr未空来判断 是否走下述逻辑
            initDecorate();
            // The top view is used only if the layout has it; otherwise the message stays in
            // messageTv.
            if (isShowTopMessage && messageTvSize_top != null) {
                messageTvSize_top.setVisibility(View.VISIBLE);
                messageTvSize_top.setText(message);
                messageTv.setVisibility(View.GONE);
            } else {
                messageTv.setText(message);
                messageTv.setVisibility(View.VISIBLE);
            }
            // Posted so width is measured: a gravity set through setMessageGravity wins, else the
            // text is centered only when its measured width fits the view.
            messageTv.post(() -> {
                //使用高度设置时，布局变小则不重新设置
                if (mMsgGravity != -1) {
                    messageTv.setGravity(mMsgGravity);
                } else {
                    setMessageGravity(message);
                }
                if (mMsgMaxHeight != -1) {
                    messageTv.setMaxHeight(mMsgMaxHeight);
                }
            });

        } else if (!TextUtils.isEmpty(spanMessage1)) {
            // Decorated like a plain message, but it is always shown in messageTv, never in the
            // top view.
            initDecorate();
            messageTv.setText(spanMessage1);
            messageTv.setVisibility(View.VISIBLE);
            messageTv.post(() -> {
                //使用高度设置时，布局变小则不重新设置
                if (mMsgGravity != -1) {
                    messageTv.setGravity(mMsgGravity);
                } else {
                    setMessageGravity(spanMessage1.toString());
                }
                if (mMsgMaxHeight != -1) {
                    messageTv.setMaxHeight(mMsgMaxHeight);
                }
            });
        } else if (!TextUtils.isEmpty(spannableStringBuilder)) {
            // No initDecorate here, so messageTvSize does not resize this kind of message.
            messageTv.setText(spannableStringBuilder);
            messageTv.setVisibility(View.VISIBLE);
            messageTv.post(() -> {
                //使用高度设置时，布局变小则不重新设置
                if (mMsgGravity != -1) {
                    messageTv.setGravity(mMsgGravity);
                } else {
                    // Without a fixed gravity these messages are left-aligned and their clickable
                    // spans become active.
                    setMessageLeft(spannableStringBuilder.toString());
                }
                if (mMsgMaxHeight != -1) {
                    messageTv.setMaxHeight(mMsgMaxHeight);
                }
            });
        } else {
            // With no message of any kind the view is cleared and hidden.
            messageTv.setText("");
            messageTv.setVisibility(View.GONE);
        }
    }

    private TextView messageTv2;

    private void initMessageTv2() {
        // If none of the three second-message fields is set, only the color step at the end can
        // touch this view.
        messageTv2 = findViewById(R.id.mdialog_message_tv_2);
        if (message2 != null) { // 消息
            // A size of 0 means the normal content dimension, run through fitFontSize.
            if (mMsg2Size == 0) {
                messageTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), R.dimen.text_content_normal_font));
            } else {
                messageTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMsg2Size);
            }
            messageTv2.setText(message2);
            messageTv2.setVisibility(View.VISIBLE);
            TextPaint textPaint = messageTv2.getPaint();
            Rect rect = new Rect();
            textPaint.getTextBounds(message2, 0, message2.length(), rect);
            // Gravity trace: with the flag on and START set, START is used; with the flag off,
            // CENTER gives CENTER and any other value copies mMsgGravity; with the flag on and -1
            // set, mMsgGravity is copied too.
            if (mUseMsg2Gravity) {
                if (mMsg2Gravity != -1) {
                    messageTv2.setGravity(mMsg2Gravity);
                } else {
                    if (mMsg2Gravity != Gravity.CENTER) {
                        messageTv2.setGravity(mMsgGravity);
                    } else {
                        messageTv2.setGravity(Gravity.CENTER);
                    }
                }
            } else {
                if (mMsg2Gravity != Gravity.CENTER) {
                    messageTv2.setGravity(mMsgGravity);
                } else {
                    messageTv2.setGravity(Gravity.CENTER);
                }
            }

        }else if (!TextUtils.isEmpty(spanMessage2)) {
            // Span forms default to the small content font size instead of the normal one.
            if (mMsg2Size == 0) {
                messageTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), R.dimen.text_content_small_font));
            } else {
                messageTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMsg2Size);
            }
            messageTv2.setVisibility(View.VISIBLE);
            TextPaint textPaint = messageTv2.getPaint();
            Rect rect = new Rect();
            textPaint.getTextBounds(spanMessage2.toString(), 0, spanMessage2.length(), rect);

            if (mUseMsg2Gravity) {
                if (mMsg2Gravity != -1) {
                    messageTv2.setGravity(mMsg2Gravity);
                } else {
                    if (mMsg2Gravity != Gravity.CENTER) {
                        messageTv2.setGravity(mMsgGravity);
                    } else {
                        messageTv2.setGravity(Gravity.CENTER);
                    }
                }
            } else {
                if (mMsg2Gravity != Gravity.CENTER) {
                    messageTv2.setGravity(mMsgGravity);
                } else {
                    messageTv2.setGravity(Gravity.CENTER);
                }
            }
            // The span text is set after gravity and size are applied.
            messageTv2.setText(spanMessage2);
        }else if (!TextUtils.isEmpty(spannableStringBuilder2)) {
            if (mMsg2Size == 0) {
                messageTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), R.dimen.text_content_small_font));
            } else {
                messageTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMsg2Size);
            }
            messageTv2.setVisibility(View.VISIBLE);
            if (mUseMsg2Gravity) {
                if (mMsg2Gravity != -1) {
                    messageTv2.setGravity(mMsg2Gravity);
                } else {
                    if (mMsg2Gravity != Gravity.CENTER) {
                        messageTv2.setGravity(mMsgGravity);
                    } else {
                        messageTv2.setGravity(Gravity.CENTER);
                    }
                }
            } else {
                if (mMsg2Gravity != Gravity.CENTER) {
                    messageTv2.setGravity(mMsgGravity);
                } else {
                    messageTv2.setGravity(Gravity.CENTER);
                }
            }
            messageTv2.setText(spannableStringBuilder2);
        }
        // Applied even when no second message was set.
        if (mMsg2ColorResId != 0) {
            messageTv2.setTextColor(SkinResourcesUtils.getColor(mMsg2ColorResId));
        }
    }

    public TextView getMessageTv(){
        // Null until the dialog has been created.
        return messageTv;
    }
    public TextView getMessageTv2(){
        return messageTv2;
    }

    // 第二个信息内容位置配置 -gravity
    public MDialog setMessage2Gravity(int gravity, boolean enable) {
        // enable=true lets a non-CENTER gravity such as START apply to message 2; see
        // mUseMsg2Gravity.
        mMsg2Gravity = gravity;
        mUseMsg2Gravity = enable;
        return this;
    }

    public MDialog setMessage2Gravity(int gravity) {
        // Without the enable flag only Gravity.CENTER has its own effect; other values make
        // message 2 copy the first message's gravity.
        mMsg2Gravity = gravity;
        return this;
    }
    //第二条消息字体大小 - px
    public MDialog setMessage2TextSize(float textSize) {
        // Pixels, not a dimension id.
        mMsg2Size = textSize;
        return this;
    }
    public MDialog setMessage2Color(int resId) {
        // Resolved through SkinResourcesUtils even for the cartoon theme.
        mMsg2ColorResId = resId;
        return this;
    }

    // 因为要自动定位 所以在首条消息 显示之后才能定位
    private void setMessageGravity(String message) {
        // Centers only when the text's bounds fit the view: for a 500 px view, 300 px of text is
        // centered, 800 px keeps the layout's gravity; it must run after layout, since a zero
        // width centers only empty text.
        TextPaint textPaint = messageTv.getPaint();
        int width = messageTv.getWidth();
        Rect rect = new Rect();
        textPaint.getTextBounds(message, 0, message.length(), rect);
        if (width >= rect.width()) {
            messageTv.setGravity(Gravity.CENTER);
        }
    }
    private void setMessageLeft(String message) {
        // Always left-aligns and switches to LinkMovementMethod so clickable spans respond, which
        // also drops the scrolling movement set earlier.
        TextPaint textPaint = messageTv.getPaint();
        int width = messageTv.getWidth();
        Rect rect = new Rect();
        textPaint.getTextBounds(message, 0, message.length(), rect);
        int width_b = rect.width();
        messageTv.setGravity(Gravity.LEFT);
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public MDialog setMessageGravity(int gravity) {
        // Overrides the measured centering for the first message and is also what message 2
        // copies.
        mMsgGravity = gravity;
        return this;
    }

    //有动态内容无法确定高度，使用高度percent约束或增加高度布局大小失效
    public MDialog setMessageTvMaxHeight(int percent) {
        // Converted to pixels at call time from a percent of the height through AutoUtils.
        mMsgMaxHeight = AutoUtils.getSizePercentHeightPx(percent);
        return this;
    }

    private void initAdditionTv() {
        mAdditionTv = findViewById(R.id.dialog_addition_tv);
        // A null tip hides the view; any non-null value, even empty, shows it.
        if (mTips != null) {
            mAdditionTv.setVisibility(View.VISIBLE);
            mAdditionTv.setText(mTips);
        } else {
            mAdditionTv.setVisibility(View.GONE);
        }

    }

    /**
     * 设置按钮有关操作
     *
     * @param item        对应的条目
     * @param btnRid      btn的ResId
     * @param containerId btn容器的ResId
     * @param index       哪一个btn
     * @param isSingle    是否只有一个btn存在
     * @param isSecBtn3   可能出现三个的情况
     */
    private void setOnClick(final ItemClick item, int btnRid, int containerId, int index, boolean isSingle, boolean isSecBtn3) {
        if (item != null) {
            // The container is made visible first; containers with no item stay as the layout
            // defines them.
            AutoRelativeLayout container = findViewById(containerId);
            container.setVisibility(View.VISIBLE);
            Button btn = (Button) findViewById(btnRid);
            // 设置字体
            UIUtils.setUIFonTypeface(activity, btn);

            // Background and text color are applied before sizing, and changeButtonTitleColor runs
            // afterwards.
            btn.setVisibility(View.VISIBLE);
            // BACKGROUND_DEFAULT maps to the yellow confirm look; changeButtonTitleColor later
            // picks the same confirm color for it.
            if (item.backgroundId == -1) {
                setBackground(btn, YELLOW_BACKGROUND);
                btn.setTextColor(getColor(CONFIRM_BTN_TEXT_COLOR));
            }else {
                setBackground(btn, item.backgroundId);
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn
                    .getLayoutParams();
            // Buttons always fill their container's height.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 设置btn的width
            if (Global.isPortraitApp()) {
                // Portrait apps stretch a lone button or the third of three to full width and keep
                // the layout width for the rest; landscape stretches the third of three, gives two
                // or four buttons bottomBtnWidth aligned left for even and right for odd slots,
                // and gives a lone button bottomBtnWidthOnlyOne, optionally centered.
                if (isSingle || isSecBtn3) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }else {
                if (isSecBtn3) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (!isSingle) {
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    if (index % 2 == 0) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    } else {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    lp.width = bottomBtnWidth;
                }else {
                    lp.width = bottomBtnWidthOnlyOne;
                    if (bottomBtnCenterOnlyOne) {
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                }
            }

            btn.setLayoutParams(lp);
            // Chooses text color from the background; an explicit colorId applied below still
            // overrides it.
            changeButtonTitleColor(btn,item.backgroundId);
            Context context = getContext();
            int btnFontSize = mBtnTextSize;
            // -1 means not set through setBtnTextSize.
            if (btnFontSize == -1) {
                if (Global.setting.language == eLan.en) {
                    btnFontSize = R.dimen.tip_content_small_font;
                }else {
                    btnFontSize = R.dimen.dialog_btn_text_size;
                }
            }
            // 设置字体大小
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(context, btnFontSize));
            btn.setText(item.title);
            // The explicit color, for example from addCloseAction, is applied last.
            if (item.colorId != 0) {
                btn.setTextColor(getColor(item.colorId));
            }

            /**
             * 设置按钮点击监听事件
             */
            btn.setOnClickListener(v -> {

                /**
                 * 只要 setOnPreClickListener 方法被调用过，就会在mPreClickListenerHashMap中
                 * 保存 按钮View -- 对应的前置点击器 的映射
                 * 在初次mPreClickListenerHashMap中做查找，如果不能找到，则后续的点击事件不受mPreClickListenerHashMap控制。
                 * 只要能找到对应的前置点击器，则需要根据前置点击器返回的boolean来决定是否停止后续点击事件的分发，
                 * 停止分发后，dialog也不会消失。
                 *
                 */
                if (mPreClickListenerHashMap.get(v) != null) {
                    // A listener returning true stops here, so the dialog stays open and no action
                    // runs.
                    onPreClickListener listener = mPreClickListenerHashMap.get(v);
                    if (listener.onPreClick()) {
                        return;
                    }
                }
                // The exit path also dismisses; the listener is either passed on here for the end
                // of the animation or called just below.
                startDismissAnimation(v, item.clickListener);

                // In this mode the listener is called right away, whether or not the exit
                // animation could start, and the shared singleClickCount still allows only one
                // call per dialog.
                if (!mClickAfterAnimation) {
                    try {
                        if (item.clickListener != null && v != null) {
                            if (singleClickCount == 0) {
                                singleClickCount++;
                                item.clickListener.onClick(v);
                            }
                        }
                    } catch (Exception e) {
                        Global.common.alilog.logThrowable(e);
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Scaled once per instance from design units 226 and 488; only landscape layouts use these
     * widths.
     */
    private int bottomBtnWidth = Global.var.scale.size().scaleX(226);
    private int bottomBtnWidthOnlyOne = Global.var.scale.size().scaleX(488);
    private boolean bottomBtnCenterOnlyOne = false;

    public void setBottomBtnWidth(int width) {
        // Pixels; read only by setOnClick, so set it before the dialog is created.
        this.bottomBtnWidth = width;
    }

    public void setBottomBtnWidthOnlyOne(int width) {
        this.bottomBtnWidthOnlyOne = width;
    }

    /**
     * Centers a lone landscape button inside its container.
     */
    public void setBottomBtnCenterOnlyOne(boolean centered) {
        this.bottomBtnCenterOnlyOne = centered;
    }

    private void changeButtonTitleColor(Button btn, int backgroundId) {
        // Only the gray background gets the cancel color; yellow and every other id get the
        // confirm color.
        if (backgroundId == YELLOW_BACKGROUND) {
            btn.setTextColor(getColor(CONFIRM_BTN_TEXT_COLOR));
        } else if (GRAY_BACKGROUND == backgroundId) {
            btn.setTextColor(getColor(CANCEL_BTN_TEXT_COLOR));
        } else {
            btn.setTextColor(getColor(CONFIRM_BTN_TEXT_COLOR));
        }
    }

    public void startAnimation() {
        // Portrait apps just reveal the views without any animation and without touching
        // animationBlock.
        if (Global.isPortraitApp()){
            mCoverView.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.VISIBLE);
        }else {
            //防止多次调用该方法
            if (animationBlock) {
                return;
            }

            // Reached only when isPortraitApp() is false, so oa1 below is the translationY slide
            // and oa2 stays null.
            mCoverView.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.VISIBLE);

            ObjectAnimator oa1 = null, oa2, oa3, oa4;
            if (Global.isPortraitApp()) {
                oa1 = ObjectAnimator.ofFloat(mContainer, "scaleX", 0.3f, 1);
                oa2 = ObjectAnimator.ofFloat(mContainer, "scaleY", 0.3f, 1);
            } else {
                // Starts one full height plus y above the top, for example -700 for a 400 px body
                // at y 300, and overshoots into place.
                oa1 = ObjectAnimator.ofFloat(mContainer, "translationY", -mContainer.getHeight() - mContainer.getY(), 0);
                oa2 = null;
            }
            oa3 = ObjectAnimator.ofFloat(mContainer, "alpha", 0.6f, 1f);
            oa4 = ObjectAnimator.ofFloat(mCoverView, "alpha", 0, 1f);
            final int animation_duration = ANIMATION_DURATION;
            oa1.setDuration(animation_duration);
            if (oa2 != null) {
                oa2.setDuration(animation_duration);
                oa2.setInterpolator(new OvershootInterpolator(1.2f));
            }
            oa3.setDuration(animation_duration);
            oa4.setDuration(animation_duration);
            oa4.setInterpolator(new DecelerateInterpolator());

            oa1.setInterpolator(new OvershootInterpolator(1.2f));

            // The block flag covers the entry animation too, so a button tapped during entry does
            // nothing.
            AnimatorSet set = new AnimatorSet();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationBlock = true;
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationBlock = false;
                }
            });
            if (Global.isPortraitApp()) {
                set.play(oa1).with(oa2).with(oa4).with(oa3);
            } else {
                // Slide, backdrop fade and container alpha run together for ANIMATION_DURATION.
                set.play(oa1).with(oa4).with(oa3);
            }


            set.start();
        }
    }

    /**
     * Called by action buttons, the top-right button and the back key; the back key passes a null
     * view, which means no listener runs.
     */
    private void startDismissAnimation(View v, final OnClickListener listener) {
        //防止多次调用该方法
        if (animationBlock) {
            // A tap while any animation runs is ignored, so the dialog does not dismiss twice.
            return;
        }
        ObjectAnimator oa1 = null;
        if (Global.isPortraitApp()) {
            oa1 = ObjectAnimator.ofFloat(mContainer, "scaleX", 1, 0);
        } else {
            // Slides up by the same distance the entry slide used, with an anticipating start.
            oa1 = ObjectAnimator.ofFloat(mContainer, "translationY", 0, -mContainer.getHeight() - mContainer.getY());
        }
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(mContainer, "alpha", 1, 0.8f);
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(mCoverView, "alpha", 1, 0);

        final int animation_duration = ANIMATION_DURATION;
        oa1.setDuration(animation_duration);
        oa3.setDuration(animation_duration);
        oa4.setDuration(animation_duration);
        // The backdrop fade accelerates, so it clears fastest near the end.
        oa4.setInterpolator(new AccelerateInterpolator());

        oa1.setInterpolator(new AnticipateInterpolator(1.2f));
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationBlock = true;
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog is dismissed before the listener runs, so the callback sees a closed
                // dialog.
                try {
                    dismiss();
                    super.onAnimationEnd(animation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mClickAfterAnimation) {
                    try {
                        if (listener != null && v != null) {
                            // singleClickCount is shared by every button and never reset, so one
                            // dialog calls at most one action listener.
                            if (singleClickCount == 0) {
                                singleClickCount++;
                                listener.onClick(v);
                            }
                        }
                    } catch (Exception e) {
                        Global.common.alilog.logThrowable(e);
                        e.printStackTrace();
                    }
                }

                // Reset after the listener, even though the dialog is already gone.
                animationBlock = false;
            }
        });
        if (Global.isPortraitApp()) {
            // Portrait apps only fade the body to 0.8 alpha here; landscape adds the slide.
            set.play(oa3);
        } else {
            set.play(oa1).with(oa3);
        }
        // The backdrop fade joins the set with no delay, so it runs alongside the body.
        set.play(oa4).after(0);

        set.start();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Stored so onKeyDown can check it.
        mCanCancel = flag;
    }

    public interface iDismissListener {
        /**
         * Called after the window is dismissed, both on the animated and on the direct dismiss
         * path.
         */
        public abstract void onDismiss();
    }

    public interface OnClickListener {
        /**
         * Receives the view that was clicked, which is never null when called from the button
         * paths.
         */
        void onClick(View v);
    }

    /**
     * Counts listener calls for this dialog; it guards both the immediate and the post-animation
     * paths.
     */
    private int singleClickCount = 0;

    @Override
    public void dismiss() {
        // Restores the orientation saved in show(), including when dismiss() is called directly
        // without animation.
        if (mOriOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(mOriOrientation);
        }
        super.dismiss();

        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键时，是否取消dialog
        if (keyCode == KeyEvent.KEYCODE_BACK && mCanCancel) {
            // The back key plays the exit animation with no listener and reports the key as
            // handled; when not cancelable it returns false and the key is not handled here.
            startDismissAnimation(null, null);
            return true;
        }
        return false;
    }

    /**
     * Holds one action's label, background id, optional text color id and listener.
     */
    private static class ItemClick {
        int backgroundId;
        String title;
        OnClickListener clickListener;
        int colorId;
    }

    /**
     * UNSPECIFIED means show() did not pin the orientation.
     */
    private int mOriOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Receives the index registered for the checked radio button.
     */
    public interface CheckChangeListener {
        void Check(int index);
    }

    public void setmCheckListener(CheckChangeListener mCheckListener) {
        // Must be set before the dialog is created to hear the preselection made in initRadioBtn.
        this.mCheckListener = mCheckListener;
    }


    private Drawable getDrawable(int id) {
        // Cartoon-themed dialogs read from the live skin; all others from the regular skin.
        if (mTheme != LIVE_CARTOON_THEME) {
            return SkinResourcesUtils.getDrawable(id);
        }
        return LiveSkinResourceUtils.getDrawable(id);
    }

    public void setDialogBackground(int id) {

    }

    private void setBackground(View view, int backgroundId) {
        // Same theme routing as getDrawable.
        if (mTheme != LIVE_CARTOON_THEME) {
            SkinResourcesUtils.setBackground(view, backgroundId);
        } else {
            LiveSkinResourceUtils.setBackground(view, backgroundId);
        }
    }

    private String getString(int id) {
        // Same theme routing as getDrawable.
        if (mTheme != LIVE_CARTOON_THEME) {
            return SkinResourcesUtils.getString(id);
        } else {
            return LiveSkinResourceUtils.getString(id);
        }
    }

    private void setText(TextView textView, int id) {
        // Same theme routing as getDrawable.
        if (mTheme != LIVE_CARTOON_THEME) {
            SkinResourcesUtils.setText(textView, id);
        } else {
            LiveSkinResourceUtils.setText(textView, id);
        }
    }

    private int getColor(int id) {
        // Same theme routing as getDrawable; used for title, message and button colors.
        if (mTheme != LIVE_CARTOON_THEME) {
            return SkinResourcesUtils.getColor(id);
        } else {
            return LiveSkinResourceUtils.getColor(id);
        }
    }

    public void setTopContentPadding(int left, int top, int right, int bottom) {
        // Pads the top button row; before creation the row is not found and the call returns
        // quietly.
        final View topLayout = findViewById(mItemLayoutsResIds[0]);
        if (topLayout == null) return;
        topLayout.setPadding(left, top, right, bottom);
    }

    /**
     * Consulted only for the numbered action buttons, not for the top-right button, the single
     * close button or the back key.
     */
    public interface onPreClickListener {
        /**
         * 返回true，表示拦截后续的所有点击行为，dialog不消失，后续的单独点击事件也不会执行;
         * 返回false，表示不拦截，并且返回后如果点击的是dialog中的按钮，则dialog消失
         *
         * @return 是否拦截后续点击事件的执行，true表示拦截，false表示不拦截，不拦截则dialog正常的dismiss和事件的传递
         */
        boolean onPreClick();
    }

    public void setShowTopMessage(boolean showTopMessage) {
        // Must be set before creation; it affects only a plain-string first message.
        isShowTopMessage = showTopMessage;
    }

    public void setRadioButtonSpacing(int spacing) {
        // Pixels used as the left margin of every radio button after the first.
        this.radioButtonSpacing = spacing;
    }

    public void customWidth(boolean isCustom){
        // Takes effect only together with getParentWidth, and before the dialog is created.
        this.isCustom = isCustom;
    }

    public void getParentWidth(int width){
        // Stores the width in design units; initView scales it when isCustom is true.
        this.width = width;
    }

    public MDialog isShowCancel(boolean isNotShow){
        // true hides the top-right close button when the dialog is created.
        this.isNotShow = isNotShow;
        return this;
    }
}
