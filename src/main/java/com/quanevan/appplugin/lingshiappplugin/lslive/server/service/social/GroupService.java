/*
 * Sends requests about class groups under the social service's "group" path: a user's classes, a
 * group's members, group details, a chat-linked group lookup and two kinds of group reordering.
 * Each method fills a ServiceRunnable or JsonServiceRunnable with path pieces, query parameters or
 * a body, sets the handler, listener, HTTP method and token, and passes it to RunInThread.
 * Optional string filters are added only when TextUtils.isEmpty reports them non-empty, so null
 * and empty strings behave alike. Results come back only through the listener given to each call.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social;

import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.GetGroupResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.GroupsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.UserListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupQueryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_InstGroupArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param.SGetClassParameter;

public class GroupService extends ServiceBase {
    /**
     * Appended with a slash to SocialServiceBaseUrl by getServicePath.
     */
    private static final String ServiceName = "group";

    public GroupService(Handler handler) {
        super(handler);
    }

    /**
     * An instance method here, rebuilt from ServiceGlobal.urls on every request.
     */
    public String getServicePath() {
        return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
    }

    /**
     * GET to Groups/User/Classes/match for the user queryId, paged by startPos and endPos.
     * type.name() is called unguarded, so type must not be null, while courseId is sent only when
     * non-empty.
     */
    public void getStudentClass(String queryId, String courseId, int startPos, int endPos, eLectureType type, onServiceListener<GroupsResponse> listener) {
        JsonServiceRunnable<GroupsResponse> vr = new JsonServiceRunnable<GroupsResponse>(getServicePath(), "Groups/User/Classes/match", GroupsResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addParam("startPos", startPos);
        vr.addParam("endPos", endPos);
        vr.addParam("type", type.name());
        vr.addParam("userId", queryId);
        if (!TextUtils.isEmpty(courseId)) {
            vr.addParam("courseId", courseId);
        }
        vr.addToken();
        vr.setRequestExcutor(HttpRequest.createGet());
        RunInThread(vr);
    }

    /**
     * Marked deprecated. GET under GetUsers with groupId and queryType as segments, and queryType
     * must be non-null. search, activeType and durationType are always added, while userType and
     * queryAccountType are added only when non-empty. headTeacher true adds it=headTeacher and
     * false adds nothing. role is passed through toString when set and as null otherwise.
     */
    @Deprecated
    public void getUsersInGroup(String groupId, eGroupQueryType queryType, int startPos, int endPos, String search, String activeType, String durationType, boolean headTeacher, eGroupRole role, String userType, String queryAccountType, onServiceListener<UserListResponse> listener) {
        ServiceRunnable<UserListResponse> vr = new ServiceRunnable<UserListResponse>(getServicePath(), "GetUsers", UserListResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addServicePathSegment(groupId);
        vr.addServicePathSegment(queryType.toString());
        vr.addParam("search", search);
        vr.addParam("startPos", startPos);
        vr.addParam("endPos", endPos);
        vr.addParam("activeType", activeType);
        vr.addParam("durationType", durationType);
        if (!TextUtils.isEmpty(userType)) {
            vr.addParam("userType", userType);
        }

        if (headTeacher) {
            vr.addParam("it", "headTeacher");
        }
        vr.addParam("role", role != null ? role.toString() : null);

        if (!TextUtils.isEmpty(queryAccountType)) {
            vr.addParam("queryAccountType", queryAccountType);
        }

        vr.addToken();
        vr.setRequestExcutor(HttpRequest.createGet());
        RunInThread(vr);
    }

    /**
     * 班群排序
     *
     * @param instId 要排序班群的id
     */
    public void sortClass(String instId, String beforeIndex, String afterIndex, onServiceListener<ServiceResponse> listener) {
        // The body is a gson_InstGroupArgu whose nested InstGroupArgu receives the group id and
        // the before and after positions as strings. sortTeacherHeaderClass builds the same body
        // and differs only in its Campus/Groups/Sort path.
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Groups/Sort", ServiceResponse.class);
        gson_InstGroupArgu argu = new gson_InstGroupArgu();
        argu.InstGroupArgu.instId = instId;
        argu.InstGroupArgu.beforeIndex = beforeIndex;
        argu.InstGroupArgu.afterIndex = afterIndex;
        runnable.setParameters(argu);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPut());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取环信聊天对话中的班群信息
     */
    public void getGropFromHXChater(String groupId, onServiceListener<GetGroupResponse> listener) {
        // groupId is handed to setParameters as the parameters object of a GET, instead of being
        // added as a path segment or a named query parameter. How that bare string is encoded is
        // left to JsonServiceRunnable.
        JsonServiceRunnable<GetGroupResponse> runnable = new JsonServiceRunnable<GetGroupResponse>(getServicePath(), "GetGroup", GetGroupResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setParameters(groupId);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 新版——获取我的班群
     */
    public void GetMyGroupsV2(SGetClassParameter sGetClassParameter, onServiceListener<GroupsResponse> listener) {
        // startPos and endPos from the SGetClassParameter are always sent. search, courseId,
        // managerId, sid (carrying userId) and fromGroupId are each added only when non-empty. For
        // example, a parameter with only userId u1 set yields startPos, endPos and sid=u1. A null
        // sGetClassParameter throws NullPointerException at the first field read.
        JsonServiceRunnable<GroupsResponse> vr = new JsonServiceRunnable<GroupsResponse>(getServicePath(), "Groups/Mine/V2", GroupsResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addParam("startPos", sGetClassParameter.startPos);
        vr.addParam("endPos", sGetClassParameter.endPos);
        if (!TextUtils.isEmpty(sGetClassParameter.searchKey)) {
            vr.addParam("search", sGetClassParameter.searchKey);
        }
        if (!TextUtils.isEmpty(sGetClassParameter.courseId)) {
            vr.addParam("courseId", sGetClassParameter.courseId);
        }
        if (!TextUtils.isEmpty(sGetClassParameter.managerId)) {
            vr.addParam("managerId", sGetClassParameter.managerId);
        }
        if (!TextUtils.isEmpty(sGetClassParameter.userId)) {
            vr.addParam("sid", sGetClassParameter.userId);
        }
        if (!TextUtils.isEmpty(sGetClassParameter.fromGroupId)) {
            vr.addParam("fromGroupId", sGetClassParameter.fromGroupId);
        }

        vr.setRequestExcutor(HttpRequest.createGet());
        vr.addToken();
        RunInThread(vr);
    }

    /**
     * 获取班级信息（所有）
     */
    public void getAllGroupClass(SGetClassParameter sGetClassParameter, onServiceListener<GroupsResponse> listener) {
        // Uses the same optional filters and key names as GetMyGroupsV2, including userId sent as
        // sid, but against Groups/Classes/V2. Only the order in which the parameters are added
        // differs.
        JsonServiceRunnable<GroupsResponse> vr = new JsonServiceRunnable<GroupsResponse>(getServicePath(), "Groups/Classes/V2", GroupsResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addParam("startPos", sGetClassParameter.startPos);
        vr.addParam("endPos", sGetClassParameter.endPos);
        if (!TextUtils.isEmpty(sGetClassParameter.searchKey)) {
            vr.addParam("search", sGetClassParameter.searchKey);
        }
        if (!TextUtils.isEmpty(sGetClassParameter.userId)) {
            vr.addParam("sid", sGetClassParameter.userId);
        }
        if (!TextUtils.isEmpty(sGetClassParameter.courseId)) {
            vr.addParam("courseId", sGetClassParameter.courseId);
        }

        if (!TextUtils.isEmpty(sGetClassParameter.managerId)) {
            vr.addParam("managerId", sGetClassParameter.managerId);
        }

        if (!TextUtils.isEmpty(sGetClassParameter.fromGroupId)) {
            vr.addParam("fromGroupId", sGetClassParameter.fromGroupId);
        }


        vr.setRequestExcutor(HttpRequest.createGet());
        vr.addToken();
        RunInThread(vr);
    }

    /**
     * 校区班级排序
     */
    public void sortTeacherHeaderClass(String instId, String beforeIndex, String afterIndex, onServiceListener<ServiceResponse> listener) {
        // Same body and PUT as sortClass, sent to Campus/Groups/Sort instead of Groups/Sort.
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Campus/Groups/Sort", ServiceResponse.class);
        gson_InstGroupArgu argu = new gson_InstGroupArgu();
        argu.InstGroupArgu.instId = instId;
        argu.InstGroupArgu.beforeIndex = beforeIndex;
        argu.InstGroupArgu.afterIndex = afterIndex;
        runnable.setParameters(argu);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPut());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 查询班级详细信息
     */
    public void getClassDetailInfo(String groupId, onServiceListener<GroupsResponse> listerner) {
        // Uses the constructor without a path string, so groupId and then info are the only pieces
        // after the service path. For example, g7 gives the segments g7, info.
        ServiceRunnable<GroupsResponse> vr = new ServiceRunnable<GroupsResponse>(getServicePath(), GroupsResponse.class);
        vr.addServicePathSegment(groupId);
        vr.addServicePathSegment("info");
        vr.setHandler(mHandler);
        vr.setListener(listerner);
        vr.setRequestExcutor(HttpRequest.createGet());
        vr.addToken();
        RunInThread(vr);
    }
}
