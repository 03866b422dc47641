/*
 * Wraps the HTTP endpoints of three backends in asynchronous calls: the share service under the
 * social base URL, an exam API at XtBaseUrl plus /index.php, and an exercise-structure API at
 * XtExerciseBaseUrl. Most public methods follow one sequence. They build a ServiceRunnable for
 * query-style calls or a JsonServiceRunnable for body-style calls, naming the base path, a method
 * path and the response class to parse. They then attach the inherited mHandler and the caller's
 * listener, add parameters, path segments or a JSON body, choose the HTTP verb, attach credentials
 * where used, and hand the runnable to RunInThread. No method returns data, so results reach
 * callers only through their listener. Base URLs and the token are read from ServiceGlobal each
 * time a method runs, so runnables already built keep the values of that moment.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social;

import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eBindType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareCardInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomCheckExamExistArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomCheckExamExistResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomRecordResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomSaveRecordArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AmuseLearnCategoriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.BindBookResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CategoriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ExamArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ExerciseInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ExerciseStructCategoryResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ExerciseStructModuleResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ExerciseStructPaperResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LikeShareResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ProductionWithTaskResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShareCountArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareBookResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareCountResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SharesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eMediaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eUserShareRankType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_ExamArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_InstGroupShareArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_Like;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_ShareCountArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_ShareMediaOption;

/**
 * Holds no per-request state of its own. The only instance data used is the mHandler inherited
 * from ServiceBase, so one instance can issue any number of independent requests.
 */
public class ShareService extends ServiceBase {

    /**
     * Path segment appended to the social base URL by getServicePath. Renaming it moves every
     * share-service call, but not the exam or exercise calls, which use other bases.
     */
    private static final String ServiceName = "share";

    /**
     * The handler goes to ServiceBase, and every method later passes the inherited mHandler to its
     * runnable through setHandler, so all listeners of this instance share the handler given here.
     */
    public ShareService(Handler mHandler) {
        super(mHandler);
    }

    /**
     * Joins the configured social base with a slash and ServiceName. A base value B yields
     * B/share. It is read on every call rather than cached, so a changed ServiceGlobal URL takes
     * effect on the next request.
     */
    public String getServicePath() {
        return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
    }

    /**
     * Base for the exam API. Only getTeachingMaterialInfoList uses it, passing a method path that
     * begins with api/exam.
     */
    public String getExamServicePath() {
        return ServiceGlobal.urls.XtBaseUrl + "/index.php";
    }

    /**
     * Returned as is, with no service name appended. All exercisestruct and aistudyroom methods
     * below build on it directly.
     */
    public String getExerciseServicePath() {
        return ServiceGlobal.urls.XtExerciseBaseUrl;
    }

