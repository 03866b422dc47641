/*
 * Gson target for the user sync payload. Fields with initializers keep those values when their key
 * is absent, since Gson builds the object through its no-arg constructor.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.GetInstitutionResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.MyProfileResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SServer;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.StartupResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eRegisterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eTokenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.ShareConfigInfo;

class FPMSyncDataUserRegularUpdateModel {
    static final String kModelName = "FPMSyncDataUserRegularUpdate";

    String appType = "";
    String channel = "";
    String appVersion = "";
    String coreversion = "";

    /**
     * Defaults to ch, which the command handles like any value other than cht.
     */
    eLan lan = eLan.ch;

    String token = "";
    /**
     * Enum and object fields without initializers stay null when absent and are passed to the user
     * object as they are.
     */
    eTokenType tokenType ;
    SServer server;
    GetInstitutionResponse institutionResponse;
    MyProfileResponse myProfileResponse;
    StartupResponse startupResponse;
    String deviceGuid = "";
    eRegisterType registerType;
    ShareConfigInfo shareConfigInfo;
    //flutter 主题文件所在目录
    String commonDir;
    String langDir;
    String textDir;
}
