/*
 * Copies the signed-in user's identity, token, institution, server and point-read mode from Global
 * state into one serializable object. getData fills the fields and returns the same instance, so
 * the call can be chained right after construction.
 */
package com.quanevan.appplugin.lingshiappplugin.syncUserData;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eRegisterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eTokenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.io.Serializable;

public class UserSetting4Flutter implements Serializable {

    public String userIdentify;
    public String token;
    public String deviceGuid;
    public Institution4Flutter adInst;
    // 注册方式
    public eRegisterType registerType = null;
    //登录方式
    public eTokenType tokenType;
    public eSubjectType subject;
    public Profile4Flutter userProfile;
    public Server4Flutter server;

    public String pointReadPatternType;

    public UserSetting4Flutter getData(){
        // Profile fields are refreshed only when both the user and the profile exist; otherwise
        // they keep their earlier values, which are null on a fresh instance.
        if(Global.user!=null && Global.user.profile!=null) {
            // userProfile is assigned first because the next five lines read from it.
            userProfile = Global.user.profile.toFlutterProfile();
            userIdentify = userProfile.username;
            token = userProfile.token;
            deviceGuid = userProfile.deviceGuid;
            registerType = userProfile.registerType;
            tokenType = userProfile.tokenType;
            subject = Global.setting.subjectModel;
        }
        if(Global.user!=null && Global.user.adInst!=null){
            adInst = Global.user.adInst.toFlutterInstitution();
        }
        server = new Server4Flutter();
        // Global.setting is read with no null check, so it must be set before getData runs, even
        // when there is no user.
        pointReadPatternType = Global.setting.isNewReadPoint?"pointReadSentence":"pointReadLesson";
        return this;
    }

}
