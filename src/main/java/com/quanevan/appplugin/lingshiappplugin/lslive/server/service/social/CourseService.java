/*
 * Builds and sends the HTTP requests for the "course" service of the social backend. It covers
 * live rooms (join, leave, mute, chat, hand raising, whiteboard, heartbeat), timetables, lecture
 * content, one-to-one lessons, course series and packages, and arrangement book progress. Each
 * method fills a ServiceRunnable with path segments and query params, or a JsonServiceRunnable
 * with a body object. It then attaches mHandler and the caller's listener, picks an HttpRequest
 * executor for the verb, optionally adds the token, and passes the runnable to RunInThread. Every
 * method returns void, so results come back only through the listener. Methods taking a
 * ServiceParam build the runnable inside a SwitchServiceUtilsV2.setParam callback that supplies
 * the base URLs.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.SwitchServiceUtilsV2;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceUrls;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CourseBookRecordResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CourseLessonRecordResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ForeignTeachListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.GroupBindArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.UserLecturesDateResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.bookclass.eArrangeCourseSourseType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.BookProgressArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.BookProgressArguBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.CourseDetailV3;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LectureBooksResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LecturesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LiveContentResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LiveLectureResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LiveUserResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SRoomArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.UpdateOnlineState;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.V2RoomOnlineResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLiveLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eObjectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eSilentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.gson_RoomArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eForeignRegionalType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_GroupBindArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SeriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseSeriesType;

/**
 * 课程业务类
 */
public class CourseService extends ServiceBase {

    /**
     * Appended after the social base URL by getServicePath, so most endpoints below live under
     * "<base>/course".
     */
    private static final String ServiceName = "course";

    /**
     * Each request method below attaches the inherited mHandler to its runnable through
     * setHandler.
     */
    public CourseService(Handler mHandler) {
        super(mHandler);
    }

    /**
     * Unlike getServicePath, no "/course" suffix is added here; within this class only
     * getCooperationForeignList builds on it.
     */
    public String getSocialServiceBasePath() {
        return ServiceGlobal.urls.SocialServiceBaseUrl;
    }

    /**
     * Passing null makes the overload below always take the global fallback branch.
     */
    public String getServicePath() {
        return getServicePath(null);
    }

    /**
     * Uses the given urls only when they are non-null and their SocialServiceBaseUrl is non-empty;
     * otherwise falls back to ServiceGlobal.urls. Example: item.SocialServiceBaseUrl "X" gives
     * "X/course", while null or "" gives the global base plus "/course".
     */
    public String getServicePath(ServiceUrls urls) {
        if (urls != null && !TextUtils.isEmpty(urls.SocialServiceBaseUrl))
        {
            return urls.SocialServiceBaseUrl + "/" + ServiceName;
        }else{
            return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
        }
    }

    //region lv

