/*
 * Shows one online user's avatar, name and flower count, together with buttons to give a flower,
 * toggle the microphone, change the user's stage (up-plat) state and toggle drawing permission.
 * The constructor inflates the layout and wires every button to iDialogBtnClickListener.
 * showDialog then fills the views from an SLiveOnlineUser. The microphone icon's state comes from
 * the map given to setAudioAvailableUsers, keyed by txImUserId. Several public setters show or
 * hide individual button containers, and later calls override earlier ones.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonBaseDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

import java.util.Map;

public class LiveUserInfoDialog extends CommonBaseDialog {

    /**
     * Button taps call this listener without a null check, so it must be set before the dialog can
     * be tapped.
     */
    private iDialogBtnClickListener mDialogBtnClickListener;
    private final ImageView mUserHeadIm;
    private final TextView mUserName;
    private final TextView mFlowerCount;

    private final ImageView mFlower;
    private final ImageView mGiveFlower;
    private final ImageView mChangeMicBtn;
    private final ImageView mUpPlatBtn;
    private final ImageView mSetDrawEnable;
    private final RelativeLayout mMicBtnContainer;
    private final RelativeLayout mUpPlatContainer;
    private final RelativeLayout mGiveFlowerContainer;
    private final RelativeLayout mDrawEnableContainer;
    /**
     * Read in showDialog without a null check, so it must be set before the first showDialog call.
     */
    private Map<String, Boolean> mAudioAvailableUsers;

    public void setDialogBtnClickListener(iDialogBtnClickListener listener) {
        mDialogBtnClickListener = listener;
    }

    public void setAudioAvailableUsers(Map<String, Boolean> audioAvailableUsers) {
        mAudioAvailableUsers = audioAvailableUsers;
    }

    public LiveUserInfoDialog(BaseActivity activity, eClassColorType classColorType) {
        super(activity);
        if (classColorType == eClassColorType.cartoon) {
            setSkinSetting(SkinSetting.getLiveSetting());
        }
        // The content is set in the constructor, so the final view fields below can be bound here
        // instead of in onCreate.
        setContentView(R.layout.live_user_info_layout);
        UIUtils.dialogFullScreen(this);
        mUserHeadIm = findView(R.id.live_user_head);
        mUserName = findViewById(R.id.live_dialog_name);
        mFlowerCount = findViewById(R.id.live_dialog_flower_count);
        mFlower = findViewById(R.id.live_dialog_flower);
        mGiveFlower = findViewById(R.id.iv_live_btn_give_flower);
        mChangeMicBtn = findViewById(R.id.iv_live_btn_mic);
        mUpPlatBtn = findViewById(R.id.iv_live_btn_up_plat);
        mSetDrawEnable = findViewById(R.id.iv_live_btn_draw_enable);
        mMicBtnContainer = findView(R.id.rl_btn_mic_container);
        mUpPlatContainer = findView(R.id.rl_up_plat_container);
        mGiveFlowerContainer = findView(R.id.rl_give_flower_container);
        mDrawEnableContainer = findView(R.id.rl_draw_enable_container);

        // A tap on the root outside the inner container dismisses the dialog.
        findView(R.id.live_userinfo_root_view).setOnClickListener(v -> dismiss());

        findView(R.id.live_userinfo_container).setOnClickListener(v -> {
            //add a click listener here so that it will not trigger the root click listener
        });

        // The four button callbacks carry no arguments, so the listener has to track which user
        // the dialog is showing.
        mGiveFlower.setOnClickListener(v -> mDialogBtnClickListener.onClickGiveFlowerListener());

        mChangeMicBtn.setOnClickListener(v -> mDialogBtnClickListener.onClickChangeMicListener());

        mUpPlatBtn.setOnClickListener(v -> mDialogBtnClickListener.onClickChangeUpPlatStateListener());

        mSetDrawEnable.setOnClickListener(v -> mDialogBtnClickListener.onClickSetDrawEnableListener());

        // When achievements are off, the give-flower button and the count are hidden, but the
        // flower icon mFlower stays visible.
        if (!Global.subjectConfig.isHasAchievement()) {
            mGiveFlowerContainer.setVisibility(View.GONE);
            mFlowerCount.setVisibility(View.GONE);
        }
    }


    public void showDialog(SLiveOnlineUser onlineUser, boolean isHandUp) {
        show();
        mUserName.setText(ShowUtils.getShowName(onlineUser));
        Global.imageLoader.displayUserAvatar(onlineUser.photourl, mUserHeadIm);
        showFlowerCount(onlineUser.lectureFlower);

        // A user missing from the map gets the disabled microphone icon. For example, with {"u1":
        // true}, user "u2" resolves to false.
        final boolean isEnableMic=mAudioAvailableUsers.containsKey(onlineUser.txImUserId)&&mAudioAvailableUsers.get(onlineUser.txImUserId);
        setMicState(isEnableMic);
        setUpPlateState(isHandUp);
        setDrawEnable(onlineUser.drawEnable);


    }


    public void showFlowerCount(String count) {
        mFlowerCount.setText(count);
    }

    /**
     * For an assistant this hides the flower views and the microphone and draw containers, but
     * leaves the up-plat container as it is.
     */
    public void isAssTeacher(boolean isAss) {
        mFlowerCount.setVisibility(isAss ? View.GONE:View.VISIBLE);
        mFlower.setVisibility(isAss ? View.GONE:View.VISIBLE);
        mGiveFlowerContainer.setVisibility(isAss ? View.GONE:View.VISIBLE);
        mMicBtnContainer.setVisibility(isAss ? View.GONE:View.VISIBLE);
        mDrawEnableContainer.setVisibility(isAss ? View.GONE:View.VISIBLE);
    }

    /**
     * Controls the same container as setUpPlatVisibility, so whichever is called last wins.
     */
    public void canMakeUserUpPlat(boolean canMakeUpPlat) {
        mUpPlatContainer.setVisibility(canMakeUpPlat ? View.VISIBLE : View.GONE);
    }


    /**
     * Calls dismiss only while the dialog is showing.
     */
    public void dismissDialog() {
        if (isShowingDialog())
            dismiss();
    }


    public boolean isShowingDialog() {
        return isShowing();
    }

    /*** 设置上台状态*/
    private void setUpPlateState(boolean isHandUp) {
        // isHandUp selects the "on" platform icon. Otherwise the disabled icon is used.
        LiveSkinResourceUtils.setImageResource(mUpPlatBtn, isHandUp ? R.drawable.btn_live_members_platform_on : R.drawable.btn_live_members_platform_disabled);
    }

    /*** 设置连麦状态*/
    private void setMicState(boolean isAllowSpeaking) {

        LiveSkinResourceUtils.setImageResource(mChangeMicBtn, isAllowSpeaking ? R.drawable.btn_live_members_microphone_on : R.drawable.btn_live_members_microphone_disabled);
    }

    /*** 设置画笔状态*/
    private void setDrawEnable(boolean drawEnable) {
        LiveSkinResourceUtils.setImageResource(mSetDrawEnable, drawEnable ? R.drawable.btn_live_paint_on : R.drawable.btn_live_paint_off);
    }

    public void setMicVisibility(boolean visibility) {
        mMicBtnContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setUpPlatVisibility(boolean visibility) {
        mUpPlatContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setDrawEnableVisibility(boolean visibility){
        mDrawEnableContainer.setVisibility(visibility?View.VISIBLE:View.GONE);
    }

    /**
     * Implemented by the owner of the dialog. Each method is invoked directly from the matching
     * button's click listener.
     */
    public interface iDialogBtnClickListener {
        void onClickGiveFlowerListener();

        void onClickChangeMicListener();

        void onClickChangeUpPlatStateListener();

        void onClickSetDrawEnableListener();
    }
}
