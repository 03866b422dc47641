/*
 * Drives a draggable random-pick panel whose controls differ for the host and for everyone else,
 * with all widget lookups done once in init. The public state changes (show,
 * updateInRandomSelection, updateAfterRandomSelection, changeBtnStatus, updateUserInfo) post their
 * work through runOnUiThread, while the plain setters touch views directly and so expect to run on
 * the UI thread. A typical round goes reset, then updateInRandomSelection while a pick is pending,
 * then updateAfterRandomSelection with the chosen user, then changeBtnStatus as the state moves
 * on. The llRandomStartBtn view carries one of the STATUS_ constants as its tag, so a click
 * listener set by the caller can read which action the button currently stands for.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;

public class LiveRandomView extends LiveToolViewBase {

    /**
     * Values stored as the tag of llRandomStartBtn; changeBtnStatus also picks the button label
     * from them (button_start_random, button_sjt, button_xjt).
     */
    public static final int STATUS_START_GAME = 0;
    public static final int STATUS_UP_PLATFORM = 1;
    public static final int STATUS_DOWN_PLATFORM = 2;

    private DragLayout mRandomContainer;

    private TextView tvStuName;
    private ImageView ivHeadPortrait;

    private TextView btnCloseRandomPanel;
    private LinearLayout llRandomStartBtn;
    private ImageView ivRandomIcon;
    private TextView tvRandomText;

    private RelativeLayout rlStartRandomContainer;
    private ImageView ivStartRandomBtn;

    private TextView btnStart;
    private TextView tvNoOnlineStuTip;

    /**
     * Fixed at construction; it decides which controls appear and makes changeBtnStatus do nothing
     * for non-hosts.
     */
    private final boolean mIsHoster;

    public LiveRandomView(BaseActivity activity, boolean isHoster) {
        super(activity);
        mIsHoster = isHoster;
    }

    @Override
    protected void init() {
        mRandomContainer = findView(R.id.live_random_container);
        tvStuName = findView(R.id.tv_stu_name);
        ivHeadPortrait = findView(R.id.iv_head_portrait);
        btnCloseRandomPanel = findView(R.id.btn_close_random_panel);
        llRandomStartBtn = findView(R.id.ll_random_btn_container);
        ivRandomIcon = findView(R.id.iv_random_icon);
        tvRandomText = findView(R.id.tv_random_text);
        rlStartRandomContainer = findView(R.id.rl_start_random_container);
        ivStartRandomBtn = findView(R.id.iv_start_random);
        btnStart = findView(R.id.btn_start_random);
        tvNoOnlineStuTip = findView(R.id.tv_no_online_stu_tip);

    }

    private void setLlRandomStartBtnTag(Object object) {
        llRandomStartBtn.setTag(object);
    }

    @Override
    public void show(boolean show) {
        // reset runs whether the panel is being shown or hidden, so the next opening always starts
        // from the pre-pick state; the close icon is offered to hosts only.
        mActivity.runOnUiThread(() -> {
            mRandomContainer.setVisibility(show ? View.VISIBLE : View.GONE);
            showCloseIcon(mIsHoster);
            reset();
        });
    }

    @Override
    public boolean isShowing() {
        return mRandomContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Restores the pre-pick state: empty name, btnStart for hosts or the ongoing-pick portrait for
     * others, start label, enabled button tagged STATUS_START_GAME and the refresh icon. It
     * touches views directly, so call it on the UI thread.
     */
    public void reset() {
        setStuName("");
        btnStart.setVisibility(mIsHoster ? View.VISIBLE : View.GONE);
        ivHeadPortrait.setVisibility(mIsHoster ? View.GONE : View.VISIBLE);
        Drawable headDrawable = LiveSkinResourceUtils.getDrawable(R.drawable.live_tool_random_ongoing);
        setHeadPortrait(headDrawable);
        setRandomText(LiveSkinResourceUtils.getString(R.string.button_start_random));
        setLlRandomStartBtnTag(STATUS_START_GAME);
        enableLlRandomStartBtn(true);
        setRandomIcon(R.drawable.tool_live_refresh);
        showRandomIcon(true);
        // This also hides llRandomStartBtn, so right after reset the host's only visible action is
        // btnStart.
        showStartRandomBtn(false);
    }

    public void setRandomStartBtnClickListener(View.OnClickListener l) {
        llRandomStartBtn.setOnClickListener(l);
    }
    public void setCloseRandomPanelClickListener(View.OnClickListener l) {
        btnCloseRandomPanel.setOnClickListener(l);
    }

    public void showCloseIcon(boolean isShow) {
        btnCloseRandomPanel.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setStuName(String stuName) {
        tvStuName.setText(stuName);
    }
    public void showNoOnlineStuTip(boolean show) {
        tvNoOnlineStuTip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setHeadPortrait(Drawable headDrawable) {
        ivHeadPortrait.setImageDrawable(headDrawable);
    }


    public void setRandomText(String text) {
        tvRandomText.setText(text);
    }

    /**
     * One listener serves all three start controls, so it can tell them apart only by the View it
     * receives.
     */
    public void setIvStartRandomBtnClickListener(View.OnClickListener l) {
        ivStartRandomBtn.setOnClickListener(l);
        rlStartRandomContainer.setOnClickListener(l);
        btnStart.setOnClickListener(l);
    }

    public void showStartRandomBtn(boolean show) {
        rlStartRandomContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        // The main button appears only for hosts; for example, show=true on a non-host shows the
        // container but keeps llRandomStartBtn gone.
        llRandomStartBtn.setVisibility(show && mIsHoster ? View.VISIBLE : View.GONE);
    }

    public void enableIvStartRandomBtn(boolean enable) {
        // Disabling hides the image instead of greying it, and also stops the container from
        // taking clicks.
        ivStartRandomBtn.setVisibility(enable ? View.VISIBLE : View.GONE);
        rlStartRandomContainer.setEnabled(enable);
        rlStartRandomContainer.setClickable(enable);
    }

    public void enableLlRandomStartBtn(boolean enable) {
        llRandomStartBtn.setEnabled(enable);
        llRandomStartBtn.setClickable(enable);
        // The background swap is the visual cue for the enabled state.
        Drawable bgDrawable = LiveSkinResourceUtils.getDrawable(enable ? R.drawable.live_random_btn_bg : R.drawable.live_random_btn_disabled);;
        llRandomStartBtn.setBackground(bgDrawable);
    }

    public void setHeadPortrait(Bitmap bitmap, String headUrl) {
        // With no bitmap, the image loader fetches headUrl, with R.drawable.user_head passed as
        // the default image.
        if (bitmap == null) {
            Global.imageLoader.displayImage(headUrl, ivHeadPortrait, R.drawable.user_head);
        } else {
            ivHeadPortrait.setImageBitmap(bitmap);
        }
    }

    public void showRandomIcon(boolean show) {
        ivRandomIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRandomIcon(int resId) {
        LiveSkinResourceUtils.setImageResource(ivRandomIcon, resId);
    }

    public void updateUserInfo(String name, Bitmap bitmap, String url) {
        mActivity.runOnUiThread(() -> {
            setStuName(name);
            setHeadPortrait(bitmap, url);
        });
    }

    /**
     * Pending-pick state: the portrait shows, btnStart hides, the container and the host's main
     * button appear without the icon, and both buttons are disabled so no second pick can start
     * meanwhile.
     */
    public void updateInRandomSelection() {
        mActivity.runOnUiThread(() -> {
            ivHeadPortrait.setVisibility(View.VISIBLE);
            btnStart.setVisibility(View.GONE);
            showStartRandomBtn(true);
            showRandomIcon(false);
            setRandomText(LiveSkinResourceUtils.getString(R.string.button_live_tool_sjcq));
            enableLlRandomStartBtn(false);
            enableIvStartRandomBtn(false);
        });
    }

    public void updateAfterRandomSelection(String nickName, Bitmap bitmap, String url) {
        mActivity.runOnUiThread(() -> {
            showCloseIcon(true);
            if (mIsHoster) {
                String randomText = LiveSkinResourceUtils.getString(R.string.button_sjt);
                // An empty name means no user came back: the host returns to the start label with
                // btnStart visible and the STATUS_START_GAME tag. Otherwise the user is shown with
                // the platform icon and the STATUS_UP_PLATFORM tag.
                if (TextUtils.isEmpty(nickName)) {
                    randomText = LiveSkinResourceUtils.getString(R.string.button_start_random);
                    showStartRandomBtn(false);
                    btnStart.setVisibility(View.VISIBLE);
                } else {
                    // This already runs on the UI thread, so the runOnUiThread inside
                    // updateUserInfo runs its update at once.
                    updateUserInfo(nickName, bitmap, url);
                    setRandomIcon(R.drawable.tool_live_platform);
                }
                showRandomIcon(true);
                setRandomText(randomText);

                enableLlRandomStartBtn(true);
                enableIvStartRandomBtn(true);
                setLlRandomStartBtnTag(TextUtils.isEmpty(nickName) ? STATUS_START_GAME : STATUS_UP_PLATFORM);
            } else {
                // Non-hosts only get the picked user's name and portrait; their buttons keep the
                // state set by updateInRandomSelection.
                updateUserInfo(nickName, bitmap, url);
            }
        });
    }

    public void changeBtnStatus(int status) {
        if (!mIsHoster) {
            return;
        }

        mActivity.runOnUiThread(() -> {
            // An unknown status keeps the start label and leaves the icon as it was, yet it is
            // still stored as the tag.
            String randomText = LiveSkinResourceUtils.getString(R.string.button_start_random);
            switch (status) {
                // STATUS_START_GAME changes only the label, so the icon keeps whatever image and
                // visibility it had.
                case LiveRandomView.STATUS_START_GAME:
                    randomText = LiveSkinResourceUtils.getString(R.string.button_start_random);
                    break;
                case STATUS_UP_PLATFORM:
                    randomText = LiveSkinResourceUtils.getString(R.string.button_sjt);
                    setRandomIcon(R.drawable.tool_live_platform);
                    showRandomIcon(true);
                    break;
                case STATUS_DOWN_PLATFORM:
                    randomText = LiveSkinResourceUtils.getString(R.string.button_xjt);
                    setRandomIcon(R.drawable.tool_live_platform);
                    showRandomIcon(true);
                    break;
            }
            setLlRandomStartBtnTag(status);
            setRandomText(randomText);
            enableLlRandomStartBtn(true);
        });
    }

    public void showShortToast(int strResId) {
        String shortToast = LiveSkinResourceUtils.getString(strResId);
        ToastUtils.makeText(mActivity, shortToast, Toast.LENGTH_SHORT).show();
    }

}