    public void getLiveUserInfo(String lectureId, String userId, onServiceListener<LiveUserResponse> listener) {
        // GET Lecture/LiveUser/{lectureId}/{userId} with the token; the two segments are appended
        // in this order after the endpoint.
        ServiceRunnable runnable = new ServiceRunnable<LiveUserResponse>(getServicePath(), "Lecture/LiveUser", LiveUserResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(lectureId);
        runnable.addServicePathSegment(userId);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }


    /**
     * 获取上课日程表V3
     *
     * @param searchCourseSourceType
     * @param userId
     * @param lectureType
     * @param groupId
     * @param startDate              开始日期
     * @param endDate                结束日期，为空时表示取某日期一天的课表
     * @param listener
     */
    public void getTimetables(eArrangeCourseSourseType searchCourseSourceType, String userId,eLiveLectureType lectureType, String groupId, String startDate, String endDate, onServiceListener<LecturesResponse> listener) {
        // GET Timetable/User/{userId}. The source and lecture types are sent as their enum
        // toString values, so both must be non-null or toString throws a NullPointerException
        // before any request is built.
        ServiceRunnable runnable = new ServiceRunnable<LecturesResponse>(getServicePath(), "Timetable/User", LecturesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(userId);
        runnable.addParam("searchCourseSourceType", searchCourseSourceType.toString());
        // groupId is sent only when non-empty; null and "" both leave it out of the query.
        if (!TextUtils.isEmpty(groupId))
            runnable.addParam("groupId", groupId);
        // startDate is added unconditionally, unlike groupId and endDate.
        runnable.addParam("startDate", startDate);
        // When endDate is empty it is not sent, which per the Javadoc asks for a single day's
        // timetable starting at startDate.
        if (!TextUtils.isEmpty(endDate))
            runnable.addParam("endDate", endDate);
        runnable.addParam("lectureType",lectureType.toString());

        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 设置静音
     *
     * @param isShut   静音状态
     * @param roomId   教室ID
     * @param listener
     */
    public void setSilent(eSilentType isShut, String roomId, onServiceListener<ServiceResponse> listener) {
        // PUT V2/Live/Room/Silent/{all}/{isShut}/{roomId}. The first segment is fixed to
        // eObjectType.all, so this call never targets a single user.
        ServiceRunnable runnable = new ServiceRunnable<ServiceResponse>(getServicePath(), "V2/Live/Room/Silent", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(eObjectType.all.toString());
        runnable.addServicePathSegment(isShut.toString());
        runnable.addServicePathSegment(roomId);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPut());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 放下举手按钮
     *
     * @param roomId   教室ID
     * @param userid   用户ID
     * @param listener
     */
    public void changeOnlineUserState(String roomId, String userid, String handup, onServiceListener<ServiceResponse> listener) {
        // PUT V2/Live/Room/Hand/Person/{roomId}/{userid}/{handup}. handup is passed through as a
        // raw string segment, so the caller must supply the exact value the server expects.
        ServiceRunnable runnable = new ServiceRunnable<ServiceResponse>(getServicePath(), "V2/Live/Room/Hand/Person", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(roomId);
        runnable.addServicePathSegment(userid);
        runnable.addServicePathSegment(handup);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPut());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 定时器心跳
     *
     * @param lectureId
     * @param maxTryCount
     * @param timeoutInSeconds
     * @param listener
     */
    public void updateOnlineState(String lectureId, int maxTryCount, int timeoutInSeconds, onServiceListener<UpdateOnlineState> listener) {
        // Heartbeat PUT Live/Heartbeat/{lectureId}. Unlike most methods here, no addToken call is
        // made, and the executor is built with an explicit timeout and retry count.
        ServiceRunnable runnable = new ServiceRunnable<UpdateOnlineState>(getServicePath(), "Live/Heartbeat", UpdateOnlineState.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(lectureId);
        runnable.setListener(listener);
        // The seconds argument is multiplied by 1000 before being handed to createPut, e.g.
        // timeoutInSeconds 15 becomes 15000. int overflow starts above 2147483 seconds.
        runnable.setRequestExcutor(HttpRequest.createPut(timeoutInSeconds * 1000, maxTryCount));
        RunInThread(runnable);
    }

    /**
     * 创建直播房间
     *
     * @param lectureId 课程ID
     * @param listener
     */
    public void createLiveRoom(String lectureId, onServiceListener<V2RoomOnlineResponse> listener) {
        // POST V2/Live/Room with a JSON body. Only lectureId is set on the SRoomArgu, and it is
        // wrapped in gson_RoomArgu before setParameters, so any other SRoomArgu field keeps its
        // default.
        JsonServiceRunnable runnable = new JsonServiceRunnable<V2RoomOnlineResponse>(getServicePath(), "V2/Live/Room", V2RoomOnlineResponse.class);
        runnable.setHandler(mHandler);
        SRoomArgu roomobject = new SRoomArgu();
        roomobject.lectureId = lectureId;
        gson_RoomArgu argu = new gson_RoomArgu(roomobject);
        runnable.setParameters(argu);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 查看房间详情
     *
     * @param lectureId 课程ID
     * @param listener
     */
    public void getLiveRoomInfo(String lectureId, onServiceListener<V2RoomOnlineResponse> listener) {
        // GET V2/Live/Room/Lecture/{lectureId}; returns the same V2RoomOnlineResponse type as
        // createLiveRoom and joinLiveRoom.
        ServiceRunnable runnable = new ServiceRunnable<V2RoomOnlineResponse>(getServicePath(), "V2/Live/Room/Lecture", V2RoomOnlineResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(lectureId);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 上课进入课程，成功后查看房间详情
     *
     * @param lectureId 课程ID
     * @param listener
     */
    public void joinLiveRoom(String lectureId, onServiceListener<V2RoomOnlineResponse> listener) {
        // POST V2/Live/Room/Join/{lectureId} with no body; the Javadoc expects callers to fetch
        // room details after this succeeds.
        ServiceRunnable runnable = new ServiceRunnable<V2RoomOnlineResponse>(getServicePath(), "V2/Live/Room/Join", V2RoomOnlineResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(lectureId);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 记录退出于房间
     *
     * @param lectureId 课程ID
     * @param listener
     */
    public void recordLeaveLVRoom(String lectureId, onServiceListener<ServiceResponse> listener) {
        // DELETE V2/Live/Room/Leave/{lectureId}; it is keyed by lecture id, whereas deleteLiveRoom
        // below is keyed by room id.
        ServiceRunnable runnable = new ServiceRunnable<ServiceResponse>(getServicePath(), "V2/Live/Room/Leave", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(lectureId);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createDelete());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取房间用户列表
     *
     * @param fromPos
     * @param length
     * @param roomId
     * @param listener
     */
    public void getAllUserList(int fromPos, int length, String roomId, onServiceListener<V2RoomOnlineResponse> listener) {
        // GET Live/Room/All/User/{roomId} with paging params; success logging is switched on for
        // this call only in this class.
        ServiceRunnable runnable = new ServiceRunnable<V2RoomOnlineResponse>(getServicePath(), "Live/Room/All/User", V2RoomOnlineResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(roomId);
        // The length argument is sent under the query name endPos, so callers pass whatever value
        // the server reads as endPos.
        runnable.addParam("startPos", fromPos);
        runnable.addParam("endPos", length);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.setLogSuccess(true);
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 开关云端麦克风
     *
     * @param studentId studentId只有老师操作学生才需要加
     * @param operate   true 开 ， false 关
     * @param roomId    教室Id
     * @param listener
     */
    public void putStudentMicStatus(String operate, String studentId, String roomId, String operatetype, onServiceListener<ServiceResponse> listener) {
        // PUT V2/Live/Room/Cloud/{roomId}/{operatetype}/{operate}. The segment order differs from
        // the parameter order, and no token is added.
        ServiceRunnable runnable = new ServiceRunnable<ServiceResponse>(getServicePath(), "V2/Live/Room/Cloud", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(roomId);
        runnable.addServicePathSegment(operatetype);
        runnable.addServicePathSegment(operate);
        // userId is only sent when a student id is given, i.e. when a teacher acts on a student; a
        // null id means the request applies to the caller.
        if (studentId != null) {
            runnable.addParam("userId", studentId);
        }
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPut());
        RunInThread(runnable);
    }

    /**
     * 开关所有人教室聊天权限
     */
    public void makeLiveRoomAllUserChatable(String status, String lectureId, onServiceListener<ServiceResponse> listener) {
        // Delegates with mode "all" and a null student id, so the request covers every user in the
        // lecture.
        makeLiveRoomChatable("all", status, lectureId, null, listener);
    }

    /**
     * 开关单人教室聊天权限
     */
    public void makeLiveRoomUserChatable(String status, String lectureId, String userId, onServiceListener<ServiceResponse> listener) {
        // Delegates with mode "personal" and the given user id, so only that user's chat
        // permission changes.
        makeLiveRoomChatable("personal", status, lectureId, userId, listener);
    }

    /**
     * 设置课堂聊天权限
     *
     * @param isAllStudent all 全部 ， personal 单人
     * @param status       true 开 ， false 关
     * @param lectureId    课堂id
     * @param studentId    userId只有老师操作学生才有
     * @param listener
     */
    private void makeLiveRoomChatable(String isAllStudent, String status, String lectureId, String studentId, onServiceListener<ServiceResponse> listener) {
        // PUT V2/Live/Room/Speak/{mode}/{status}/{lectureId}; the mode literal comes only from the
        // two public wrappers above.
        ServiceRunnable runnable = new ServiceRunnable<ServiceResponse>(getServicePath(), "V2/Live/Room/Speak", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(isAllStudent);
        runnable.addServicePathSegment(status);
        runnable.addServicePathSegment(lectureId);
        // userId is added even when studentId is null, as in the "all" wrapper; how a null value
        // is encoded depends on addParam.
        runnable.addParam("userId", studentId);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPut());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 开关全部学生举手权限
     *
     * @param status    true 开 ， false 关
     * @param lectureId 课堂id
     * @param listener
     */
    public void makeLiveRoomHandUpAble(String status, String lectureId, onServiceListener<ServiceResponse> listener) {
        // PUT V2/Live/Room/Hand/{status}/{lectureId}; no user segment exists, so this switches
        // hand raising for the whole room.
        ServiceRunnable runnable = new ServiceRunnable<ServiceResponse>(getServicePath(), "V2/Live/Room/Hand", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(status);
        runnable.addServicePathSegment(lectureId);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPut());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 设置课堂白板的打开状态
     *
     * @param lectureId
     * @param eOpenType
     * @param listener
     */
    public void setWhiteboardStatus(String lectureId, eOpenType eOpenType, onServiceListener<UserLecturesDateResponse> listener) {
        // Endpoint "V2/Live" plus the segments Room, Whiteboard, the open type and lectureId gives
        // V2/Live/Room/Whiteboard/{type}/{lectureId}. eOpenType must be non-null for its toString.
        ServiceRunnable runnable = new ServiceRunnable<UserLecturesDateResponse>(getServicePath(), "V2/Live", UserLecturesDateResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment("Room");
        runnable.addServicePathSegment("Whiteboard");
        runnable.addServicePathSegment(eOpenType.toString());
        runnable.addServicePathSegment(lectureId);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPut());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 关闭直播
     *
     * @param roomId
     * @param listener
     */
    public void deleteLiveRoom(String roomId, onServiceListener<ServiceResponse> listener) {
        // DELETE V2/Live/Room/Close/{roomId}, sent without a token.
        ServiceRunnable runnable = new ServiceRunnable<ServiceResponse>(getServicePath(), "V2/Live/Room/Close", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(roomId);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createDelete());
        RunInThread(runnable);
    }

    /*
    课程-不包详情。
    */
    public void getLectureBooks(String lectureId, onServiceListener<LectureBooksResponse> listener) {
        // lectureId is formatted into the middle of the endpoint rather than appended as a
        // segment; a null id would be formatted as the text "null".
        String pattern = "Arrange/Lecture/%s/LectureBooks";
        String url = String.format(pattern, lectureId);

        ServiceRunnable runnable = new ServiceRunnable<LectureBooksResponse>(getServicePath(), url, LectureBooksResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /*
    课程-课堂内容列表
    */
    public void getSchoolLiveContent(String lectureId, String search, int startPos, int endPos, onServiceListener<LiveContentResponse> listener) {
        // GET Lecture/Live/Content/{lectureId} with search and paging; search is added even when
        // empty, unlike the isEmpty checks used elsewhere.
        String pattern = "Lecture/Live/Content/%s";
        String url = String.format(pattern, lectureId);
        ServiceRunnable runnable = new ServiceRunnable<LiveContentResponse>(getServicePath(), url, LiveContentResponse.class);
        runnable.setHandler(mHandler);
        runnable.addParam("search", search);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 课程-课堂内容详情
     *
     * @param contentId
     * @param listener
     */
    public void getLiveContent(String contentId, onServiceListener<LiveLectureResponse> listener) {
        // Passes a null ServiceParam, leaving base URL selection to SwitchServiceUtilsV2.setParam.
        getLiveContent(null, contentId, listener);
    }

    public void getLiveContent(ServiceParam serviceParam, final String contentId, onServiceListener<LiveLectureResponse> responseListener) {
        // The runnable is built inside the callback so that getServicePath(item) can use the
        // ServiceUrls chosen for this serviceParam, falling back to the global base when item is
        // null or has an empty base.
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls item) {
                ServiceRunnable runnable = new ServiceRunnable<LiveLectureResponse>(getServicePath(item), "Lecture/Live/Content", LiveLectureResponse.class);
                runnable.setHandler(mHandler);
                runnable.addServicePathSegment(contentId);
                runnable.setListener(responseListener);
                // Local caching is enabled on the GET executor for this content request.
                runnable.setRequestExcutor(HttpRequest.createGet().setEnableLocalCache(true));
                runnable.addToken();
                // Called after the runnable is configured and before RunInThread, so the
                // serviceParam that picked the base URL is also applied to the runnable itself.
                runnable.resetServerId(serviceParam);
                RunInThread(runnable);
            }
        });
    }

    /**
     * 设置学生小屏开关
     *
     * @param lectureId
     * @param open      t true,f false   默认为false
     */
    public void setSubStreamOpen(String lectureId, boolean open, onServiceListener<ServiceResponse> listener) {
        // PUT Lecture/{lectureId}/SubStream/{0|1}, sent without a token.
        ServiceRunnable runnable = new ServiceRunnable<ServiceResponse>(getServicePath(), "Lecture", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(lectureId);
        // The boolean becomes 1 or 0 inside a single segment string, e.g. open=true gives
        // "SubStream/1".
        runnable.addServicePathSegment("SubStream/" + (open ? 1 : 0));
        runnable.setRequestExcutor(HttpRequest.createPut());
        RunInThread(runnable);
    }

    //endregion

    /*
     * 一对一接口
    */

    /*
    课程-获取在线一对一课的课程内容
    */
    public void getCourseLessonDetail(String lessonId, String courseType, onServiceListener<CourseLessonResponse> listener) {
        // GET Course/Lesson/{lessonId} with courseType sent as the stepType query param, using the
        // local cache and no token.
        ServiceRunnable runnable = new ServiceRunnable<CourseLessonResponse>(getServicePath(), "Course/Lesson", CourseLessonResponse.class);
        runnable.addServicePathSegment(lessonId);
        runnable.addParam("stepType", courseType);

        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet().setEnableLocalCache(true));
        RunInThread(runnable);
    }

    /*
    课程-获取离线一对一课的课程内容
    */
    public void getCourseLesson(String courseId, String lessonId, onServiceListener<CourseLessonResponse> listener) {
        // GET opw/{courseId}/{lessonId}, with no token or local cache.
        ServiceRunnable runnable = new ServiceRunnable<CourseLessonResponse>(getServicePath(), "opw", CourseLessonResponse.class);
        runnable.addServicePathSegment(courseId);
        runnable.addServicePathSegment(lessonId);

        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * Shares the Course/Lesson endpoint with getCourseLessonDetail, but here the content type is a
     * path segment after courseId rather than a stepType query param, and the base URL comes from
     * the serviceParam callback.
     */
    public void getCourseLesson(ServiceParam serviceParam,String courseId, eContentType courseType, onServiceListener<CourseLessonResponse> listener) {
        SwitchServiceUtilsV2.setParam(serviceParam, item -> {
            ServiceRunnable runnable = new ServiceRunnable<CourseLessonResponse>(getServicePath(item), "Course/Lesson", CourseLessonResponse.class);
            runnable.addServicePathSegment(courseId);
            // courseType must be non-null, since toString is called inside the callback when the
            // runnable is built.
            runnable.addServicePathSegment(courseType.toString());

            runnable.setHandler(mHandler);
            runnable.setListener(listener);
            runnable.setRequestExcutor(HttpRequest.createGet());
            runnable.resetServerId(serviceParam);
            RunInThread(runnable);
        });
    }

    //endregion

    //region 不包国际化

    /*
    不包 --- 课程列表封面
    */

    public void getSeriesList(int startPos, int endPos, eCourseSeriesType courseSeriesType, onServiceListener<SeriesResponse> listener) {
        // GET Series with paging and local caching; courseSeriesType is optional and left out of
        // the query when null.
        ServiceRunnable runnable = new ServiceRunnable<SeriesResponse>(getServicePath(), "Series", SeriesResponse.class);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        if(courseSeriesType!=null){
            runnable.addParam("courseSeriesType",courseSeriesType.toString());
        }

        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet().setEnableLocalCache(true));
        RunInThread(runnable);
    }

    /*
    不包 --- 课程列表封面 全部
    */

    public void getSeriesList(int startPos, int endPos, onServiceListener<SeriesResponse> listener) {
        // Passes a null series type, so no courseSeriesType filter is sent and all series are
        // requested.
        getSeriesList(startPos,endPos,null,listener);
    }

    /*
    课程-课程系列
    */
    public void getCourse(String seriesId, int startPos, int endPos, String search, onServiceListener<CourseResponse> listener) {
        // Defaults needLock to false.
        getCourse(seriesId, startPos, endPos, search,false, listener);
    }

    /**
     * 课程-课程系列
     * @param seriesId
     * @param startPos
     * @param endPos
     * @param search
     * @param needLock
     * @param listener
     */
    public void getCourse(String seriesId, int startPos, int endPos, String search,boolean needLock, onServiceListener<CourseResponse> listener) {
        // GET getCourse/{seriesId}. search is sent only when non-empty, and needLock is always
        // sent as the text "true" or "false".
        ServiceRunnable runnable = new ServiceRunnable<CourseResponse>(getServicePath(), "getCourse", CourseResponse.class);
        runnable.addServicePathSegment(seriesId);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        if (!TextUtils.isEmpty(search))
            runnable.addParam("search", search);
        runnable.addParam("needLock",String.valueOf(needLock));

        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet().setEnableLocalCache(true));
        RunInThread(runnable);
    }

    /**
     *
     *  不包 课程包管理  教师管理  查询
     */
    public void getCourseWithCode(String seriesId, int startPos, int endPos, String search,boolean needLock, onServiceListener<CourseResponse> listener) {
        // Passes 0 for enable and fixPriced, which the overload below treats as "send neither
        // filter".
        getCourseWithCode(seriesId, startPos, endPos, search,needLock,0,0, listener);
    }

    /**
     * GET getCourse/Code/{seriesId}, without local cache or token.
     */
    public void getCourseWithCode(String seriesId, int startPos, int endPos, String search,boolean needLock,int enable,int fixPriced, onServiceListener<CourseResponse> listener) {
        ServiceRunnable runnable = new ServiceRunnable<CourseResponse>(getServicePath(), "getCourse/Code", CourseResponse.class);
        runnable.addServicePathSegment(seriesId);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        if (!TextUtils.isEmpty(search))
            runnable.addParam("search", search);
        runnable.addParam("needLock",String.valueOf(needLock));
        // enable is a three-way code: 1 sends "true", 2 sends "false", and any other value,
        // including 0, sends nothing. Example: enable 2 and fixPriced 0 yields only enable=false
        // in the query.
        if(enable==1){
            runnable.addParam("enable","true");
        }else if(enable==2){
            runnable.addParam("enable","false");
        }
        // fixPriced follows the same 1/2/other mapping as enable.
        if(fixPriced==1){
            runnable.addParam("fixPriced","true");
        }else if(fixPriced==2){
            runnable.addParam("fixPriced","false");
        }

        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }


    /*
    课程-课程系列
    */
    public void getCourse(String seriesId, int startPos, int endPos, onServiceListener<CourseResponse> listener) {
        // Passes a null search, which the isEmpty check in the full overload skips, with needLock
        // defaulting to false.
        getCourse(seriesId, startPos, endPos, null, listener);
    }


    /*
     从加入的班级中删除班级课程
     */
    public void deleteCourseInClass(String classid,String courseid, final onServiceListener<ServiceResponse> listener){
        // The body pairs the class id as groupId with the course id, and type is fixed to "1" for
        // this unbind call.
        GroupBindArgu groupBindArgu = new GroupBindArgu();
        groupBindArgu.groupId = classid;
        groupBindArgu.courseId = courseid;
        groupBindArgu.type = "1";
        gson_GroupBindArgu gsonArgu = new gson_GroupBindArgu(groupBindArgu);

        // PUT unBindGroupCourses with the wrapped argument as a JSON body and the token.
        JsonServiceRunnable runnable = new JsonServiceRunnable<ServiceResponse>(getServicePath(), "unBindGroupCourses", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setParameters(gsonArgu);
        runnable.setRequestExcutor(HttpRequest.createPut());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取不包课程的书籍
     * @param serviceParam
     * @param courseId
     * @param startPos
     * @param endPos
     * @param listener
     */
    public void getOxfordOfBook(ServiceParam serviceParam, final String courseId, final int startPos, final int endPos, onServiceListener<CourseBookListResponse> listener) {
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls item) {
                // The runnable gets no endpoint string, so the path after the service base is only
                // {courseId}/Lesson/Lock. The base comes from the ServiceUrls supplied to this
                // callback, and the GET uses local caching.
                ServiceRunnable runnable = new ServiceRunnable<CourseBookListResponse>(getServicePath(item), CourseBookListResponse.class);
                runnable.addServicePathSegment(courseId);
                runnable.addServicePathSegment("Lesson");
                runnable.addServicePathSegment("Lock");
                runnable.addParam("startPos", startPos);
                runnable.addParam("endPos", endPos);
                runnable.setHandler(mHandler);
                runnable.setListener(listener);
                runnable.setRequestExcutor(HttpRequest.createGet().setEnableLocalCache(true));
                RunInThread(runnable);
            }
        });

    }


    /*
      课程  ---  获取临时课程详情
     */
    public void getCourseDetail(String lectureId, final onServiceListener<CourseDetailV3> listener){
        // JsonServiceRunnable is used for a parameterless GET lecture/detail/{lectureId}; no
        // setParameters call is made.
        JsonServiceRunnable jsonServiceRunnable = new JsonServiceRunnable<CourseDetailV3>(getServicePath(),"lecture/detail", CourseDetailV3.class);
        jsonServiceRunnable.addServicePathSegment(lectureId);
        jsonServiceRunnable.setHandler(mHandler);
        jsonServiceRunnable.setListener(listener);
        jsonServiceRunnable.addToken();
        jsonServiceRunnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(jsonServiceRunnable);
    }

    /**
     * 获取排课的书籍
     */
    public void getArrangementCourseBookList(int startPos,int endPos,String arrangementId, onServiceListener<PapersResponse> listener) {

        // arrangementId is formatted into the endpoint, giving Arrangement/{id}/book/list with
        // startPos and endPos as query params.
        String string="Arrangement/%s/book/list";
        String result = String.format(string,arrangementId);
        ServiceRunnable runnable = new ServiceRunnable<PapersResponse>(getServicePath(), result, PapersResponse.class);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取排课的全部的记录
     * @param listener
     */
    public void getArrangementCourseBookProgress(int startPos,int endPos,String arrangementId, onServiceListener<CourseBookRecordResponse> listener){
        // Same formatting pattern as the book list, for Arrangement/{id}/book/progress/list.
        String string="Arrangement/%s/book/progress/list";
        String result = String.format(string,arrangementId);
        ServiceRunnable runnable = new ServiceRunnable<CourseBookRecordResponse>(getServicePath(), result, CourseBookRecordResponse.class);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取排课的进度
     *  @param arrangementId String 排课ID
     *
     */
    public void getArrangementCourseLessonIdProgress(String arrangementId,onServiceListener<CourseLessonRecordResponse> listener) {
        // Here the id follows "last", giving Arrangement/last/{id}/progress, with no paging
        // params.
        String string = "Arrangement/last/%s/progress";
        String result = String.format(string, arrangementId);
        ServiceRunnable runnable = new ServiceRunnable<CourseLessonRecordResponse>(getServicePath(), result, CourseLessonRecordResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 排课记录排课的进度
     * @param argu
     * @param listener
     */
    public void arrangementBookProgressAdd(final BookProgressArguBean argu, final onServiceListener<CourseBookRecordResponse> listener) {
        // The bean is wrapped in BookProgressArgu and POSTed as JSON to
        // Arrangement/book/progress/add with the token.
        BookProgressArgu bookProgressArgu = new BookProgressArgu(argu);
        JsonServiceRunnable runnable = new JsonServiceRunnable<CourseBookRecordResponse>(getServicePath(), "Arrangement/book/progress/add", CourseBookRecordResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setParameters(bookProgressArgu);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 教师模式--手动排课
     * @param argu
     * @param listener
     */
    public void arrangementManualBookProgressAdd(final BookProgressArguBean argu, final onServiceListener<CourseBookRecordResponse> listener){
        // argu must be non-null, because toString is called on it for an error-level log before
        // the request is built. The request mirrors arrangementBookProgressAdd but posts to the
        // manual/ endpoint.
        Log.e("11111",argu.toString());
        BookProgressArgu bookProgressArgu1 = new BookProgressArgu(argu);
        JsonServiceRunnable runnable = new JsonServiceRunnable<CourseBookRecordResponse>(getServicePath(), "manual/Arrangement/book/progress/add", CourseBookRecordResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setParameters(bookProgressArgu1);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取机构下可以约课的外教
     */
    public void getCooperationForeignList(int startPos, int endPos, String search, String gender, eForeignRegionalType regionalType, onServiceListener<ForeignTeachListResponse> listener) {
        // Built on getSocialServiceBasePath rather than getServicePath, so the URL is
        // "<base>/cooperation/foreign/list" with no "/course" segment. search and gender are sent
        // only when non-empty, and regionalType only when non-null.
        ServiceRunnable runnable = new ServiceRunnable<ForeignTeachListResponse>(getSocialServiceBasePath(), "cooperation/foreign/list", ForeignTeachListResponse.class);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        if (!TextUtils.isEmpty(search))
            runnable.addParam("search", search);
        if (!TextUtils.isEmpty(gender))
            runnable.addParam("gender", gender);
        if (regionalType != null)
            runnable.addParam("regionalType", regionalType.toString());

        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }


    //endregion

}
