/*
 * Client for the coursewareGroup endpoint of the social service, covering create, update, read,
 * delete, listing, moving, sorting and sharing of courseware groups and their contents. Each
 * method builds a ServiceRunnable or JsonServiceRunnable from getServicePath() plus a sub-path and
 * attaches the inherited mHandler and the caller's listener. It adds path segments, query
 * parameters or a JSON body, then the token, chooses GET, POST, PUT or DELETE, and passes the
 * runnable to RunInThread. Results reach callers only through the listener. Many operations come
 * in pairs that differ only by a V2 sub-path or an optional categoryType filter.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AgcResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CoursewareGroupResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CoursewareGroupsListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CoursewareListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewareGroupArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SMoveCoursewareArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCategoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCoursewareGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_CoursewareGroupArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_SMoveCoursewareArgu;

import java.util.List;

/**
 * 课件集合
 */

public class CoursewareGroupService extends ServiceBase {

    /**
     * Last path segment of the root URL used by every request in this class.
     */
    private static final String ServiceName = "coursewareGroup";

    public CoursewareGroupService(Handler handler) {
        super(handler);

    }

    /**
     * Read from ServiceGlobal.urls on every call, so each request uses the base URL current at
     * that moment; with a base of B the result is B/coursewareGroup.
     */
    public String getServicePath() {
        return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
    }


