/*
 * Builds the common properties attached to app log records and the user identifier for them,
 * implementing iVolcengBase. getBaseJsonObject reads app-wide values from CommonGlobal.sInst.app,
 * the current user from Global.user, and settings from Global.setting and Global.activityClass. It
 * adds most values only when they are present. getUserUniqueID joins a server id with the user id.
 * Both methods read shared global state each time they are called, so every result reflects
 * whatever is set at that moment.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog.iVolcengBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import org.json.JSONException;
import org.json.JSONObject;

public class VolcengImp extends iVolcengBase {

    @Override
    public JSONObject getBaseJsonObject() {


        // Keys are added one at a time, so a JSONException stops the remaining puts, but the
        // partly filled object is still returned.
        JSONObject jo = new JSONObject();
        try {
            if (!TextUtils.isEmpty(CommonGlobal.sInst.app.appType)){
                jo.put("ls_app_appType",CommonGlobal.sInst.app.appType);
            }
            // Unlike its neighbours, industryType is added without any emptiness check.
            jo.put("ls_app_industryType", CommonGlobal.sInst.app.industryType);


            if (!TextUtils.isEmpty(CommonGlobal.sInst.app.TYTY_AppVersion)){
                jo.put("ls_app_appVersion",CommonGlobal.sInst.app.TYTY_AppVersion);
            }

            if (!TextUtils.isEmpty(CommonGlobal.sInst.app.deviceDesc)){
                jo.put("ls_app_device_desc",CommonGlobal.sInst.app.deviceDesc);
            }

            if (!TextUtils.isEmpty(CommonGlobal.sInst.app.deviceId)){
                jo.put("ls_app_deviceId",CommonGlobal.sInst.app.deviceId);
            }

            if (!TextUtils.isEmpty(CommonGlobal.sInst.app.appInstGroup)){
                jo.put("ls_app_instGroup",CommonGlobal.sInst.app.appInstGroup);
            }

            // Language is only null-checked, so an empty string is still sent as "ls_app_lan".
            if (null != CommonGlobal.sInst.app.language){
               jo.put("ls_app_lan",CommonGlobal.sInst.app.language);
            }

            jo.put("ls_app_deviceType", "android");


            // All instance and user keys are left out when Global.user is null.
            if (null != Global.user){


                if (!TextUtils.isEmpty(Global.user.adInst.id)){
                    jo.put("ls_app_instId", Global.user.adInst.id );
                }

                if (!TextUtils.isEmpty(Global.user.adInst.title)){
                    jo.put("ls_app_instName", Global.user.adInst.title );
                }

                if (!TextUtils.isEmpty(Global.user.profile.userId)){
                    jo.put("ls_app_userId", Global.user.profile.userId );
                }

                if (!TextUtils.isEmpty(Global.user.profile.username)){
                    jo.put("ls_app_userName", Global.user.profile.username );
                }

                // adminRole overrides the plain role text: 1, 2 and 3 map to the three group admin
                // labels, and any other value keeps role.toString(). For example, adminRole 2
                // sends "groupCampusAdmin" whatever the role is.
                if (!TextUtils.isEmpty(Global.user.profile.role.toString())){
                    String role = Global.user.profile.role.toString();
                    if (Global.user.profile.adminRole == 1) {
                        role = "groupSuperAdmin";
                    } else if (Global.user.profile.adminRole == 2) {
                        role = "groupCampusAdmin";
                    } else if (Global.user.profile.adminRole == 3) {
                        role = "groupSubjectAdmin";
                    }
                    jo.put("ls_app_userRole", role );
                }

            }

            // The subject is sent only when the model exists and its string form is non-empty.
            if (null != Global.setting.subjectModel && !TextUtils.isEmpty(Global.setting.subjectModel.toString())){
                jo.put("ls_app_subject", Global.setting.subjectModel.toString() );
            }

            // The UI version of the current activity class is added without any check, as the last
            // key.
            jo.put("ls_app_landMainViewVersion", Global.activityClass.getCurrentUIVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    /*

                  ls_app_device_desc : 设备描述信息
                  ls_app_deviceId: 设备id
                  ls_app_instGroup: 机构渠道
                  ls_app_lan: 语种
                  ls_app_deviceType: 平台
                  ls_app_instId: 机构id
                  ls_app_instName: 机构名称
                  ls_app_userId: 用户id
                  ls_app_userName: 用户昵称
                  ls_app_userRole: 用户角色

     */

        return jo;
    }

    @Override
    public String getUserUniqueID() {
        // Returns null when either part is empty or no user is set. For example, serverIdUser "s1" and userId "42"
        // give "s1_42". As in getBaseJsonObject, Global.user is null-checked here.
        if(TextUtils.isEmpty(ServiceGlobal.common.config.serverIdUser)
                || null == Global.user
                || TextUtils.isEmpty(Global.user.profile.userId)) {
            return null;
        } else {
            return ServiceGlobal.common.config.serverIdUser + "_" + Global.user.profile.userId;
        }
    }
}
