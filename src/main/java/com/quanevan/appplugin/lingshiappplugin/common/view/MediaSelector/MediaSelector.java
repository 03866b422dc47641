/*
 * Fluent builder that collects picker options into a Bundle under the key constants
 * MediaSelectBaseActivity reads, then launches ImageSelectorActivity once storage permission is
 * granted. The result intent is decoded into a SelectPathsResult, and only its first path is
 * handed to the caller's listener.
 */
package com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class MediaSelector {
    // 限制大小
    public static final String LIMIE_SIZE = ".LimitSize";
    // 是否允许拍照
    public static final String CAN_SHOOT = "canShoot";
    // 是否允许裁剪
    public static final String CAN_CROP = "canCrop";
    public static final String kMESSAGE = ".Message";
    public static final String DISABLE_COMPRESS = ".disableCompress";
    public static final String MAX_NUMBER = ".MaxFileNum";
    public static final String HAS_FILE_NUM = ".HasFileNum";
    /**
     * Passing this to maxFileNum leaves far more than one slot free, so the picker runs in
     * multi-select mode.
     */
    public static final int NoLimitFileNum = Integer.MAX_VALUE;
    public static final String PHONE_TYPE = ".mIsPhoneType";


    /**
     * Preset crop choices built from skin string resources when the class is first loaded;
     * getAspect16_9 returns them together with a 16:9 ratio.
     */
    public static final AspectRatio SOURCE_IMAGE = new AspectRatio(SkinResourcesUtils.getString(R.string.description_y_tu), 1, -1);
    public static final AspectRatio SOURCE_ASPECT = new AspectRatio(SkinResourcesUtils.getString(R.string.description_zycj), 0, 1);
    public static final String ASPECTS = ".Aspcets";

    /**
     * Options accumulated by the builder calls, copied into the launch intent as extras.
     */
    private Bundle bundle;

    private boolean canCrop;
    private Intent intent;


    /**
     * 获取可选比例裁剪所用的比例：
     * 原图、自适应区域、16:9
     */
    public static AspectRatio[] getAspect16_9() {

        return new AspectRatio[]{
                SOURCE_IMAGE,
                SOURCE_ASPECT,
                new AspectRatio(16, 9)
        };
    }

    /**
     * Private so instances come only from builder(), each with its own empty option bundle.
     */
    private MediaSelector() {
        bundle = new Bundle();
    }

    public static MediaSelector builder() {
        return new MediaSelector();
    }

    /**
     * 允许拍照
     */
    public MediaSelector withCanShoot() {
        bundle.putBoolean(CAN_SHOOT, true);
        return this;
    }

    /**
     * 允许裁剪
     */
    public MediaSelector withCanCrop(AspectRatio... aspects) {
        canCrop = true;
        bundle.putBoolean(CAN_CROP, true);

        // Stored as a parcelable list under ASPECTS; calling with no arguments stores an empty
        // list but still enables cropping.
        bundle.putParcelableArrayList(ASPECTS, new ArrayList<>(Arrays.asList(aspects)));
        return this;
    }

    /**
     * 限制文件大小
     */
    public MediaSelector limitFileSize(int fileSize) {
        bundle.putInt(LIMIE_SIZE, fileSize);
        return this;
    }

    public MediaSelector disableCompress() {
        bundle.putBoolean(DISABLE_COMPRESS, true);
        return this;
    }

    public MediaSelector showMsg(String msg) {
        // Stored as Serializable but read back in the activity with getStringExtra, which works
        // because the value is a String.
        bundle.putSerializable(kMESSAGE, msg);
        return this;
    }

    public MediaSelector maxFileNum(int maxNum) {
        bundle.putInt(MAX_NUMBER, maxNum);
        return this;
    }

    /**
     * Count of files the caller already holds; the activity subtracts it from MAX_NUMBER to get
     * the number of picks remaining.
     */
    public MediaSelector hasFileNum(int num) {
        bundle.putInt(HAS_FILE_NUM, num);
        return this;
    }

    public MediaSelector previewPhoneType(boolean bPhoneType) {
        bundle.putBoolean(PHONE_TYPE, bPhoneType);
        return this;
    }

    public MediaSelector setImageInfoListener(iSelectImageInfoListener infoListener) {
        this.infoListener = infoListener;
        return this;
    }

    /**
     * 图片选择
     */
    public void selectImage(BaseActivity activity, iAsyncCallP1Listener<String> listener) {
        selectMedia(activity, ImageSelectorActivity.class, listener);
    }

    private iSelectImageInfoListener infoListener;

    public interface iSelectImageInfoListener {
        void setImageScale(float scale);
    }

    /**
     * If the permission check reports false, nothing is started and the listener is never called.
     */
    private void selectMedia(BaseActivity activity, Class<?> clazz,
                             iAsyncCallP1Listener<String> listener) {

        // 权限申请
        PermissionUtils
                .inst
                .checkReadWriteStoragePermissions(activity, true, (o) -> {
                    if (o) {
                        this.intent = new Intent(activity, clazz);
                        // The whole bundle becomes extras, so any option left unset falls back to
                        // the activity's default.
                        this.intent.putExtras(bundle);
                        activity.startActivityForResult(this.intent, (resultCode, data) -> {
                            // A cancelled pick, missing data, an empty path list or an empty first
                            // path all end without calling the listener; with several picks, only
                            // the first path is delivered.
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                MediaSelectBaseActivity.SelectPathsResult selectPathsResult = KidsUtils.resultFromIntent(
                                        data, MediaSelectBaseActivity.SelectPathsResult.class);
                                if (selectPathsResult != null
                                        && selectPathsResult.filePaths.size() > 0) {

                                    MediaSelectBaseActivity.SelectPathsResult resultObj =
                                            KidsUtils.resultFromIntent(data, MediaSelectBaseActivity.SelectPathsResult.class);
                                    if (!TextUtils.isEmpty(resultObj.filePaths.get(0))) {
                                        listener.onFinish(resultObj.filePaths.get(0));
                                    }
                                }
                            }
                        });
                    }
                });
    }
}