    /**
     * 新增课件集合
     */
    public void createCoursewareGroup(String title, String snapshoturl, eCategoryType categoryType, boolean myFolder,boolean coursePublic, onServiceListener<ServiceResponse> listener) {
        // The two-argument constructor gives no sub-path, so the POST goes to the service root and
        // the group travels only as a JSON body.
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), ServiceResponse.class);
        runnable.setHandler(mHandler);

        SCoursewareGroupArgu coursewareGroup = new SCoursewareGroupArgu();
        coursewareGroup.title = title;
        // desc is always sent empty; title, snapshoturl and categoryType are passed through
        // unchecked.
        coursewareGroup.desc = "";
        coursewareGroup.snapshoturl = snapshoturl;
        coursewareGroup.categoryType = categoryType;
        // myFolder true selects eCoursewareGroupType.myFolder and false selects schoolFolder; this
        // method offers no other group type.
        coursewareGroup.coursewareGroupType = myFolder ? eCoursewareGroupType.myFolder : eCoursewareGroupType.schoolFolder;
        coursewareGroup.coursePublic = coursePublic;

        gson_CoursewareGroupArgu argu = new gson_CoursewareGroupArgu(coursewareGroup);
        runnable.setParameters(argu);

        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * Updates a group by PUT to the service root, reusing SCoursewareGroupArgu with id set; desc,
     * categoryType and coursewareGroupType are not assigned here, so they go out with whatever
     * defaults SCoursewareGroupArgu gives them.
     */
    public void updateCourseware(String id, String title, String snapshoturl, boolean coursePublic, onServiceListener<AgcResponse> listener){
        JsonServiceRunnable<AgcResponse> runnable = new JsonServiceRunnable<>(getServicePath(), AgcResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);

        runnable.addToken();
        SCoursewareGroupArgu coursewareGroup = new SCoursewareGroupArgu();
        coursewareGroup.id = id;
        coursewareGroup.title = title;
        coursewareGroup.snapshoturl = snapshoturl;
        coursewareGroup.coursePublic = coursePublic;
        gson_CoursewareGroupArgu argu = new gson_CoursewareGroupArgu(coursewareGroup);
        runnable.setParameters(argu);

        runnable.setRequestExcutor(HttpRequest.createPut());

        RunInThread(runnable);
    }


    /**
     * The id is the whole sub-path, so the GET targets root/coursewareId; deleteCoursewareGroup
     * builds the same URL shape and differs only in the verb.
     */
    public void getCoursewareInfo(String coursewareId, onServiceListener<CoursewareGroupResponse> listener) {
        ServiceRunnable<CoursewareGroupResponse> runnable = new ServiceRunnable<>(getServicePath(), coursewareId, CoursewareGroupResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * Same URL shape as getCoursewareInfo, sent with DELETE and read back as a plain
     * ServiceResponse.
     */
    public void deleteCoursewareGroup(String coursewareGroupId, onServiceListener<ServiceResponse> listener) {
        ServiceRunnable<ServiceResponse> runnable = new ServiceRunnable<>(getServicePath(), coursewareGroupId, ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createDelete());
        RunInThread(runnable);
    }


    /**
     * 获取课件组下得课件
     */
    public void getCoursewaresInCollection(String groupId, String searchContent, int startPos, int endPos, onServiceListener<CoursewareListResponse> listener) {
        // The group id forms the sub-path and Coursewares is appended after it, giving
        // root/groupId/Coursewares for the GET.
        JsonServiceRunnable<CoursewareListResponse> runnable = new JsonServiceRunnable<>(getServicePath(), groupId, CoursewareListResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("Coursewares");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        // TextUtils.isEmpty is true for null and for a zero-length string, so in either case
        // search is left out and the listing is not filtered.
        if (!TextUtils.isEmpty(searchContent)) {
            runnable.addParam("search", searchContent);
        }
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }
    /**
     * 获取课件组下得课件
     */
    public void getCoursewaresOfSchool(String coursewareGroupId, String searchContent, int startPos, int endPos, onServiceListener<CoursewareListResponse> listener) {
        // For coursewareGroupId g1 the sub-path is g1/V2, followed by Coursewares, so only the V2
        // segment separates this from getCoursewaresInCollection; a null id would produce null/V2
        // through string concatenation.
        String servicePath = coursewareGroupId+ "/V2";

        JsonServiceRunnable<CoursewareListResponse> runnable = new JsonServiceRunnable<>(getServicePath(), servicePath, CoursewareListResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("Coursewares");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        if (!TextUtils.isEmpty(searchContent)) {
            runnable.addParam("search", searchContent);
        }
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * 移动课件
     */
    public void MoveCourseware(String coursewareId, List<SCoursewares> coursewares, onServiceListener<ServiceResponse> listener) {
        // PUT to root/Move with a JSON body; the coursewareId argument is stored in the
        // coursewareGroupId field, and the coursewares list is assigned as given with no null or
        // empty check.
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Move", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addToken();

        SMoveCoursewareArgu arg = new SMoveCoursewareArgu();
        arg.coursewareGroupId = coursewareId;
        arg.coursewares = coursewares;

        gson_SMoveCoursewareArgu gsonArg = new gson_SMoveCoursewareArgu(arg);
        runnable.setParameters(gsonArg);
        runnable.setRequestExcutor(HttpRequest.createPut());
        RunInThread(runnable);
    }

    /**
     * 移动课件
     */
    public void MoveCoursewareOfSchool(String coursewareId, List<SCoursewares> coursewares, onServiceListener<ServiceResponse> listener) {
        // Same body as MoveCourseware, sent to V2/Move instead of Move.
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "V2/Move", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addToken();

        SMoveCoursewareArgu arg = new SMoveCoursewareArgu();
        arg.coursewareGroupId = coursewareId;
        arg.coursewares = coursewares;

        gson_SMoveCoursewareArgu gsonArg = new gson_SMoveCoursewareArgu(arg);
        runnable.setParameters(gsonArg);
        runnable.setRequestExcutor(HttpRequest.createPut());
        RunInThread(runnable);
    }


    /**
     * 获取自己创建的所有课件
     */
    public void getSelfCourseware(int startPos, int endPos, String key, onServiceListener<PapersResponse> listener) {
        JsonServiceRunnable<PapersResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Mine", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("All");
        runnable.addServicePathSegment("Coursewares");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        // search is added even when key is null or empty, unlike the group content listings, which
        // leave it out in that case.
        runnable.addParam("search",key);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * Same request as the overload above plus a categoryType query parameter when categoryType is
     * non-null; passing null makes both overloads build the same request.
     */
    public void getSelfCourseware(int startPos, int endPos, String key,eCategoryType categoryType, onServiceListener<PapersResponse> listener){
        JsonServiceRunnable<PapersResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Mine", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("All");
        runnable.addServicePathSegment("Coursewares");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("search", key);
        if (categoryType != null) {
            runnable.addParam("categoryType", categoryType.toString());
        }
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * 获取自己创建的课件组
     */
    public void getAllSelfCoursewareGroups(int startPos, int endPos, String searchCotent, onServiceListener<CoursewareGroupsListResponse> listener) {
        // Lists the caller's groups at root/Mine/CoursewareGroups; the overload below uses V2/Mine
        // and adds an optional categoryType.
        JsonServiceRunnable<CoursewareGroupsListResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Mine", CoursewareGroupsListResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("CoursewareGroups");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("search", searchCotent);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * 获取自己创建的课件组
     */
    public void getAllSelfCoursewareGroups(int startPos, int endPos, String searchCotent, eCategoryType categoryType, onServiceListener<CoursewareGroupsListResponse> listener) {
        // This overload targets V2/Mine, so even with a null categoryType it does not build the
        // same request as the four-argument overload.
        JsonServiceRunnable<CoursewareGroupsListResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "V2/Mine", CoursewareGroupsListResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("CoursewareGroups");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("search", searchCotent);
        if (categoryType != null) {
            runnable.addParam("categoryType", categoryType.toString());
        }
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * 获取学校下所有课件
     */
    public void getSchoolCoursewares(int startPos, int endPos,String key,eCategoryType categoryType, onServiceListener<PapersResponse> listener) {
        // School listing under Inst/V2/Coursewares; getMathSchoolCoursewares builds the same query
        // on Inst/Coursewares.
        JsonServiceRunnable<PapersResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Inst/V2", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("Coursewares");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("search", key);
        if (categoryType != null) {
            runnable.addParam("categoryType", categoryType.toString());
        }

        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * 数学校园的课件接口
     * 学校下所有课件
     */
    public void getMathSchoolCoursewares(int startPos, int endPos, String key, eCategoryType categoryType, onServiceListener<PapersResponse> listener) {
        // Identical to getSchoolCoursewares except that the sub-path is Inst without V2.
        JsonServiceRunnable<PapersResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Inst", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("Coursewares");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("search",key);
        if (categoryType != null){
            runnable.addParam("categoryType",categoryType.toString());
        }
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * 获取学校下所有课件组文件夹
     */
    public void getAllCoursewareGroups(int startPos, int endPos, String search, eCategoryType categoryType, onServiceListener<CoursewareGroupsListResponse> listener) {
        // Group listing under Inst/CoursewareGroups; getAllCoursewareGroupsOfSchool is the V2
        // counterpart with the same parameters.
        JsonServiceRunnable<CoursewareGroupsListResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Inst", CoursewareGroupsListResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("CoursewareGroups");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("search", search);
        if (categoryType != null) {
            runnable.addParam("categoryType", categoryType.toString());
        }
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * 获取学校下所有课件组文件夹
     */
    public void getAllCoursewareGroupsOfSchool(int startPos, int endPos, String searchCotent,eCategoryType categoryType, onServiceListener<CoursewareGroupsListResponse> listener) {
        // Same as getAllCoursewareGroups with Inst/V2 as the sub-path.
        JsonServiceRunnable<CoursewareGroupsListResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Inst/V2", CoursewareGroupsListResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("CoursewareGroups");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("search", searchCotent);
        if (categoryType != null) {
            runnable.addParam("categoryType", categoryType.toString());
        }
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }


    /**
     * 课件组内课件排序
     *
     * @param coursewareGroupId 课件组ID
     * @param contentType       移动类型
     * @param contentId         要移动得ID
     * @param targetId          目标ID
     */
    public void sortInnerCourseware(String coursewareGroupId, eContentType contentType, String contentId, String targetId, onServiceListener<ServiceResponse> listener) {
        // Builds root/{group}/Courseware/{contentType}/{contentId}/Sort/{targetId}; for example
        // group g1, type T, content c2 and target c5 give g1/Courseware/T/c2/Sort/c5. contentType
        // is dereferenced, so null throws NullPointerException before anything is queued.
        String servicePath = coursewareGroupId + "/Courseware";
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), servicePath, PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(contentType.toString());
        runnable.addServicePathSegment(contentId);
        runnable.addServicePathSegment("Sort");
        runnable.addServicePathSegment(targetId);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createPut());
        RunInThread(runnable);
    }


    /**
     * 课件组内课件排序
     *
     * @param coursewareGroupId 课件组ID
     * @param contentType       移动类型
     * @param contentId         要移动得ID
     * @param targetId          目标ID
     */
    public void sortInnerCoursewareOfSchool(String coursewareGroupId, eContentType contentType, String contentId, String targetId, onServiceListener<ServiceResponse> listener) {
        // Same path as sortInnerCourseware with V2 inserted after the group id, e.g.
        // g1/V2/Courseware/T/c2/Sort/c5.
        String servicePath = coursewareGroupId + "/V2/Courseware";
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), servicePath, PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(contentType.toString());
        runnable.addServicePathSegment(contentId);
        runnable.addServicePathSegment("Sort");
        runnable.addServicePathSegment(targetId);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createPut());
        RunInThread(runnable);
    }

    /**
     * 课件组排序
     */
    public void sortCourseware(String scourseGroupId, String targetId, onServiceListener<ServiceResponse> listener) {
        // Sorts groups rather than their contents: PUT to
        // root/Category/{scourseGroupId}/Sort/{targetId} with no body and no query parameters.
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Category", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);

        runnable.addServicePathSegment(scourseGroupId);
        runnable.addServicePathSegment("Sort");
        runnable.addServicePathSegment(targetId);

        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createPut());
        RunInThread(runnable);
    }

    /**
     * 学校文件夹排序
     */
    public void sortCoursewareOfSchool(String scourseGroupId, eContentType contentType, String targetId, eCategoryType categoryType, onServiceListener<ServiceResponse> listener) {
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Category", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);

        runnable.addServicePathSegment(scourseGroupId);
        // Unlike the inner sorts, contentType is optional here; when it is null the path is
        // Category/{id}/Sort/{targetId}, the same one sortCourseware builds, and categoryType, if
        // given, goes as a query parameter rather than a path segment.
        if (contentType != null){
            runnable.addServicePathSegment(contentType.toString());
        }
        runnable.addServicePathSegment("Sort");
        runnable.addServicePathSegment(targetId);
        if (categoryType != null) {
            runnable.addParam("categoryType",categoryType.toString());
        }

        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createPut());
        RunInThread(runnable);
    }


    /**
     * 分享到学校文件夹
     */
    public void shareToSchoolCourseGroup(String sourceSchoolCourseGroupId, String targetSchoolCourseGroupId, eContentType contentType, String contentId, eCategoryType category, onServiceListener<ServiceResponse> listener) {
        // POST to Add/CoursePublic/{source}/{target}/{contentType}/{contentId}; source and target
        // are both Strings, so swapping them compiles but changes the URL. contentType must be
        // non-null, while category is optional.
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Add/CoursePublic", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);

        runnable.addServicePathSegment(sourceSchoolCourseGroupId);
        runnable.addServicePathSegment(targetSchoolCourseGroupId);
        runnable.addServicePathSegment(contentType.toString());
        runnable.addServicePathSegment(contentId);
        if (category != null) {
            runnable.addParam("categoryType", category.toString());
        }
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createPost());
        RunInThread(runnable);
    }



    /**
     * 从学校文件夹移除
     */
    public void delSchoolCourseGroup(String sourceSchoolCourseGroupId, String fileInstId, eContentType contentType, String fileId, int coursewareGroupId, onServiceListener<ServiceResponse> listener) {
        // Sent with POST, not DELETE, to
        // Move/CoursePublic/{source}/{fileInstId}/{contentType}/{fileId}, with the int
        // coursewareGroupId as a query parameter; a null contentType throws NullPointerException
        // before the request is queued.
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Move/CoursePublic", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);

        runnable.addServicePathSegment(sourceSchoolCourseGroupId);
        runnable.addServicePathSegment(fileInstId);
        runnable.addServicePathSegment(contentType.toString());
        runnable.addServicePathSegment(fileId);
        runnable.addParam("coursewareGroupId", coursewareGroupId);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createPost());

        RunInThread(runnable);
    }
}
