/*
 * Builds and dispatches HTTP requests to the media endpoints: courseware, self-made picture books
 * and templates, stories, related lessons, share links and question links. Each request method
 * fills a ServiceRunnable or JsonServiceRunnable with the UI handler inherited from ServiceBase,
 * the caller's listener, path segments or query parameters, and a GET, PUT, POST or DELETE
 * executor, then passes it to RunInThread, so results arrive through the listener rather than as
 * return values. Methods that take a ServiceParam build their runnable inside the
 * SwitchServiceUtilsV2.setParam callback, pass the ServiceUrls it receives to getServicePath, and
 * give the same ServiceParam to resetServerId. The other methods use the global base address from
 * ServiceGlobal.urls.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media;

import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.CreateMediaResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.GetMediaResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.GetShowDetailResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MediasResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.RelatedLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShowListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.StoryInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eContentRelationType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMediaPermission;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMyMediaQueryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.gson_TransferMediaOption;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareUrlArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareUrlResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_ShareUrlArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.QuestionUrlResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;

public class MediaService extends ServiceBase {

    public MediaService(Handler uiHandler) {
        super(uiHandler);
    }
    /**
     * Last path segment, appended to the media base URL by getServicePath.
     */
    private  final static String ServiceName = "media";

    public String getServicePath() {
        return getServicePath(null);
    }
    /**
     * Uses urls.MediaServiceBaseUrl only when urls is non-null and that value is non-empty,
     * otherwise ServiceGlobal.urls.MediaServiceBaseUrl, then appends "/media"; for example, base B
     * gives B/media. The no-argument overload passes null, so it always takes the global base.
     */
    public String getServicePath(ServiceUrls urls) {
        if (urls == null || TextUtils.isEmpty(urls.MediaServiceBaseUrl)) {
            return ServiceGlobal.urls.MediaServiceBaseUrl+ "/" + ServiceName;
        } else {
            return urls.MediaServiceBaseUrl + "/" + ServiceName;
        }
    }

    /**
     * Same global base as getServicePath but ending in /folder; it ignores any ServiceUrls, so the
     * folder requests below always go to the global address.
     */
    public String getFolderServicePath() {
        return ServiceGlobal.urls.MediaServiceBaseUrl + "/" + "folder";
    }

    // 获取最新发布的课件
    public void getLatestPublicShow(ServiceParam eParam, String userid, eContentType type, onServiceListener<GetShowDetailResponse> listener) {
        // The runnable is only built inside the callback, because the callback supplies the
        // ServiceUrls that choose the base path; resetServerId later receives the same eParam.
        SwitchServiceUtilsV2.setParam(eParam, urls -> {
            ServiceRunnable runnable = new ServiceRunnable<GetShowDetailResponse>(getServicePath(urls), "Show/Latest", GetShowDetailResponse.class);
            runnable.setHandler(mHandler);
            runnable.setListener(listener);
            // userid is always a path segment, and type adds a second one only when non-null, so
            // the path is Show/Latest/{userid} or Show/Latest/{userid}/{type}.
            runnable.addServicePathSegment(userid);
            if (type != null) {
                runnable.addServicePathSegment(type.toString());
            }
            runnable.setRequestExcutor(HttpRequest.createGet());
            runnable.addToken();
            runnable.resetServerId(eParam);
            RunInThread(runnable);
        });
    }

    // 获取我的课件
    public void getMyCourseware(String folderid, eContentType type, onServiceListener<GetShowDetailResponse> listener) {
        // Uses the global media path; the folder id always follows MyShow, and the content type is
        // appended only when given.
        ServiceRunnable runnable = new ServiceRunnable<GetShowDetailResponse>(getServicePath(), "MyShow", GetShowDetailResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(folderid);
        if (type != null) {
            runnable.addServicePathSegment(type.toString());
        }
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 同步作品到课程服务器
     */
    public void syncShow2Lesson(String showid, onServiceListener<ServiceResponse> listener) {
        // JSON runnable sent as PUT, with the show id as its only path segment and no body set
        // here.
        JsonServiceRunnable runnable = new JsonServiceRunnable<ServiceResponse>(getServicePath(), "SyncShow", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPut());
        runnable.addServicePathSegment(showid);
        runnable.addToken();
        RunInThread(runnable);
    }


    /**
     * 获取自制绘本内容
     *
     * @param userId     用户id
     * @param startIndex 起始序号
     * @param endIndex   结束序号
     * @param condition   搜索关键字
     * @param type 搜索类型
     * @param listener
     */
    public void getSelfMadeFolderContent(String userId, int startIndex, int endIndex, String condition, eSearchType type, onServiceListener<PapersResponse> listener) {
        // The user id fills the method-name slot and Papers is appended after it, giving
        // folder/{userId}/Papers on the global base.
        ServiceRunnable runnable = new ServiceRunnable<PapersResponse>(getFolderServicePath(), userId, PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("Papers");
        if (type != null) {
            runnable.addParam("searchType",type.toString());
        }
        // startPos and endPos are always sent, searchType only when type is non-null, and search
        // only when condition is non-empty.
        runnable.addParam("startPos", startIndex);
        runnable.addParam("endPos", endIndex);
        if(!TextUtils.isEmpty(condition)){
            runnable.addParam("search", condition);
        }
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取自制绘本、讲故事模板、对话模板
     * @param booktypes
     * @param startPos
     * @param endPos
     * @param search
     * @param type
     * @param listener
     */
    public void getSelfMadeContent(eBookType booktypes, int startPos, int endPos, String search, eSearchType type, onServiceListener<PapersResponse> listener) {
        // Path is folder/Mine/Papers, with the book type as one more segment when it is non-null.
        ServiceRunnable runnable = new ServiceRunnable<PapersResponse>(getFolderServicePath(), "Mine", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("Papers");
        if (booktypes != null) {
            runnable.addServicePathSegment(booktypes.toString());
        }
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("search", search);
        // Unlike getSelfMadeFolderContent, search is added without an emptiness check and type is
        // dereferenced without a null check, so callers must pass a non-null type.
        runnable.addParam("searchType", type.toString());

        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取我做的，上下文是多使用类型
     * 课件、绘本、讲故事模板、对话模板等
     *
     * @param eParam    业务版本信息
     * @param booktypes 书籍类型
     * @param queryType 查询类型
     * @param startPos  开始位置
     * @param endPos    结束位置
     * @param search
     * @param permission 作品权限，为null时不传该参数
     * @param listener 回调函数
     */
    public void getMyMedia(ServiceParam eParam, eBookType booktypes, eMyMediaQueryType queryType, int startPos, int endPos, String search, eMediaPermission permission, onServiceListener<MediasResponse> listener) {
        // The whole request is assembled in the callback so its path follows the ServiceUrls
        // chosen for eParam.
        SwitchServiceUtilsV2.setParam(eParam, urls -> {
            ServiceRunnable runnable = new ServiceRunnable<MediasResponse>(getServicePath(urls), "MyMedias", MediasResponse.class);
            runnable.setHandler(mHandler);
            runnable.setListener(listener);
            runnable.setRequestExcutor(HttpRequest.createGet());
            if (booktypes != null) {
                runnable.addParam("bookType", booktypes.toString());
            }
            // queryType is dereferenced without a null check and is therefore required; bookType
            // and mediaPermission are left out when null, and search when null or empty.
            runnable.addParam("queryType", queryType.toString());
            runnable.addParam("startPos", startPos);
            runnable.addParam("endPos", endPos);
            if(!TextUtils.isEmpty(search)){
                runnable.addParam("search", search);
            }
            if (permission != null) {
                runnable.addParam("mediaPermission", String.valueOf(permission));
            }
            runnable.addToken();
            runnable.resetServerId(eParam);
            RunInThread(runnable);
        });
    }

    /**
     * get my media with default permission null
     * @param eParam 业务版本信息
     * @param booktypes 书籍类型
     * @param queryType 查询类型
     * @param startPos 开始位置
     * @param endPos   结束位置
     * @param search  搜索关键字
     */
    public void getMyMedia(ServiceParam eParam, eBookType booktypes, eMyMediaQueryType queryType, int startPos, int endPos, String search, onServiceListener<MediasResponse> listener) {
        // Delegates with a null permission, so the request carries no mediaPermission parameter.
        getMyMedia(eParam, booktypes, queryType, startPos, endPos, search, null, listener);
    }

    /**
     * 删除作品，如讲故事模板、对话模板（见{@link eBookType}）
     *
     * @param eParam   业务版本信息
     * @param mediaId 作品id
     * @param listener 回调函数
     */
    public void deleteMedia(ServiceParam eParam, String mediaId, onServiceListener<ServiceResponse> listener) {
        // No method name is passed, unlike deleteFav, so the media id is the only segment added to
        // the global media path; eParam does not affect the address.
        ServiceRunnable runnable = new ServiceRunnable<ServiceResponse>(getServicePath(), ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createDelete());
        // A null id becomes the text "null" through String.valueOf instead of throwing.
        runnable.addServicePathSegment(String.valueOf(mediaId));
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 删除收藏
     * @param eParam 业务版本信息
     * @param mediaId 绘本id
     * @param listener 回调函数
     */
    public void deleteFav(ServiceParam eParam, String mediaId, onServiceListener<ServiceResponse> listener) {
        // DELETE on the Favorite method of the global media path, with the media id appended as
        // the next segment.
        ServiceRunnable runnable = new ServiceRunnable<ServiceResponse>(getServicePath(), "Favorite", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createDelete());
        runnable.addServicePathSegment(String.valueOf(mediaId));
        runnable.addToken();
        RunInThread(runnable);
    }


    /**
     * 将作品从原来的用户转移到新的用户名下
     *
     * @param mediaId 作品id
     * @param userId  目标用户名下
     * @param listener 回调函数
     */
    public void transferMedia(String mediaId, String userId, onServiceListener<CreateMediaResponse> listener) {
        // All request setup lives in TransferMediaImp's constructor; this method only creates the
        // runnable and schedules it.
        TransferMediaImp imp = new TransferMediaImp(mediaId, userId, listener);
        RunInThread(imp);
    }

    /**
     * Inner, non-static class so its constructor can call the outer getServicePath and read
     * mHandler; it POSTs a JSON body naming the media and the destination user to TransferMedia
     * and expects a CreateMediaResponse.
     */
    private class TransferMediaImp extends JsonServiceRunnable<CreateMediaResponse> {
        public TransferMediaImp(String mediaId, String userId, onServiceListener<CreateMediaResponse> listener) {
            super(getServicePath(), MethodName, CreateMediaResponse.class);
            setHandler(mHandler);
            setListener(listener);
            setRequestExcutor(HttpRequest.createPost());
            // Both ids are written into the nested TransferOption object, and setParameters makes
            // the wrapper the request body.
            gson_TransferMediaOption data = new gson_TransferMediaOption();
            data.TransferOption.mediaId = mediaId;
            data.TransferOption.destId = userId;
            setParameters(data);
            addToken();
        }

        private static final String MethodName = "TransferMedia";
    }

    /**
     * 获取故事详情
     *
     * @param eParam    版本信息
     * @param storyId   故事id
     * @param trackCreator 网络监控时长工具类
     * @param listener 回调函数
     */
    public void getStory(ServiceParam eParam, String storyId, iTimeTrackerCreator trackCreator, onServiceListener<StoryInfoResponse> listener) {
        SwitchServiceUtilsV2.setParam(eParam, urls -> {
            // Path is V2/GetStory/{storyId}; the tracker creator is handed to the runnable for
            // timing the request.
            ServiceRunnable runnable = new ServiceRunnable<StoryInfoResponse>(getServicePath(urls), "V2/GetStory", StoryInfoResponse.class);
            runnable.setHandler(mHandler);
            runnable.setListener(listener);
            runnable.setRequestExcutor(HttpRequest.createGet());
            runnable.addServicePathSegment(storyId);
            runnable.addToken();
            runnable.setTimeTrackerCreator(trackCreator);
            runnable.resetServerId(eParam);
            RunInThread(runnable);
        });
    }

    /**
     * 获取绘本详情
     * @param eParam
     * @param mediaId
     * @param trackCreator
     * @param listener
     */
    public void getMedia(ServiceParam eParam, String mediaId, iTimeTrackerCreator trackCreator, onServiceListener<GetMediaResponse> listener) {
        SwitchServiceUtilsV2.setParam(eParam, urls -> {
            // No method name is given, so the path is the media path plus the media id;
            // setLogSuccess(true) is also used in getMyLatestStoryOfLesson.
            ServiceRunnable runnable = new ServiceRunnable<GetMediaResponse>(getServicePath(urls), GetMediaResponse.class);
            runnable.setHandler(mHandler);
            runnable.setListener(listener);
            runnable.setRequestExcutor(HttpRequest.createGet());
            runnable.addServicePathSegment(mediaId);
            runnable.setTimeTrackerCreator(trackCreator);
            runnable.setLogSuccess(true);
            runnable.resetServerId(eParam);
            RunInThread(runnable);
        });
    }

    /**
     * 按内容类型{@link eContentType}获取课件、绘本等内容
     *
     * @param eParam        业务信息
     * @param mediaId         绘本id
     * @param contentType 内容类型
     * @param trackCreator  网络监控时长工具类
     * @param listener    回调函数
     */
    public void getContent(ServiceParam eParam, String mediaId, eContentType contentType, iTimeTrackerCreator trackCreator, onServiceListener<GetShowDetailResponse> listener) {
        SwitchServiceUtilsV2.setParam(eParam, urls -> {
            ServiceRunnable runnable = new ServiceRunnable<GetShowDetailResponse>(getServicePath(urls), "Content", GetShowDetailResponse.class);
            runnable.setHandler(mHandler);
            runnable.setListener(listener);
            // contentType is dereferenced without a null check and precedes the id, giving
            // Content/{contentType}/{mediaId}.
            runnable.addServicePathSegment(contentType.toString());
            runnable.addServicePathSegment(mediaId);
            runnable.setRequestExcutor(HttpRequest.createGet());
            runnable.addToken();
            runnable.setTimeTrackerCreator(trackCreator);
            runnable.resetServerId(eParam);
            RunInThread(runnable);
        });
    }

    /**
     * 获取课本里关联的所有课件列表
     *
     * @param eParam      业务版本信息
     * @param lessonid  课文id
     * @param listener  监听回调
     */
    public void getShowsInBook(ServiceParam eParam, String lessonid, onServiceListener<ShowListResponse> listener) {
        SwitchServiceUtilsV2.setParam(eParam, urls -> {
            // Path is Shows/Media/{lessonid} under the base chosen for eParam.
            ServiceRunnable runnable = new ServiceRunnable<ShowListResponse>(getServicePath(urls), "Shows/Media", ShowListResponse.class);
            runnable.setHandler(mHandler);
            runnable.setListener(listener);
            runnable.addServicePathSegment(lessonid);
            runnable.setRequestExcutor(HttpRequest.createGet());
            runnable.addToken();
            runnable.resetServerId(eParam);
            RunInThread(runnable);
        });
    }

    /**
     * 获取当前用户在课文下最新一篇故事主要内容（如果存在）
     *
     * @param eParam 业务版本信息
     * @param lesson_id 课文id
     * @param trackCreator  网络监控时长工具类
     * @param listener
     */
    public void getMyLatestStoryOfLesson(ServiceParam eParam, String lesson_id, iTimeTrackerCreator trackCreator, onServiceListener<StoryInfoResponse> listener) {
        SwitchServiceUtilsV2.setParam(eParam, urls -> {
            ServiceRunnable runnable = new ServiceRunnable<StoryInfoResponse>(getServicePath(urls), "Story/Lesson", StoryInfoResponse.class);
            // Path is Story/Lesson/{lesson_id}; success responses are also logged and timed with
            // trackCreator.
            runnable.addServicePathSegment(lesson_id);
            runnable.setHandler(mHandler);
            runnable.setListener(listener);
            runnable.setRequestExcutor(HttpRequest.createGet());
            runnable.addToken();
            runnable.setLogSuccess(true);
            runnable.setTimeTrackerCreator(trackCreator);
            runnable.resetServerId(eParam);
            RunInThread(runnable);
        });
    }

    /**
     * 获取分享短链接（需指定sharePlatformType）
     *
     * @param argu                 分享所需参数
     * @param listener            回调函数
     */
    public void getShareUrl(ShareUrlArgu argu, onServiceListener<ShareUrlResponse> listener) {
        // Returns without scheduling a request, and without ever calling the listener, when argu
        // or its sharePlatformType is null; getShareUrlNoPlatformType only requires argu.
        if (argu == null || argu.sharePlatformType == null) {
            return;
        }
        // Uses the raw global base rather than getServicePath, so the path has no media segment
        // and no per-call ServiceUrls switch.
        JsonServiceRunnable runnable = new JsonServiceRunnable<ShareUrlResponse>(ServiceGlobal.urls.MediaServiceBaseUrl, "share/Share/Url", ShareUrlResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addToken();
        // The argument is wrapped in gson_ShareUrlArgu, which becomes the POST body.
        gson_ShareUrlArgu gson_param = new gson_ShareUrlArgu(argu);
        runnable.setParameters(gson_param);
        runnable.setRequestExcutor(HttpRequest.createPost());
        RunInThread(runnable);
    }

    /**
     * 获取分享短链接（不要求指定sharePlatformType）
     *
     * @param argu      分享所需参数
     * @param listener  回调函数
     */
    public void getShareUrlNoPlatformType(ShareUrlArgu argu, onServiceListener<ShareUrlResponse> listener) {
        // Same request as getShareUrl, except only a null argu is rejected, again silently and
        // without a listener callback.
        if (argu == null) {
            return;
        }
        JsonServiceRunnable runnable = new JsonServiceRunnable<ShareUrlResponse>(ServiceGlobal.urls.MediaServiceBaseUrl, "share/Share/Url", ShareUrlResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addToken();
        gson_ShareUrlArgu gson_param = new gson_ShareUrlArgu(argu);
        runnable.setParameters(gson_param);
        runnable.setRequestExcutor(HttpRequest.createPost());
        RunInThread(runnable);
    }


    /**
     * 获取当前书籍的地宝课程
     *
     * @param eParam      版本信息
     * @param bookId    书籍id
     * @param listener  监听回调 列表
     */
    public void getRelatedLessonById(ServiceParam eParam, String bookId, onServiceListener<RelatedLessonResponse> listener) {
        // Defaults the relation type to nationalGeographicExplain.
        getRelatedLessonById(eParam, bookId, eContentRelationType.nationalGeographicExplain, listener);
    }

    /**
     * 获取当前书籍的关联课程
     *
     * @param eParam      版本信息
     * @param bookId    书籍id
     * @param relationType 关联类型
     * @param listener 监听回调
     */
    public void getRelatedLessonById(ServiceParam eParam, String bookId, eContentRelationType relationType, onServiceListener<RelatedLessonResponse> listener) {
        SwitchServiceUtilsV2.setParam(eParam, urls -> {
            ServiceRunnable runnable = new ServiceRunnable<RelatedLessonResponse>(getServicePath(urls), "RelatedLesson", RelatedLessonResponse.class);
            runnable.setHandler(mHandler);
            runnable.setListener(listener);
            runnable.addServicePathSegment(bookId);
            // A null relationType leaves the parameter out, so the server receives only
            // RelatedLesson/{bookId}.
            if (relationType != null) {
                runnable.addParam("relationType", relationType.toString());
            }
            // The GET executor has local caching enabled, as in getQuestionUrl and WordService.
            runnable.setRequestExcutor(HttpRequest.createGet().setEnableLocalCache(true));
            runnable.addToken();
            runnable.resetServerId(eParam);
            RunInThread(runnable);
        });
    }

    /**
     * 获取链接问答
     * @param eLessonId 课程id
     * @param type 课程类型
     * @param listener 监听回调
     */
    public void getQuestionUrl(String eLessonId, eCourseOpenType type, onServiceListener<QuestionUrlResponse> listener) {
        // Path is Lesson/QuestionUrl/{eLessonId}/{type} on the global media path; type is
        // dereferenced without a null check, and the GET has local caching enabled.
        ServiceRunnable runnable = new ServiceRunnable<QuestionUrlResponse>(getServicePath(), "Lesson/QuestionUrl", QuestionUrlResponse.class);
        runnable.addServicePathSegment(eLessonId);
        runnable.addServicePathSegment(type.toString());
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet().setEnableLocalCache(true));
        RunInThread(runnable);
    }


}
