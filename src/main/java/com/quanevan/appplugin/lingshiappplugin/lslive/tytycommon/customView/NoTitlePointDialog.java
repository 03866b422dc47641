/*
 * A simple message dialog with no title that shows one or two messages and either a single close
 * button or a cancel/confirm pair. The setters only store values in fields, and initView reads
 * them when the dialog is created, so configuration has to happen before show(). The static
 * showDialog/showStudyTime helpers build, configure and show the dialog in one call. Setters that
 * touch views directly (checkbox, title, two-mode strings) only have views to work on once
 * onCreate has bound them. Close-button clicks dismiss the dialog first and then call
 * OnCloseBtnClickListener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.statusbar.StatusBarUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class NoTitlePointDialog extends CommonDialog {
    private AutoLinearLayout mContainer;
    private MaxHeightView maxHeightLayout;

    /**
     * Cancel/confirm pair, bound in initView and used only when hasTwoBtn is true.
     */
    private ColorFiltButton yesBtn,cancelBtn;
    /**
     * -1 means "keep the layout's own gravity"; any other value is applied to both message views
     * in initView.
     */
    private int mGravity = -1;
    private int mCloseBtnResId = R.drawable.new_shape_dialog_confirm_btn;
    private int mMessageColorId = R.color.ls_color_gray;
    private int mDialogBackground = R.drawable.dialog_bg_ls_white_new_all_radius;

    public void setCloseBtnResId(int closeBtnResId) {
        mCloseBtnResId = closeBtnResId;
    }

    public void setmMessageColorId(int mMessageColorId) {
        this.mMessageColorId = mMessageColorId;
    }

    public void setmDialogBackground(int mDialogBackground) {
        this.mDialogBackground = mDialogBackground;
    }

    /**
     * Unscaled design width for the close button; 0 keeps the layout width, otherwise UIScale
     * scales it in initView.
     */
    private int mCloseButtonWidth = 0;

    public void setmCloseButtonWidth(int mCloseButtonWidth) {
        this.mCloseButtonWidth = mCloseButtonWidth;
    }

    private TextView dialogMsgTv, dialogMsgTv2;
    private TextView mdialog_title_tv;
    private Button dialogCloseBtn;
    private String message;
    private String message2;
    private String btnDesc;
    private CheckBox showAgainBox;
    /**
     * Read in initView to decide whether the "don't show again" checkbox is visible, so set it
     * through neverShowAgain(true) before show().
     */
    private boolean showAgainBox_show = false;
    private boolean hasTwoBtn;//是否有对应的两个按钮（取消与确定）
    /**
     * Rich-text message from setMessage(CharSequence); when it is non-empty it wins over the plain
     * message string in initView.
     */
    private CharSequence descChar;

    private OnCloseBtnClickListener onCloseBtnClickListener;
    private MDialog.OnClickListener yesListener;
    /**
     * In two-button mode, when true, the confirm button dismisses the dialog before it calls
     * yesListener.
     */
    private boolean dismissOnYes = false;

    public NoTitlePointDialog(BaseActivity activity) {
        // Uses the portrait theme when the whole app is portrait or the activity is not in
        // landscape, and the landscape theme otherwise.
        super(activity, Global.isPortraitApp() || !activity.getLand() ? R.style.DiscoverDialog_port : R.style.DiscoverDialog);
        setOwnerActivity(activity);
    }

    public NoTitlePointDialog(BaseActivity activity, eClassColorType eClassColorType) {
        super(activity);
        setOwnerActivity(activity);
        // For the cartoon colour type the dialog switches to the live skin setting; every other
        // type keeps the default skin.
        if (eClassColorType == eClassColorType.cartoon) {
            setSkinSetting(SkinSetting.getLiveSetting());
        }
    }

    /**
     * Shows two left-aligned messages; desc2 appears only if it is non-empty.
     */
    public static void showStudyTime(BaseActivity activity, String desc, String desc2, String btnDesc, NoTitlePointDialog.OnCloseBtnClickListener onCloseBtnClickListener) {
        NoTitlePointDialog dialog = new NoTitlePointDialog(activity);
        dialog.setMessage(desc);
        dialog.setMessage2(desc2);
        dialog.setGravity(Gravity.LEFT);
        dialog.setCloseBtnDesc(btnDesc);
        dialog.setOnCloseBtnClickListener(onCloseBtnClickListener);
        dialog.show();
    }

    public static void showDialog(BaseActivity activity, String desc, String btnDesc, NoTitlePointDialog.OnCloseBtnClickListener onCloseBtnClickListener) {
        NoTitlePointDialog dialog = new NoTitlePointDialog(activity);
        dialog.setMessage(desc);
        dialog.setCloseBtnDesc(btnDesc);
        dialog.setOnCloseBtnClickListener(onCloseBtnClickListener);
        dialog.show();
    }

    public static void showDialog(BaseActivity activity, CharSequence desc, String btnDesc, NoTitlePointDialog.OnCloseBtnClickListener onCloseBtnClickListener) {
        NoTitlePointDialog dialog = new NoTitlePointDialog(activity);
        dialog.setMessage(desc);
        dialog.setCloseBtnDesc(btnDesc);
        dialog.setOnCloseBtnClickListener(onCloseBtnClickListener);
        dialog.show();
    }

    /**
     * Same as the CharSequence overload, but also replaces the default close-button background
     * drawable.
     */
    public static void showDialog(BaseActivity activity, CharSequence desc, int btnResId, String btnDesc, NoTitlePointDialog.OnCloseBtnClickListener onCloseBtnClickListener) {
        NoTitlePointDialog dialog = new NoTitlePointDialog(activity);
        dialog.setMessage(desc);
        dialog.setCloseBtnResId(btnResId);
        dialog.setCloseBtnDesc(btnDesc);
        dialog.setOnCloseBtnClickListener(onCloseBtnClickListener);
        dialog.show();
    }

    public static void showDialog(BaseActivity activity, String desc, String btnDesc, int gravity, NoTitlePointDialog.OnCloseBtnClickListener onCloseBtnClickListener) {
        NoTitlePointDialog dialog = new NoTitlePointDialog(activity);
        dialog.setMessage(desc);
        dialog.setCloseBtnDesc(btnDesc);
        dialog.setGravity(gravity);
        dialog.setOnCloseBtnClickListener(onCloseBtnClickListener);
        dialog.show();
    }

    /**
     * Two-button mode. The confirm button dismisses the dialog and then forwards to yesListener.
     * Cancel just dismisses.
     */
    public static void showDialog(BaseActivity activity, String desc, MDialog.OnClickListener yesListener) {
        NoTitlePointDialog dialog = new NoTitlePointDialog(activity);
        dialog.setMessage(desc);
        dialog.setYesListener(yesListener);
        dialog.dismissOnYes = true;
        dialog.setTwoMode(true);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same portrait test as the first constructor, so the immersive status bar goes
        // together with the portrait theme.
        if (Global.isPortraitApp() || !getActivity().getLand()) {
            StatusBarUtils.statusBarImmersive(getWindow());
        }
        // A non-zero mLayoutId, set for example by setLiveStyle, replaces the default layout;
        // every id that initView looks up must exist in it.
        setContentView(mLayoutId == 0 ? R.layout.dialog_no_title_point : mLayoutId);
        if (isFromRegist) {
            resetUI();
        }
        UIUtils.dialogFullScreen(this);
        initView();
        // Runs after initView because the close-button listener needs dialogCloseBtn to be bound
        // already.
        initListener();
    }

    /**
     * Resizes the container and close button with Global.var.scale from fixed design values: on a
     * pad only the button changes (full width, 94 tall); on a phone the container is set to
     * 660x330, centred with a 100 top margin, and the button gets 32/47 margins.
     */
    private void resetUI() {
        if (UIUtils.isPad(getActivity())) {
            ColorFiltButton closeBtn = (ColorFiltButton) findView(R.id.dialog_no_title_close_btn);
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(Global.var.scale.size().scaleX(720), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(Global.var.scale.margin().scaleX(20), Global.var.scale.margin().scaleY(36), Global.var.scale.margin().scaleX(20), 0);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = Global.var.scale.size().scaleY(94);
            closeBtn.setLayoutParams(params);
            closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), R.dimen.font_text_t2));
            SkinResourcesUtils.setBackground(closeBtn, R.drawable.new_shape_dialog_confirm_btn);

        } else {
            AutoLinearLayout container = (AutoLinearLayout) findView(R.id.dialog_container);
            AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = Global.var.scale.size().scaleX(660);
            params.height = Global.var.scale.size().scaleY(330);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = Global.var.scale.margin().scaleY(100);
            container.setLayoutParams(params);
            ColorFiltButton closeBtn = (ColorFiltButton) findView(R.id.dialog_no_title_close_btn);
            AutoLinearLayout.LayoutParams params1 = new AutoLinearLayout.LayoutParams(Global.var.scale.size().scaleX(660), Global.var.scale.size().scaleY(330));
            params1.setMargins(Global.var.scale.margin().scaleX(32), Global.var.scale.margin().scaleY(47), Global.var.scale.margin().scaleX(32), 0);
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params1.height = Global.var.scale.size().scaleY(94);
            closeBtn.setLayoutParams(params1);
            closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), R.dimen.font_text_t2));
            SkinResourcesUtils.setBackground(closeBtn, R.drawable.new_shape_dialog_confirm_btn);


        }
    }

    /**
     * Gates resetUI and turns off the skin-specific background, message colour and close-button
     * drawable in initView.
     */
    private boolean isFromRegist = false;

    private int mLayoutId = 0;

    private void initView() {
        mContainer = (AutoLinearLayout) findView(R.id.dialog_container);
        maxHeightLayout = (MaxHeightView) findView(R.id.maxHeightLayout);

        cancelBtn = (ColorFiltButton) findViewById(R.id.notitle_left_button);
        yesBtn = (ColorFiltButton) findViewById(R.id.notitle_right_button);

        dialogMsgTv = (TextView) findViewById(R.id.dialog_no_title_message);
        dialogMsgTv2 = (TextView) findViewById(R.id.dialog_no_title_message_2);
        mdialog_title_tv = (TextView) findViewById(R.id.mdialog_title_tv);
        dialogCloseBtn = (Button) findViewById(R.id.dialog_no_title_close_btn);
        TextView line = (TextView) findView(R.id.line);
        // Default skin background; in landscape (not a portrait app) the block below overrides it
        // with mDialogBackground.
        SkinResourcesUtils.setBackgroundResource(mContainer, R.drawable.dialog_bg_ls_white_new_all_radius);

        // The title and divider start hidden; setTitle can show the title again later in a
        // portrait app.
        if (mdialog_title_tv != null) {
            mdialog_title_tv.setVisibility(View.GONE);
        }
        if (line != null) {
            line.setVisibility(View.GONE);
        }
        showAgainBox = (CheckBox) findViewById(R.id.dialog_no_title_dont_show);
        Drawable checkBoxDraw = SkinResourcesUtils.getDrawable(R.drawable.style_user_role_selector);
        showAgainBox.setButtonDrawable(checkBoxDraw);


        if (!isFromRegist) {
            if (!Global.isPortraitApp()) {
                mContainer.setBackground(LiveSkinResourceUtils.getDrawable(mDialogBackground));
            }
        }
        // descChar takes priority, so once a CharSequence message is set, a later plain
        // setMessage(String) has no effect at creation time.
        if (!TextUtils.isEmpty(descChar)) {
            dialogMsgTv.setText(descChar);
        } else {
            dialogMsgTv.setText(message);
        }

        if (!isFromRegist) {
            dialogMsgTv.setTextColor(LiveSkinResourceUtils.getColor(mMessageColorId));
        }

        if (!TextUtils.isEmpty(message2)) {
            dialogMsgTv2.setVisibility(View.VISIBLE);
            dialogMsgTv2.setText(message2);
        }
        dialogMsgTv2.setTextColor(LiveSkinResourceUtils.getColor(mMessageColorId));
        // Resets the checkbox text at creation, so any text set through setNotShowAgain or
        // setNoMoreRemindersText has to be set after show().
        LiveSkinResourceUtils.setText(showAgainBox, R.string.message_tst_never_show);
        showAgainBox.setVisibility(showAgainBox_show ? View.VISIBLE : View.GONE);
        if (mGravity != -1) {
            dialogMsgTv.setGravity(mGravity);
            dialogMsgTv2.setGravity(mGravity);
        }

        dialogCloseBtn.setVisibility(hasTwoBtn ? View.GONE : View.VISIBLE);
        if (mCloseButtonWidth != 0) {
            ViewGroup.LayoutParams param = dialogCloseBtn.getLayoutParams();
            // Example: setLiveStyle's 360 is passed through UIScale's X scaler, so the button
            // keeps the same proportion of the design width on any screen.
            param.width = UIScale.inst().size().scaleX(mCloseButtonWidth);
            dialogCloseBtn.setLayoutParams(param);
        }
        // In single-button mode the close button gets btnDesc and, unless isFromRegist is set, the
        // mCloseBtnResId background; in two-button mode it is hidden and the bottom pair is shown
        // with the default confirm/cancel texts.
        if (!hasTwoBtn) {
            if (!isFromRegist) {
                LiveSkinResourceUtils.setBackground(dialogCloseBtn, mCloseBtnResId);
            }
            dialogCloseBtn.setText(btnDesc);
        } else {
            findView(R.id.bottom_btn_container).setVisibility(View.VISIBLE);
            SkinResourcesUtils.setText(yesBtn, R.string.button_q_ding);
            SkinResourcesUtils.setText(cancelBtn, R.string.button_q_xiao);
            if (cancelBtn != null) {
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            if (yesBtn != null) {
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal happens before the callback, so yesListener runs with the
                        // dialog already closing and can open another dialog.
                        if (dismissOnYes) {
                            dismiss();
                        }
                        if (yesListener != null) {
                            yesListener.onClick(v);
                        }
                    }
                });
            }

        }
    }


    /**
     * Switches to the live layout and its colours and drawables, plus a 360 design-width close
     * button; call it before show() because onCreate reads mLayoutId.
     */
    public void setLiveStyle() {
        mLayoutId = R.layout.dialog_no_title_point_live_style;
        setmDialogBackground(R.drawable.live_chat_window_bg);
        setmMessageColorId(R.color.live_207_dialog_text_color);
        setCloseBtnResId(R.drawable.btn_know_bg);
        setmCloseButtonWidth(360);
    }

    private void initListener() {
        dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback, so a listener that opens a new dialog is
                // not covered by this one.
                closeDialog();
                if (onCloseBtnClickListener != null) {
                    onCloseBtnClickListener.onClick();
                }
            }
        });
    }


    /**
     * Updates the view at once if the dialog is already created; otherwise the text is picked up
     * by initView.
     */
    public void setMessage(String message) {
        this.message = message;
        if (dialogMsgTv != null)
            dialogMsgTv.setText(message);
    }


    public void setNotShowAgain() {
        LiveSkinResourceUtils.setText(showAgainBox, R.string.button_bztx);
    }

    /**
     * mdialog_title_tv is bound only in onCreate, so call this after show(); it fills in the title
     * text every time but makes it visible only in a portrait app.
     */
    public void setTitle() {
        if (mdialog_title_tv != null) {
            mdialog_title_tv.setText(SkinResourcesUtils.getString(R.string.title_t_shi));
            if (Global.isPortraitApp()) {
                mdialog_title_tv.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Only stored, never pushed to a view, so it has to be set before show().
     */
    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public void setGravity(int gravity) {
        this.mGravity = gravity;
    }

    public void setNoMoreRemindersText(int noMoreRemindersText) {
        LiveSkinResourceUtils.setText(showAgainBox, noMoreRemindersText);
    }

    public void neverShowAgain(boolean never) {
        this.showAgainBox_show = never;
    }

    /**
     * Reads the checkbox state, or returns false if the dialog has not been created yet.
     */
    public boolean neverShowAgain() {
        if (showAgainBox != null)
            return showAgainBox.isChecked();
        return false;
    }

    public void setShowAgainChecked(boolean check) {
        if (showAgainBox != null)
            showAgainBox.setChecked(check);
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        if (showAgainBox != null)
            showAgainBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Resolves the string through the skin resources and stores it as the plain message, so a
     * non-empty descChar still takes priority in initView.
     */
    public void setMessage(int resId) {
        message = SkinResourcesUtils.getString(resId);
        if (dialogMsgTv != null)
            dialogMsgTv.setText(message);
    }

    /**
     * Stored in descChar, which initView prefers over the plain message string.
     */
    public void setMessage(CharSequence message) {
        this.descChar = message;
        if (dialogMsgTv != null)
            dialogMsgTv.setText(message);
    }

    public void setCloseBtnDesc(String btnDesc) {
        this.btnDesc = btnDesc;
    }

    public void setCloseBtnDesc(int resId) {
        btnDesc = SkinResourcesUtils.getString(resId);
    }

    public void setOnCloseBtnClickListener(OnCloseBtnClickListener onCloseBtnClickListener) {
        this.onCloseBtnClickListener = onCloseBtnClickListener;
    }

    /**
     * Decides at creation between the single close button (false) and the cancel/confirm pair
     * (true).
     */
    public void setTwoMode(boolean hasTwoBtn) {
        this.hasTwoBtn = hasTwoBtn;
    }

    /**
     * yesBtn and cancelBtn stay null until initView runs, so call this after show(); initView also
     * writes the default texts at creation.
     */
    public void setTwoModeString(int yesRes, int noRes) {
        SkinResourcesUtils.setText(yesBtn, yesRes);
        SkinResourcesUtils.setText(cancelBtn, noRes);
    }

    public void setYesListener(MDialog.OnClickListener yesListener) {
        this.yesListener = yesListener;
    }

    public interface OnCloseBtnClickListener {
        void onClick();
    }
}
