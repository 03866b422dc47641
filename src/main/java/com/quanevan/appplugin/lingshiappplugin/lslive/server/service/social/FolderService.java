/*
 * Sends requests for folders and their contents under the social service's "folder" path: class,
 * school, folder and category listings, live content lists, paid books, and folder create, edit,
 * move, sort and delete. Each public method builds a ServiceRunnable or JsonServiceRunnable from
 * getServicePath plus a path string, adds path segments, query parameters or a body object, sets
 * the handler, listener, HTTP method and token, and then hands it to RunInThread. Results reach
 * the caller only through the onServiceListener passed in, typed to the response class given to
 * the runnable. The class keeps no fields of its own besides the constant service name.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.FolderArguRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.FolderContentArguRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.FolderListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.FolderSortRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LiveContentResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eFolderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;

public class FolderService extends ServiceBase {

    /**
     * Joined to SocialServiceBaseUrl with a slash in getServicePath, so every request of this
     * class is rooted under that segment.
     */
    private static final String ServiceName = "folder";

    /**
     * The handler goes to ServiceBase; each request later passes the inherited mHandler to its
     * runnable.
     */
    public FolderService(Handler handler) {
        super(handler);
    }

    /**
     * Static here, unlike in the group and institution services, so it can be called without an
     * instance. The value is rebuilt from ServiceGlobal.urls on each call, so a changed
     * SocialServiceBaseUrl applies to the next request.
     */
    public static String getServicePath() {
        return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
    }

    /**
     * 获取班级内容
     */
    public void getClassContent(String groupId, eQueryMeidaType type, int startPos, int endPos, String search, onServiceListener<PapersResponse> listener) {
        // GET under "Group" with segments Contents, groupId and, only when type is not null,
        // type.toString(). For example, groupId g1 with a null type gives Contents then g1, with
        // no media segment. startPos and endPos page the list, and search is passed to addParam
        // without the emptiness check that getBooksInCategory applies.
        ServiceRunnable<PapersResponse> vr = new ServiceRunnable<PapersResponse>(getServicePath(), "Group", PapersResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addServicePathSegment("Contents");
        vr.addServicePathSegment(groupId);
        if (type != null) {
            vr.addServicePathSegment(type.toString());
        }
        vr.addParam("startPos", startPos);
        vr.addParam("endPos", endPos);
        vr.addParam("search", search);
        vr.setRequestExcutor(HttpRequest.createGet());
        vr.addToken();
        RunInThread(vr);
    }

    /**
     * 获取学校内容
     */
    public void getSchoolContent(eSearchType type, int startPos, int endPos, String search, onServiceListener<PapersResponse> listener) {
        // Uses the fixed segment "0" before Papers, where getBooksInCategory puts a caller's
        // gradeId. type is converted with toString() without a null check, so a null eSearchType
        // throws NullPointerException before any request is queued.
        ServiceRunnable<PapersResponse> vr = new ServiceRunnable<PapersResponse>(getServicePath(), "Category", PapersResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addServicePathSegment("0");
        vr.addServicePathSegment("Papers");
        vr.addParam("startPos", startPos);
        vr.addParam("endPos", endPos);
        vr.addParam("search", search);
        vr.addParam("searchType", type.toString());
        vr.setRequestExcutor(HttpRequest.createGet());
        vr.addToken();
        RunInThread(vr);
    }

    /**
     * 获取文件夹内容
     */
    public void getFolderContent(eSearchType type, String folderId, int startPos, int endPos, String search, onServiceListener<PapersResponse> listener) {
        // The path runs V2, folderId, Contents. As in getSchoolContent, type must be non-null
        // because toString() is called on it directly.
        ServiceRunnable<PapersResponse> vr = new ServiceRunnable<PapersResponse>(getServicePath(), "V2", PapersResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addServicePathSegment(folderId);
        vr.addServicePathSegment("Contents");
        vr.addParam("startPos", startPos);
        vr.addParam("endPos", endPos);
        vr.addParam("search", search);
        vr.addParam("searchType", type.toString());
        vr.setRequestExcutor(HttpRequest.createGet());
        vr.addToken();
        RunInThread(vr);
    }

    /**
     * 排序内容
     */
    public void sortFolderContent(String folderId, String lastContentId, String sortIndex, onServiceListener<ServiceResponse> listener) {
        // PUT with folderId as the path string, then Content, lastContentId, Sort and sortIndex as
        // segments. For example, folder f1, content c9 and index 3 produce the pieces f1, Content,
        // c9, Sort, 3 in that order. No parameters or body are set, so all input travels in the
        // path.
        ServiceRunnable<ServiceResponse> vr = new ServiceRunnable<ServiceResponse>(getServicePath(), folderId, ServiceResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addServicePathSegment("Content");
        vr.addServicePathSegment(lastContentId);
        vr.addServicePathSegment("Sort");
        vr.addServicePathSegment(sortIndex);
        vr.setRequestExcutor(HttpRequest.createPut());
        vr.addToken();
        RunInThread(vr);
    }

    /**
     * 排列文件夹
     */
    public void sortFolder(String instId, int index, onServiceListener<ServiceResponse> listener) {
        // The int index is sent twice: as the segment after Sort, and as a string in the
        // FolderSortRequest body together with instId as the folder id. For example, instId f1 and
        // index 2 give the path pieces f1, Sort, 2 and a body holding f1 and "2".
        JsonServiceRunnable<ServiceResponse> vr = new JsonServiceRunnable<ServiceResponse>(getServicePath(), instId, ServiceResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addServicePathSegment("Sort");
        vr.addServicePathSegment(String.valueOf(index));
        FolderSortRequest request = new FolderSortRequest();
        request.setFolderId(instId);
        request.setSortIndex(String.valueOf(index));
        vr.setParameters(request);
        vr.setRequestExcutor(HttpRequest.createPut());
        vr.addToken();
        RunInThread(vr);
    }

    /**
     * 删除文件夹
     */
    public void delFolder(String folderId, onServiceListener<ServiceResponse> listener) {
        // DELETE whose only path piece after the service path is folderId; no parameters are
        // added.
        ServiceRunnable<ServiceResponse> vr = new ServiceRunnable<ServiceResponse>(getServicePath(), folderId, ServiceResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.setRequestExcutor(HttpRequest.createDelete());
        vr.addToken();
        RunInThread(vr);
    }

    /**
     * 获取分类中的书
     */
    public void getBooksInCategory(eSearchType searchType, String gradeId, String seriesId, int startPos, int endPos, onServiceListener<PapersResponse> listener) {
        // GET under Category with gradeId then Papers as segments. seriesId is sent as the search
        // parameter only when TextUtils.isEmpty reports it non-null and non-empty. searchType is
        // sent only when it is not null, so passing null leaves out either filter.
        ServiceRunnable<PapersResponse> vr = new ServiceRunnable<PapersResponse>(getServicePath(), "Category", PapersResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.setRequestExcutor(HttpRequest.createGet());
        vr.addServicePathSegment(gradeId);
        vr.addServicePathSegment("Papers");
        vr.addParam("startPos", startPos);
        vr.addParam("endPos", endPos);
        if (!TextUtils.isEmpty(seriesId)) {
            vr.addParam("search", seriesId);
        }
        if (searchType != null) {
            vr.addParam("searchType", searchType.toString());
        }
        vr.addToken();
        RunInThread(vr);
    }

    /**
     * 购买的书列表
     */
    public void getPaidBooks(String gradeId, int startPos, int endPos, String seriesId, onServiceListener<PapersResponse> listener) {
        // The path string "Category/books" already holds a slash, and gradeId is added as a
        // segment after it. A null or empty seriesId drops the search filter.
        ServiceRunnable<PapersResponse> vr = new ServiceRunnable<PapersResponse>(getServicePath(), "Category/books", PapersResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addServicePathSegment(gradeId);
        vr.addParam("startPos", startPos);
        vr.addParam("endPos", endPos);
        if (!TextUtils.isEmpty(seriesId)) {
            vr.addParam("search", seriesId);
        }
        vr.setRequestExcutor(HttpRequest.createGet());
        vr.addToken();
        RunInThread(vr);
    }

    /**
     * 获取学校所有直播列表
     */
    public void getSchoolLiveContent(String schoolId, String search, int startPos, int endPos, int folderOrder, String folderId, onServiceListener<LiveContentResponse> listener) {
        // The path string is formatted before the runnable exists, so the school id sits in the
        // path string rather than being added through addServicePathSegment. For example, schoolId
        // s1 gives "Lecture/Live/Content/s1", and a null schoolId becomes the text "null" through
        // String.format. folderOrder is sent under the key sortType, and search and folderId are
        // added without checks.
        String servicePath = String.format("%s/Content/%s", "Lecture/Live", schoolId);
        ServiceRunnable<LiveContentResponse> runnable = new ServiceRunnable<LiveContentResponse>(getServicePath(), servicePath, LiveContentResponse.class);
        runnable.setHandler(mHandler);
        runnable.addParam("search", search);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("sortType", folderOrder);
        runnable.addParam("folderId", folderId);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取我的所有直播列表
     */
    public void getMyLiveContent(String uid, String search, int startPos, int endPos, int folderOrder, String folderId, onServiceListener<LiveContentResponse> listener) {
        // Sends the same query parameters as getSchoolLiveContent. Here the fixed path
        // Lecture/Live/Content/User takes uid as an added segment instead of a formatted school
        // id.
        ServiceRunnable<LiveContentResponse> runnable = new ServiceRunnable<LiveContentResponse>(getServicePath(), "Lecture/Live/Content/User", LiveContentResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(uid);
        runnable.addParam("search", search);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("sortType", folderOrder);
        runnable.addParam("folderId", folderId);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 移动内容到其它文件夹
     */
    public void moveContent(FolderContentArguRequest folderContentArgu, onServiceListener<ServiceResponse> listener) {
        // PUT to Move/Content whose body is the given FolderContentArguRequest. No path segments
        // or query parameters are added, so every detail of the move comes from that object.
        JsonServiceRunnable<ServiceResponse> vr = new JsonServiceRunnable<ServiceResponse>(getServicePath(), "Move/Content", ServiceResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addToken();
        vr.setParameters(folderContentArgu);
        vr.setRequestExcutor(HttpRequest.createPut());
        RunInThread(vr);
    }

    /**
     * 获得文件夹列表
     */
    public void getFolders(eFolderType folderType, String folderId, onServiceListener<FolderListResponse> listener) {
        // folderType.name() gives the enum constant's declared name, so a toString override on
        // eFolderType would not change the segment, unlike the toString() calls used for search
        // types. A null folderType throws NullPointerException. The folderId argument goes out as
        // the groupId query parameter.
        JsonServiceRunnable<FolderListResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Folders", FolderListResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addToken();
        runnable.addServicePathSegment(folderType.name());
        runnable.addParam("groupId", folderId);
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * 创建文件夹
     */
    public void createFolders(FolderArguRequest argu, onServiceListener<FolderListResponse> listener) {
        // POST with an empty path string and the FolderArguRequest as body. editFolders sends the
        // same kind of body with the same path string using PUT, so only the HTTP method separates
        // creation from editing.
        JsonServiceRunnable<FolderListResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "", FolderListResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addToken();
        runnable.setParameters(argu);
        runnable.setRequestExcutor(HttpRequest.createPost());
        RunInThread(runnable);
    }

    /**
     * 编辑文件夹
     */
    public void editFolders(FolderArguRequest argu, onServiceListener<FolderListResponse> listener) {
        // Mirrors createFolders except for HTTP PUT; the listener receives a FolderListResponse in
        // both cases.
        JsonServiceRunnable<FolderListResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "", FolderListResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addToken();
        runnable.setParameters(argu);
        runnable.setRequestExcutor(HttpRequest.createPut());
        RunInThread(runnable);
    }

    /**
     * 文件夹中删除内容
     */
    public void delBookInFolders(String contentId, onServiceListener<ServiceResponse> listener) {
        // DELETE under Content with contentId as the next segment. No folder id is part of the
        // request.
        JsonServiceRunnable runnable = new JsonServiceRunnable<>(getServicePath(), "Content", FolderListResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addToken();
        runnable.addServicePathSegment(contentId);
        runnable.setRequestExcutor(HttpRequest.createDelete());
        RunInThread(runnable);
    }
}
