/*
 * Builds the address of a web-based class tool page and closes the tool view through a delegate.
 * The query carries the color type, role, institution code, lecture id and theme language, plus a
 * unique key when room data is present. Without share data, the page is set up for offline use as
 * a teacher.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;

/**
 * H5 工具 管理类
 */

public abstract class LiveH5ToolManager {

    protected final String TOOL_TIMER = "timer";
    protected final String TOOL_DICE = "dice";

    protected final String ROLE_TYPE_TEACHER = "Teacher";
    protected final String ROLE_TYPE_STUDENT = "Student";

    protected ShareData mShareData;
    protected LiveH5ToolView mLiveH5ToolView;
    protected String mRoleType;

    public LiveH5ToolManager(ShareData shareData, LiveH5ToolView liveH5ToolView) {
        this.mShareData = shareData;
        this.mLiveH5ToolView = liveH5ToolView;
    }

    public LiveH5ToolManager(LiveH5ToolView liveH5ToolView) {
        this.mLiveH5ToolView = liveH5ToolView;
    }

    /**
     * Sets mRoleType as a side effect and returns the tool address for the given tool name.
     */
    protected String getToolUrl(String tool) {
        eLan eLan;
        // The language is Chinese or English when the setting says so; any other setting falls
        // back to Japanese.
        if (Global.setting.isCh()) {
            eLan = com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan.ch;
        } else if (Global.setting.isEn()) {
            eLan = com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan.en;
        } else {
            eLan = com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan.jp;
        }
        String colorType;
        // Without share data, the address uses the offline color type, the teacher role, an empty
        // lecture id and no unique key.
        if (mShareData == null) {
            colorType = "offline";
            mRoleType = ROLE_TYPE_TEACHER;
            String userId = "";
            return String.format("%s/static/timer/dist/#/%s?ClassColorType=%s&RoleType=%s&instId=%s&lectureId=%s&ThemeType=%s",
                    ServiceGlobal.urls.getToolBaseUrl(), tool, colorType, mRoleType, ServiceGlobal.common.config.institutionCode, userId, eLan);
        } else {
            colorType = mShareData.getLecture().classColorType.toString();
            // The lecture's teacher or assistant gets the teacher role, and every other user gets
            // the student role.
            if (Global.user.isMe(mShareData.getLecture().teacher)
                || Global.user.isMe(mShareData.getLecture().assistant)) {
                mRoleType = ROLE_TYPE_TEACHER;
            } else {
                mRoleType = ROLE_TYPE_STUDENT;
            }

            String userId = mShareData.getRoomInfo().lectureId;
            return String.format("%s/static/timer/dist/#/%s?ClassColorType=%s&RoleType=%s&instId=%s&lectureId=%s&ThemeType=%s&uniqueKey=%s",
                    ServiceGlobal.urls.getToolBaseUrl(), tool, colorType, mRoleType, ServiceGlobal.common.config.institutionCode, userId, eLan,mShareData.getRoomInfo().uniqueKey);
        }
    }

    public void closeH5ToolView() {
        mLiveH5ToolView.closeH5ToolView();
    }
}
