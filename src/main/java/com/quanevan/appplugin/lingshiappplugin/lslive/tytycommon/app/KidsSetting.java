/*
 * Holds app-wide user settings as public fields persisted through ConfigBase, with the constructor
 * restoring saved values via load() and then filling in a language and theme color when none were
 * stored. Per-user string values go through getStringWithUserId and saveStringWithUserId, which
 * suffix keys with the current user's id from Global.user.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import android.content.Context;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eMainMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

public class KidsSetting extends ConfigBase {
    public boolean isOnlineMode;
    public boolean isDifTimezone;
    public String lastConfigWebSite;
    public int coreVersion;

    public eMainMode lastMainMode = eMainMode.manage;      //上次使用模式
    public eSubjectType subjectModel;
    public String deviceId;
    public int maxCreatCount;

    public boolean lastInitDBFail;

    public eLan language;       //语言设置
    public String themeColor;
    public boolean isComplexFont;

    public boolean isAllowPravicy;
    public float KeyboardHight;

    public eClassLayoutType classLayoutType;

    public String currentUser;
    public String lastBgImgUrl;
    public String mainPackageJson;

    public boolean isWebViewMainModeEnable;

    /**
     * Field initializers, including the ones declared further down, run before this body, so
     * values restored by load() override them; the language and themeColor arguments are used only
     * when nothing was restored.
     */
    public KidsSetting(Context context, String language, String themeColor) {
        super(context);

        load();

        // Language codes map as "0" and "3" to ch, "1" to en and "2" to jp; "3" also sets
        // isComplexFont and "0" clears it, while other codes leave it as loaded. When
        // Global.isTytyUSA() is true the result is always en, and an empty or unknown code gets
        // ch.
        if (this.language == null) {
            if (Global.isTytyUSA()) {
                this.language = eLan.en;
            } else if (!TextUtils.isEmpty(language)) {
                switch (language) {
                    case "0":
                        this.language = eLan.ch;
                        this.isComplexFont = false;
                        break;
                    case "1":
                        this.language = eLan.en;
                        break;
                    case "2":
                        this.language = eLan.jp;
                        break;
                    case "3":
                        this.language = eLan.ch;
                        this.isComplexFont = true;
                        break;
                    default:
                        this.language = eLan.ch;
                }
            } else {
                this.language = eLan.ch;
            }
        }

        if (TextUtils.isEmpty(this.themeColor)) {
            this.themeColor = themeColor;
        }
    }

    public boolean isCh() {
        return this.language != null && this.language == eLan.ch;
    }

    public boolean isEn() {
        return this.language != null && this.language == eLan.en;
    }

    public eClassColorType classColorType = eClassColorType.standard;

    public boolean click_voice = true;

    public boolean isNewReadPoint = false;


    @Override
    protected String Name() {
        return "com.quanevan.tyty.common.app.KidsSetting";
    }

    /**
     * The key is the given key followed by the current userId, so "bg" for user 42 reads "bg42";
     * saveStringWithUserId builds the same string, so the two must stay in step.
     */
    public String getStringWithUserId(String key) {
        return getStringValueByKey(key + Global.user.profile.userId);
    }

    public void saveStringWithUserId(String key, String value) {
        saveByKey(key + Global.user.profile.userId, value);
    }

    public String adminToken;
}
