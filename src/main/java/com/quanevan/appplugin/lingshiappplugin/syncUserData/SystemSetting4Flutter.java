/*
 * Snapshot of device settings and per-user app settings for Flutter. It is read from Global,
 * photoShowConfig and stored preferences when the constructor runs. The initializers for
 * isAllowPravicy and lan run before the constructor body, so Global.setting must already be
 * non-null. The constructor then derives a few values: the language-change flag, the account list,
 * per-user playback settings, the font size code and the loop setting. Most other fields keep Java
 * defaults, and SyncDataManager's Gson writes all of them, nested helper classes included.
 */
package com.quanevan.appplugin.lingshiappplugin.syncUserData;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.UserBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemSetting4Flutter {
    public String appDownloadPath;
    public boolean languageModified;
    public String adminToken;
    public Map<String, List<String>> commonAppModuleActionTypes;
    public String taskGroupingType;
    public Object renderType;//直播渲染类型
    public boolean applicationNotificationRecord;
    public boolean isInternal;
    public boolean firstShowInstallDialog;
    public boolean isShowExpiredTipDialog;
    public boolean isShowWordMarkDialog;
    public boolean isFirstUseWaterMelon;
    public boolean isFirstUseReadPoint;
    public boolean isNewReadPoint;
    public boolean isClickedPreOrEditBtn;
    public List<Object> historySearchWordList;
    public boolean hasClickedSwitchSubjectRdt;
    public boolean isAutoPopCorrect;
    public boolean isAutoPlayCorrectAudio;
    public boolean translationSwitchIsOn;
    public int photoShowTextFontSizeType;
    public boolean continuousPlayEnabled;

    public boolean hasUseOpenRegistration;

    public List<UserListItem> userList;
    public boolean showAiTip;
    public boolean hideRecordLiveDialog;//上课不再提示开启录屏
    public boolean whShowDocDialogChecked;
    public int webClipLanguage;
    public String webClipIG;
    public String webClipVersion;
    public Object aiTeacher;
    public Object aiPartner;
    public Object aiExamTeacher;
    public String webClipLogoUrl;
    public String lastIG;
    public String startImageUrl;

    /**
     * Read once at construction, like lan below. Later changes in Global.setting do not update
     * this object.
     */
    public boolean isAllowPravicy = Global.setting.isAllowPravicy;
    public eLan lan = Global.setting.language;

    public boolean isSwitchSubjectFlag;//角色切换专用标识
    public boolean isSwitchInstFlag;//是否是切换机构重新更新start up的bannner+themeColor

    public boolean showAddUserTip;//是否显示添加用户提示

    public boolean show_main_guide;//是否开启向导模式
    public boolean not_showAgain_outtime_review;//是否屏蔽过期后再次提示

    public boolean alreadySyncData; // 是否同步过数据

    public String userIdentify;//用户名

    /**
     * One saved account as sent to Flutter. The constructor neither takes nor sets mobile, so it
     * stays null and Gson omits it.
     */
    static class UserListItem {
        String mobile;
        String displayName;
        String userName;
        String passWord;
        String photourl;
        String loginType;

        public UserListItem(String displayname, String userName, String passWord, String photoUrl, String loginType) {
            this.displayName = displayname;
            this.userName = userName;
            this.passWord = passWord;
            this.photourl = photoUrl;
            this.loginType = loginType;
        }
    }

    /**
     * A speed and a containSample flag for one player mode, read from per-user keys in the
     * constructor.
     */
    static class LocalInitWalkmanWord {
        float walkmanSpeed;
        boolean containSample;

        public LocalInitWalkmanWord(float speed, boolean containSample) {
            this.containSample = containSample;
            this.walkmanSpeed = speed;
        }
    }

    public LocalInitWalkmanWord localInitWalkmanWordSetting;
    public LocalInitWalkmanWord isDramaLocalInitWalkmanWordSetting;
    public boolean translationBtnHide;//是否隐藏语音测评结果中的翻译按钮


    public SystemSetting4Flutter(Context mContext) {

        // languageModified stays false when no language is set. Otherwise it is true whenever the
        // language name differs from Global.instKidsConfig.language; a null config language
        // against a set language gives true.
        if (Global.setting.language != null) {
            this.languageModified = Global.setting.language.toString().equals(Global.instKidsConfig.language) ? false : true;
        }

        this.adminToken = Global.setting.adminToken;

        this.isNewReadPoint = Global.setting.isNewReadPoint;

        this.userList = new ArrayList<>();
        // An absent account manager or a null list leaves userList empty rather than null.
        if (Global.accountManager != null) {
            List<UserBean> userList = Global.accountManager.getUserList();

            if (userList != null) {
                for (UserBean user : userList) {
                    // name fills both displayName and userName. loginType must be non-null for
                    // toString.
                    UserListItem userListItem = new UserListItem(user.name, user.name, user.password, user.photoUrl, user.loginType.toString());
                    this.userList.add(userListItem);
                }
            }
        }

        if (Global.user != null && Global.user.profile != null) {
            this.userIdentify = Global.user.profile.username;
            // Each key is the user id followed by a fixed suffix. For userId "42" the word speed
            // key is "42WALKMAN_SPEEDword" and the drama flag key is "42_SHOW_LIJUisDrama". A flag
            // missing from storage defaults to true.
            String showLiJvKey = Global.user.profile.userId + "_SHOW_LIJUword";
            String playSpeedKey = Global.user.profile.userId + "WALKMAN_SPEEDword";
            String showDramaLiJvKey = Global.user.profile.userId + "_SHOW_LIJUisDrama";
            String playDramaSpeedKey = Global.user.profile.userId + "WALKMAN_SPEEDDrama";
            this.localInitWalkmanWordSetting = new LocalInitWalkmanWord(Global.setting.getFloatValueByKey(playSpeedKey), Global.setting.getBooleanValueByKey(showLiJvKey, true));//单词分级拍的比例播放速度
            this.isDramaLocalInitWalkmanWordSetting = new LocalInitWalkmanWord(Global.setting.getFloatValueByKey(playDramaSpeedKey), Global.setting.getBooleanValueByKey(showDramaLiJvKey, true));//分角色剧场的播放比例及文本显示比例（老版）
            // Once a user with a profile exists, adInst and its instExtendConfig must be non-null.
            this.translationBtnHide = !Global.user.adInst.instExtendConfig.hasShowLessonTranslation;
        }

        this.isAutoPopCorrect = Global.photoShowConfig.autoShowCorrection;
        this.isAutoPlayCorrectAudio = Global.photoShowConfig.autoPlayCorrection;
        this.translationSwitchIsOn = Global.photoShowConfig.showTranslateSetting;
        // Runs whenever Global.user exists, even when its profile is null, so translationBtnHide
        // depends only on the institution config.
        if (Global.user != null) {
            this.translationBtnHide = !Global.user.adInst.instExtendConfig.hasShowLessonTranslation;
        }
        // font size config: 3100 small, 3200 middle, 3300 large
        if (Global.photoShowConfig.fontSize == 3100) {
            this.photoShowTextFontSizeType = -1;
        } else if (Global.photoShowConfig.fontSize == 3200) {
            this.photoShowTextFontSizeType = 0;
        } else if (Global.photoShowConfig.fontSize == 3300) {
            this.photoShowTextFontSizeType = 1;
        }

        // The key is built with String.format, so user id 42 gives "video_play_42". With a null
        // context the flag keeps its default of false.
        if (mContext != null) {
            this.continuousPlayEnabled = ConfigUtil.getBooleanValueByKey(mContext,
                String.format("%s_%s", "video_play", CommonGlobal.sInst.config.userId), "loop_play");
        }
    }
}