    // 按教材分类获取试题列表
    public void getTeachingMaterialInfoList(int startPos, int endPos, String alias, String textbookId,
                                            String chapterId, String title, onServiceListener<ExerciseInfoResponse> listener) {
        // Exam calls authenticate with the XX-Token header rather than addToken, so both the
        // header and the GET verb must be set before RunInThread.
        ServiceRunnable runnable = new ServiceRunnable(getExamServicePath(),
                "api/exam/listExamByClassify",
                ExerciseInfoResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        // The startPos argument is sent as page and endPos as pageSize. Callers must pass a page
        // number and a page size here, not a start and end position as the share-service methods
        // expect.
        runnable.addParam("page", startPos);
        runnable.addParam("pageSize", endPos);
        runnable.addParam("alias", alias);
        runnable.addParam("textbookId", textbookId);
        runnable.addParam("chapterId", chapterId);
        // TextUtils.isEmpty is true for both null and "", so a blank title is left out of the
        // query entirely instead of being sent empty.
        if (!TextUtils.isEmpty(title)) {
            runnable.addParam("title", title);
        }
        runnable.setRequestExcutor(HttpRequest.createGet());
        // The token is copied into the header when this line runs. A token refreshed after the
        // call is made does not reach this request.
        runnable.addHeader("XX-Token", ServiceGlobal.common.config.token);
        RunInThread(runnable);
    }

    /**
     * Sends workcellEnterType without a null check, unlike getExerciseStructCategories, which
     * skips it when empty. The exercise endpoints use the same XX-Token header scheme as the exam
     * call.
     */
    public void getExerciseStructList(String workcellEnterType,
                                      onServiceListener<ExerciseStructModuleResponse> listener) {
        ServiceRunnable runnable = new ServiceRunnable(getExerciseServicePath(),
                "exercisestruct/module/list",
                ExerciseStructModuleResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("workcellEnterType", workcellEnterType);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addHeader("XX-Token", ServiceGlobal.common.config.token);
        RunInThread(runnable);
    }

    /**
     * Paged by startPos and endPos. Optional filters are added only when present, but the tests
     * differ: parentId is checked against null only, while searchKey and workcellEnterType are
     * checked with isEmpty.
     */
    public void getExerciseStructCategories(String moduleId, String parentId, int startPos, int endPos,
                                            String searchKey, int isAllInst, String workcellEnterType,
                                            onServiceListener<ExerciseStructCategoryResponse> listener) {
        ServiceRunnable runnable = new ServiceRunnable(getExerciseServicePath(),
                "exercisestruct/module/category",
                ExerciseStructCategoryResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("moduleId", moduleId);
        // A null parentId omits the parameter, but an empty string still passes this check and is
        // sent as parentId with an empty value.
        if(parentId != null) {
            runnable.addParam("parentId", parentId);
        }
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("isAllInst", isAllInst);
        // Example: a searchKey of "" or null adds nothing, while "abc" adds searchKey=abc. The
        // same rule applies to workcellEnterType just below.
        if (!TextUtils.isEmpty(searchKey)) {
            runnable.addParam("searchKey", searchKey);
        }
        if (!TextUtils.isEmpty(workcellEnterType)) {
            runnable.addParam("workcellEnterType", workcellEnterType);
        }
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addHeader("XX-Token", ServiceGlobal.common.config.token);
        RunInThread(runnable);
    }

    /**
     * Lists papers or books within a category. moduleId, categoryId, the range and isAllInst are
     * always sent, while workcellEnterType, searchKey and groupId are sent only when non-empty.
     */
    public void getExerciseStructPapersOrBooks(String moduleId, String categoryId, int startPos, int endPos, String searchKey, int isAllInst, String workcellEnterType, String groupId,
                                               onServiceListener<ExerciseStructPaperResponse> listener) {
        ServiceRunnable runnable = new ServiceRunnable(getExerciseServicePath(),
                "exercisestruct/paper/list",
                ExerciseStructPaperResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("moduleId", moduleId);
        runnable.addParam("categoryId", categoryId);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("isAllInst", isAllInst);
        if (!TextUtils.isEmpty(workcellEnterType)) {
            runnable.addParam("workcellEnterType", workcellEnterType);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            runnable.addParam("searchKey", searchKey);
        }
        // groupId is the only filter here that getExerciseStructCategories does not offer, so it
        // narrows only this list call.
        if (!TextUtils.isEmpty(groupId)) {
            runnable.addParam("groupId", groupId);
        }
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addHeader("XX-Token", ServiceGlobal.common.config.token);
        RunInThread(runnable);
    }

    /**
     * Lists the categories inside one book. It parses into the same ExerciseStructCategoryResponse
     * type as getExerciseStructCategories, so one listener type serves both.
     */
    public void getExerciseStructBookCategory(String bookId, int startPos, int endPos,
                                              onServiceListener<ExerciseStructCategoryResponse> listener) {
        ServiceRunnable runnable = new ServiceRunnable(getExerciseServicePath(),
                "exercisestruct/book/categoryList",
                ExerciseStructCategoryResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("bookId", bookId);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addHeader("XX-Token", ServiceGlobal.common.config.token);
        RunInThread(runnable);
    }

    /**
     * The book-level counterpart of the paper list. It is keyed only by categoryId and takes no
     * moduleId, isAllInst or groupId, with searchKey optional as elsewhere.
     */
    public void getExerciseStructPaperList(String categoryId, int startPos, int endPos, String searchKey,
                                           onServiceListener<ExerciseStructPaperResponse> listener) {
        ServiceRunnable runnable = new ServiceRunnable(getExerciseServicePath(),
                "exercisestruct/book/paperList",
                ExerciseStructPaperResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("categoryId", categoryId);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        if (!TextUtils.isEmpty(searchKey)) {
            runnable.addParam("searchKey", searchKey);
        }
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addHeader("XX-Token", ServiceGlobal.common.config.token);
        RunInThread(runnable);
    }

    //ai教室-音视频练习记录
    public void getAiStudyRoomRecord(onServiceListener<AiStudyRoomRecordResponse> listener) {
        // Takes no parameters. The record set is selected on the server side, so the XX-Token
        // header is the only input that varies per user.
        ServiceRunnable runnable = new ServiceRunnable(getExerciseServicePath(),
                "exercisestruct/aistudyroom/record",
                AiStudyRoomRecordResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addHeader("XX-Token", ServiceGlobal.common.config.token);
        RunInThread(runnable);
    }

    //ai教室-新增练习记录
    public void postAiStudyRoomSaveRecord(final AiStudyRoomSaveRecordArgu aiStudyRoomSaveRecordArgu,
                                          onServiceListener<ServiceResponse> listener) {
        // The anonymous subclass exists so that setParameters runs in its instance initializer
        // during construction. The argument is therefore captured as a final local and becomes the
        // JSON body before any other setup.
        JsonServiceRunnable runnable = new JsonServiceRunnable<ServiceResponse>(getExerciseServicePath(),
                "exercisestruct/aistudyroom/saveRecord",
                ServiceResponse.class) {

            {
                // The argument object is passed through as the body without being wrapped, unlike
                // the share calls below, which wrap theirs in gson_ classes.
                setParameters(aiStudyRoomSaveRecordArgu);
            }
        };
        // This call sends the XX-Token header and also calls addToken, so both credential styles
        // are attached to the same POST.
        runnable.addHeader("XX-Token", ServiceGlobal.common.config.token);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        // addToken comes after the verb is set. Every JSON call in this class sets the verb before
        // RunInThread, so keep that order when adding steps.
        runnable.addToken();
        RunInThread(runnable);
    }

    //ai教室-检查内容
    public void aiStudyRoomCheckExamExist(final AiStudyRoomCheckExamExistArgu aiStudyRoomCheckExamExistArgu,
                                          onServiceListener<AiStudyRoomCheckExamExistResponse> listener) {
        // Built the same way as postAiStudyRoomSaveRecord, with the body set in an instance
        // initializer. It differs only in method path and response type, so the listener receives
        // an AiStudyRoomCheckExamExistResponse.
        JsonServiceRunnable runnable = new JsonServiceRunnable<AiStudyRoomCheckExamExistResponse>(getExerciseServicePath(),
                "exercisestruct/aistudyroom/checkExamExist",
                AiStudyRoomCheckExamExistResponse.class) {

            {
                setParameters(aiStudyRoomCheckExamExistArgu);
            }
        };
        runnable.addHeader("XX-Token", ServiceGlobal.common.config.token);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }


    // 公开的学校分类下的绘本
    public void getSchoolCategoryBooks(int startPos, int endPos, String categoryId, int h,
                                       int question, String search,
                                       onServiceListener<SharesResponse> listener) {
        // The path is built in steps. The method path is Shares, and four segments follow in the
        // order School, Category, categoryId, Books, so changing the order of the calls below
        // changes the URL.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "Shares", SharesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        // Example: a categoryId of 12 makes the segments School, Category, 12, Books, in that
        // order after Shares.
        runnable.addServicePathSegment("School");
        runnable.addServicePathSegment("Category");
        runnable.addServicePathSegment(categoryId);
        runnable.addServicePathSegment("Books");
        runnable.addParam("h", h);
        runnable.addParam("question", question);
        // search is added without an empty check, so a null or empty search is still passed to
        // addParam. No token is attached to this request.
        runnable.addParam("search", search);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    // 公开的分类
    public void getPublicCategorys(int startPos, int endPos, int h, String categoryId,
                                   onServiceListener<CategoriesResponse> listener) {
        // Shares the Shares/School prefix with getSchoolCategoryBooks, but uses the Categorys
        // segment and parses a CategoriesResponse.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "Shares", CategoriesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment("School");
        runnable.addServicePathSegment("Categorys");
        // A null categoryId ends the path at Categorys, which fetches the top level. A non-null
        // id, even an empty one, is appended as one more segment.
        if (categoryId != null) {
            runnable.addServicePathSegment(categoryId);
        }
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("h", h);
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * Convenience overload that always sends h as 0 and otherwise forwards every argument
     * unchanged.
     */
    public void getPublicCategorys(int startPos, int endPos, String categoryId,
                                   onServiceListener<CategoriesResponse> listener) {
        getPublicCategorys(startPos, endPos, 0, categoryId, listener);
    }

    // 查询公开的作品
    public void PublicShares(int startPos, int endPos, eMediaType type, EStoryType storyType,
                             onServiceListener<SharesResponse> listener) {
        // The media type becomes part of the method path itself, so it cannot be null:
        // type.toString() would throw before any runnable exists.
        String newName = "PublicShares/" + type.toString();
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(),
                newName,
                SharesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        // EStoryType declares no toString, so the enum constant name is used. For example,
        // EStoryType.weekHottest appends the segment weekHottest, and a null storyType throws
        // here.
        runnable.addServicePathSegment(storyType.toString());
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    // 分享作品
    public void shareMedia(final ShareOption shareOption, onServiceListener<ServiceResponse> listener) {
        // Copies the caller's ShareOption field by field into the nested ShareOption of a
        // gson_ShareMediaOption, which becomes the POST body. A field left out of this copy is
        // never sent.
        JsonServiceRunnable runnable = new JsonServiceRunnable<ServiceResponse>(getServicePath(),
                "ShareMedia",
                ServiceResponse.class) {

            {
                // The wrapper is created inside the initializer, so each runnable gets its own
                // body object. The values are read when the runnable is constructed, so the copy
                // reflects shareOption at the moment of the call.
                gson_ShareMediaOption opt = new gson_ShareMediaOption();
                opt.ShareOption.mediaId = shareOption.mediaId;
                opt.ShareOption.shareType = shareOption.shareType;
                opt.ShareOption.contentType = shareOption.contentType;
                opt.ShareOption.destId = shareOption.destId;
                opt.ShareOption.categoryId = shareOption.categoryId;
                opt.ShareOption.index = shareOption.index;
                opt.ShareOption.shareGroupType = shareOption.shareGroupType;
                setParameters(opt);
            }
        };
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * The body is built exactly as in shareMedia(ShareOption) and posted to the same ShareMedia
     * path. Only the declared response type differs, ShareBookResponse, so the listener receives
     * that parsed form.
     */
    public void shareMediaV2(final ShareOption shareOption, onServiceListener<ShareBookResponse> listener) {
        JsonServiceRunnable runnable = new JsonServiceRunnable<ShareBookResponse>(getServicePath(),
                "ShareMedia",
                ShareBookResponse.class) {

            {
                gson_ShareMediaOption opt = new gson_ShareMediaOption();
                opt.ShareOption.mediaId = shareOption.mediaId;
                opt.ShareOption.shareType = shareOption.shareType;
                opt.ShareOption.contentType = shareOption.contentType;
                opt.ShareOption.destId = shareOption.destId;
                opt.ShareOption.categoryId = shareOption.categoryId;
                opt.ShareOption.index = shareOption.index;
                opt.ShareOption.shareGroupType = shareOption.shareGroupType;
                setParameters(opt);
            }
        };
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }

    // 分享到个人
    @Deprecated
    public void shareMedia(String mediaId, final ShareOption.eShareType shareType, final String destId, final eContentType contentType,
                           onServiceListener<ServiceResponse> listener) {
        // Older form that takes the fields separately. It leaves categoryId unset and fixes index
        // and shareGroupType, so callers cannot choose them.
        JsonServiceRunnable runnable = new JsonServiceRunnable<ServiceResponse>(getServicePath(),
                "ShareMedia",
                ServiceResponse.class) {

            {
                gson_ShareMediaOption opt = new gson_ShareMediaOption();
                opt.ShareOption.mediaId = mediaId;
                opt.ShareOption.shareType = shareType;
                // Index is always the string "0" in this overload, whatever the caller's context.
                opt.ShareOption.index = "0";
                opt.ShareOption.contentType = contentType;
                opt.ShareOption.destId = destId;
                // shareGroupType is forced to myFolder here and in the next overload, whereas the
                // ShareOption-based methods take it from the caller.
                opt.ShareOption.shareGroupType = eShareGroupType.myFolder;
                setParameters(opt);
            }
        };
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }

    // 分享绘本后返回shareId
    @Deprecated
    public void shareMedia(String mediaId, final String categoryId, final ShareOption.eShareType shareType, final String destId, final eContentType contentType, final String index,
                           onServiceListener<ShareResponse> listener) {
        // Same endpoint as the other shareMedia forms. It lets the caller set categoryId and index
        // while still forcing myFolder, and parses a ShareResponse.
        JsonServiceRunnable runnable = new JsonServiceRunnable<ShareResponse>(getServicePath(),
                "ShareMedia",
                ShareResponse.class) {

            {
                gson_ShareMediaOption opt = new gson_ShareMediaOption();
                opt.ShareOption.mediaId = mediaId;
                opt.ShareOption.shareType = shareType;
                opt.ShareOption.contentType = contentType;
                opt.ShareOption.destId = destId;
                opt.ShareOption.categoryId = categoryId;
                opt.ShareOption.index = index;
                opt.ShareOption.shareGroupType = eShareGroupType.myFolder;
                setParameters(opt);
            }
        };
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }


    // 给直播作品点赞
    public void setLiveFlower(String contentId, String studentId, int point,
                              onServiceListener<LikeShareResponse> listener) {
        // Fills a gson_Like with fixed values, lectureLike, Lecture and the good option. Only
        // contentId, studentId and point come from the caller.
        gson_Like like = new gson_Like();
        like.Like.actionType = eActionType.lectureLike;
        like.Like.contentType = eContentType.Lecture;
        like.Like.contentId = contentId;
        like.Like.studentId = studentId;
        like.Like.point = point;
        like.Like.option = gson_Like.LIKE_OPTIONE.good;
        // Delegates the network step to setFlower, so any other like variant added later only
        // needs to build its own gson_Like.
        setFlower(like, listener);
    }

    // 给作品点赞
    private void setFlower(gson_Like like, onServiceListener<LikeShareResponse> listener) {
        // This runnable is typed, and the body is set with setParameters after construction rather
        // than in an initializer. The resulting body is the same.
        JsonServiceRunnable<LikeShareResponse> runnable = new JsonServiceRunnable<LikeShareResponse>(getServicePath(),
                "Like",
                LikeShareResponse.class);
        runnable.setParameters(like);
        runnable.addToken();
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        RunInThread(runnable);
    }

    // 获取作品列表
    public void getShareMedias(String userId, eUserShareRankType rt, eQueryMeidaType mediaType, int startPos, int endPos,
                               onServiceListener<SharesResponse> listener) {
        // The userId becomes a path segment after UserShares, so a null userId is passed to
        // addServicePathSegment unchecked.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "UserShares", SharesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addServicePathSegment(userId);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        // rt is required, because a null rank type throws on toString. mediaType, below, is
        // optional.
        runnable.addParam("rt", rt.toString());
        // The unbraced if covers only the next line, so adding a statement after it would run
        // whether or not mediaType is null.
        if (mediaType != null)
            runnable.addParam("mediaType", mediaType.toString());
        runnable.addToken();
        RunInThread(runnable);
    }

    public void removeShare(String shareId, onServiceListener<ServiceResponse> listener) {
        // Deletes by path, with the DELETE verb and the shareId as the only segment after Remove.
        // There is no body.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "Remove", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createDelete());
        runnable.addServicePathSegment(shareId);
        runnable.addToken();
        RunInThread(runnable);
    }

    // 获取群组分享
    public void getGroupShares(String groupId, eQueryMeidaType type, int startPos, int endPos, String status,
                               onServiceListener<SharesResponse> listener) {
        // Two segments follow GroupShares: the groupId, then the query media type.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "GroupShares", SharesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addServicePathSegment(groupId);
        // type is mandatory because its toString is called unguarded, so a null type throws before
        // the request is queued.
        runnable.addServicePathSegment(type.toString());
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        // Only null is skipped here, so an empty status string is still sent as a parameter.
        if (status != null) {
            runnable.addParam("status", status);
        }
        runnable.addToken();
        RunInThread(runnable);
    }


    // 群组内绘本排序
    public void sortGroupShares(String groupId, String shareId, String index, eQueryMeidaType type,
                                onServiceListener<ServiceResponse> listener) {
        // A raw JsonServiceRunnable. Its body is a gson_InstGroupShareArgu filled through setters,
        // and it is sent with the PUT verb.
        JsonServiceRunnable runnable = new JsonServiceRunnable(getServicePath(),
                "GroupShares/Sort",
                SharesResponse.class);
        gson_InstGroupShareArgu argu = new gson_InstGroupShareArgu();
        argu.InstGroupShareArgu.setGroupId(groupId);
        argu.InstGroupShareArgu.setShareId(shareId);
        argu.InstGroupShareArgu.setIndex(index);
        argu.InstGroupShareArgu.setMediaType(type);
        runnable.setParameters(argu);
        runnable.addToken();
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        // This is the only PUT in the class. The new position travels in the body as index,
        // whereas sortBooks puts its index in the path.
        runnable.setRequestExcutor(HttpRequest.createPut());
        RunInThread(runnable);
    }

    //获取推荐故事
    public void getRecommendStory(eQueryMeidaType qmt, int startPos, int endPos, onServiceListener<SharesResponse> listener) {
        // The media type is required because qmt.toString() is called unguarded. The range and
        // token are added as in the other list calls.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "Recommend", SharesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("mediaType", qmt.toString());
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    //获取分享计数
    public void shareCount(SShareCountArgu argu, onServiceListener<ShareCountResponse> listener) {
        // The SShareCountArgu is wrapped in gson_ShareCountArgu at setParameters, so the body
        // shape is decided by that wrapper.
        JsonServiceRunnable runnable = new JsonServiceRunnable(getServicePath(),
                "ShareCount",
                ShareCountResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createPost());
        // The wrapper is built here, after the verb is chosen and before the token, which keeps
        // the usual order of body, then credentials, then RunInThread.
        runnable.setParameters(new gson_ShareCountArgu(argu));
        runnable.addToken();
        RunInThread(runnable);
    }

    // 获取绘本的分类
    public void getCategories(int startPos, int endPos, boolean isDubbing,
                              onServiceListener<CategoriesResponse> listener) {
        // isDubbing is sent as the literal strings "true" or "false" rather than as a boolean
        // parameter, so the server receives text either way.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "Categories", CategoriesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        // Example: isDubbing false produces isDubbing=false in the query, not an omitted
        // parameter.
        runnable.addParam("isDubbing", isDubbing ? "true" : "false");
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    // 获取绘本的分类
    public void getCategories(int startPos, int endPos, boolean isDubbing, String ct,
                              onServiceListener<CategoriesResponse> listener) {
        // Adds the ct parameter to the three-argument form. ct is sent even when null, since there
        // is no emptiness check.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "Categories", CategoriesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("isDubbing", isDubbing ? "true" : "false");
        runnable.addParam("ct", ct);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    //根据ct获取书籍分类
    public void getCategories(int startPos, int endPos, String ct,
                              final onServiceListener<CategoriesResponse> listener) {

        // Filters by ct alone and sends no isDubbing parameter at all, unlike the two overloads
        // above.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(),
                "Categories",
                CategoriesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("ct", ct);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    //根据moduleId获取图书分类
    public void getCustomCategories(int startPos, int endPos, String moduleId, final onServiceListener<CategoriesResponse> listener) {

        // Uses the Categories/plate path, keyed by moduleId instead of ct.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(),
                "Categories/plate",
                CategoriesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.addParam("moduleId", moduleId);
        // isDubbing is always "false" here, so this form cannot request dubbing categories.
        runnable.addParam("isDubbing", "false");
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    // 调整分类内绘本的位置
    public void sortBooks(String categoryId, String shareId, String index,
                          onServiceListener<ServiceResponse> listener) {
        // Every part of the sort request is in the path: Category, categoryId, Share, shareId,
        // Sort, index. The POST has no body.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(),
                "Category",
                ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(categoryId);
        runnable.addServicePathSegment("Share");
        runnable.addServicePathSegment(shareId);
        runnable.addServicePathSegment("Sort");
        // The index is added as a path segment, so it must be non-null. For example, categoryId
        // c1, shareId s9 and index 3 make the segments c1, Share, s9, Sort, 3 after Category.
        runnable.addServicePathSegment(index);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }

    // 删除分类内的绘本
    public void deleteBook(String categoryId, String shareId, onServiceListener<ServiceResponse> listener) {
        // Same path prefix as sortBooks but without the Sort and index segments, and sent with
        // DELETE.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(),
                "Category",
                ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(categoryId);
        runnable.addServicePathSegment("Share");
        runnable.addServicePathSegment(shareId);
        runnable.setRequestExcutor(HttpRequest.createDelete());
        runnable.addToken();
        RunInThread(runnable);
    }

    //获取分类下的书籍
    public void getBooksInCategory(String categoryId, String search, int startPos, int endPos,
                                   onServiceListener<SharesResponse> listener) {
        // Reads the shares of one category through Category, the categoryId and Shares. The range
        // is always sent, and the search term only when non-empty.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(),
                "Category",
                SharesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addServicePathSegment(categoryId);
        runnable.addServicePathSegment("Shares");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        // Null or empty search terms are omitted, so an empty search box lists the whole category.
        if (!TextUtils.isEmpty(search)) {
            runnable.addParam("search", search);
        }
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取分类下的书籍（Tyty接口）
     */
    public void getBooksInCategoryOL(String categoryId, int startPos, int endPos,
                                     onServiceListener<SharesResponse> listener) {
        // Same segment layout as getBooksInCategory under the Tyty/Category method path, with no
        // search parameter.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(),
                "Tyty/Category",
                SharesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(categoryId);
        runnable.addServicePathSegment("Shares");
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 获取学校的绘本
     */
    public void getSchoolBooks(String search, int startPos, int endPos,
                               onServiceListener<SharesResponse> listener) {
        // search is always added, even when null or empty, unlike getBooksInCategory.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(),
                "Shares/School",
                SharesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        // The value is passed as is, so callers wanting no filter must rely on how addParam treats
        // a null value.
        runnable.addParam("search", search);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    public void getOthersShares(String friendId, String search, eQueryMeidaType qmt, int start, int end, onServiceListener<SharesResponse> listener) {
        // The friendId is the one segment after Shares/Friend. start and end map to startPos and
        // endPos.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(),
                "Shares/Friend",
                SharesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(friendId);
        runnable.addParam("startPos", start);
        runnable.addParam("endPos", end);
        runnable.addParam("search", search);
        // String.valueOf on a non-null enum gives its toString. The null check keeps the literal
        // text "null" from being sent, because String.valueOf(null) would produce it.
        if (qmt != null) {
            runnable.addParam("qmt", String.valueOf(qmt));
        }
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 异步获取绑定书籍
     */
    public void getAsyncBindBook(String bookId, eBindType bindType,
                                 final onServiceListener<BindBookResponse> listener) {
        // The verb depends on bookId. A non-empty id POSTs Bind/Book/bindType/bookId, while a null
        // or empty id GETs Bind/Book/bindType. bindType is required in both cases.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "Bind/Book",
                BindBookResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        // Example: bindType T with bookId b1 yields a POST with segments T, b1. bookId "" yields a
        // GET with segment T only.
        if (!TextUtils.isEmpty(bookId)) {
            runnable.addServicePathSegment(bindType.toString());
            runnable.addServicePathSegment(bookId);
            runnable.setRequestExcutor(HttpRequest.createPost());
        } else {
            // The GET branch adds only the bind type. No token is attached on either branch.
            runnable.addServicePathSegment(bindType.toString());
            runnable.setRequestExcutor(HttpRequest.createGet());
        }
        RunInThread(runnable);
    }

    public void getPaidBookList(String categoryId, int startPos, int endPos,
                                onServiceListener<PapersResponse> listener) {
        // Lists paid books for one category through PaidBooks and categoryId, parsed as
        // PapersResponse. It has no search parameter.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "PaidBooks",
                PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(categoryId);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    //我的珍藏
    public void getPaidBookList(String categoryId, String search, int startPos, int endPos,
                                onServiceListener<PapersResponse> listener) {
        // Same as the overload above, with an optional search term added only when non-empty.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "PaidBooks",
                PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(categoryId);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setRequestExcutor(HttpRequest.createGet());
        // The verb is set before this parameter is added. The other methods add parameters first,
        // but both orders end before RunInThread.
        if (!TextUtils.isEmpty(search)) {
            runnable.addParam("search", search);
        }

        runnable.addToken();
        RunInThread(runnable);
    }

    public void getExamByIds(String[] ids, onServiceListener<SharesResponse> listener) {
        // The ids array is stored on ExamArgu by reference and wrapped in gson_ExamArgu as the
        // POST body.
        ExamArgu argu = new ExamArgu();
        argu.ids = ids;
        // Posted to the share service, not the exam API. No token is attached to this request.
        JsonServiceRunnable runnable = new JsonServiceRunnable(getServicePath(),
                "getExamByIds",
                SharesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setParameters(new gson_ExamArgu(argu));
        runnable.setRequestExcutor(HttpRequest.createPost());
        RunInThread(runnable);
    }

    //获取乐学馆分类
    public void getAmuseLearnCategories(eMainItemActionType type,
                                        onServiceListener<AmuseLearnCategoriesResponse> listener) {
        // The action type's toString becomes the segment after paidBooks/Categories, so a null
        // type throws.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "paidBooks/Categories",
                AmuseLearnCategoriesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(type.toString());
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    // 通过模块获取内容
    public void getModuleContent(String moduleId, int startPos, int endPos,
                                 onServiceListener<ProductionWithTaskResponse> listener) {
        // Gets module content by path, module/content plus moduleId, with the usual startPos and
        // endPos range.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "module/content",
                ProductionWithTaskResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(moduleId);
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    // 分享卡片信息
    public void getShareCardInfo(String shareId, String cardType,
                                 onServiceListener<ShareCardInfoResponse> listener) {
        // shareId and cardType are two path segments added in that order, and both are passed
        // unchecked.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "CardInfo",
                ShareCardInfoResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(shareId);
        runnable.addServicePathSegment(cardType);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    //获取乐学馆分类(v2)
    public void getAmuseLearnCategoriesV2(String userId, onServiceListener<AmuseLearnCategoriesResponse> listener) {
        // The versioned form replaces the action type with a userId segment under
        // v2/paidBooks/Categories. It parses the same AmuseLearnCategoriesResponse.
        ServiceRunnable runnable = new ServiceRunnable(getServicePath(), "v2/paidBooks/Categories",
                AmuseLearnCategoriesResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(userId);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * PublicShares appends these constant names verbatim as path segments, so renaming a constant
     * changes the URL it requests.
     */
    public enum EStoryType {
        hottest, weekHottest,
        monthHottest, lastMonthHottest, newest, recommend, all, month, day
    }


}
