/*
 * Opens books, lessons and generated content for the UI. Its inputs are a share record, a content
 * parameter or a loaded book, and it turns them into downloads, permission checks, progress
 * dialogs, video or audio playback and practice screens. Book paths run through the main openBook,
 * which fetches or builds a Book, prepares it through Global.bookManager and then branches on book
 * type, show type and open type; share paths reach it through openShare1, which switches on the
 * share's content type. Generated-content paths ask for storage permission, show a
 * BookLoadingProgress, load a Lesson through Global.lessonManager and post the result back via
 * Global.var.mainthreadHandler. The two openBook methods that take a location view first use
 * canSelect to decide between a function dialog and opening straight away; several branches finish
 * without calling the listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallBackBookListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.TimeTrackerGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ContentInfoParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.GetShowDetailResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.BookLoadingProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Book;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonCover;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.iBVStory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.BookRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.ManageBooksUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.OpenLessonFuncDialogUtil;

/**
 * Holds only static methods plus the nested ExplainAgcParam. Most methods read shared state from
 * Global (bookManager, lessonManager, user, subjectConfig, var), so that state must be set up
 * before any call.
 */
public class BookViewUtils {
    /**
     * A non-empty marker lesson id. Because TextUtils.isEmpty is false for it, the main openBook
     * passes it to getLessonByLessonId rather than taking getFirstLesson. Only an empty or null
     * lessonId selects the first lesson.
     */
    public static final String DEFAULT_LESSONID = "defaultLessonid";

    /**
     * Shortest entry: normal open mode, empty type, no cover, and DEFAULT_LESSONID as the lesson
     * to look up.
     */
    public static void openBook(final BaseActivity activity, ContentInfoParam contentInfoParam, final int lessonCount, final eLoadStoryType loadStoryType, final eBVShowType bvShowType, final eOpenType openType,final iAsyncCallListener listener) {
        openBook(activity, contentInfoParam, lessonCount, loadStoryType, bvShowType, openType, eOpenMode.normal,listener,"",false,DEFAULT_LESSONID);
    }

    /**
     * Same defaults, but the lesson lookup uses the caller's lessonId. openShare1 takes this route
     * for EduLesson shares.
     */
    public static void openBook(final BaseActivity activity, ContentInfoParam contentInfoParam, final int lessonCount, final eLoadStoryType loadStoryType, final eBVShowType bvShowType, final eOpenType openType,final String lessonId,final iAsyncCallListener listener) {
        openBook(activity, contentInfoParam, lessonCount, loadStoryType, bvShowType, openType, eOpenMode.normal,listener,"",false,lessonId);
    }

    /**
     * Differs from the overload above in how it forwards: the trailing string goes into the type
     * argument, while the lesson lookup uses DEFAULT_LESSONID.
     */
    public static void openBook(final BaseActivity activity, ContentInfoParam contentInfoParam, final int lessonCount, final eLoadStoryType loadStoryType, final eBVShowType bvShowType, final eOpenType openType,final iAsyncCallListener listener,final String lessonId) {
        openBook(activity, contentInfoParam, lessonCount, loadStoryType, bvShowType, openType, eOpenMode.normal,listener,lessonId,false,DEFAULT_LESSONID);
    }


    /**
     * Main book opener. It resolves the Book, lets Global.bookManager prepare it, then acts on the
     * prepared book's type. A plain book is handed back through iAsyncCallBackBookListener. A
     * lesson-based book resolves a LessonCover and may start practice, video playback or an audio
     * download. A null activity reports false at once, before any lookup.
     */
    public static void openBook(final BaseActivity activity, ContentInfoParam contentInfoParam, final int lessonCount, final eLoadStoryType loadStoryType, final eBVShowType bvShowType, final eOpenType openType, final eOpenMode mode,
                                final iAsyncCallListener listener,String type,boolean hasCover,final String lessonId) {
        if (activity == null) {
            if (listener != null) {
                listener.onFinish(false);
            }
            return;
        }
        // Looks the book up by its parent id. When none is known locally, a fresh Book is built
        // from a new BookRow keyed by the server id and filled with the current user's id and the
        // content id, so preparation always has an instance to work on.
        Book book = Global.bookManager.getBookByParentId(contentInfoParam);
        String serverId = contentInfoParam.serviceParam.serverId;
        if (book == null) {
            BookRow bookRow = new BookRow(serverId);
            // Global.user.profile has to be available here, because a freshly built row takes its
            // user id from it.
            bookRow.userId = Global.user.profile.userId;
            bookRow.mediaId = contentInfoParam.contentId;
            book = new Book(bookRow,contentInfoParam.contentId);
        }
        // Captured for the callback because the callback's book parameter shadows this local.
        // onFinishReturnBook below hands back this instance, the one passed to prepareBookForOpen,
        // not the callback's argument.
        final Book finalBook = book;
        // The true argument and hasCover go straight to prepareBookForOpen. Every later step runs
        // only inside its completion callback.
        Global.bookManager.prepareBookForOpen(contentInfoParam.serviceParam, book, true, activity,hasCover, new iLoadingFinishListener<Book>() {
            @Override
            public void onFinish(boolean success, Book book) {
                // A failed prepare shows the download-failed toast and reports false; no lesson
                // lookup happens.
                if (!success) {
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_download_book_fail_again), Toast.LENGTH_LONG).show();
                    if (listener != null) {
                        listener.onFinish(false);
                    }
                } else {

                    // The type is read from the prepared book. A null type counts as a plain book,
                    // which also keeps null away from the switch below.
                    eBookType bookType = book.getBookType();
                    if (bookType == null || bookType == eBookType.book) {
                        // The book-returning listener gets the book first. Control then falls
                        // through to the final onFinish(true), so such a listener is notified
                        // twice.
                        if (listener != null && listener instanceof iAsyncCallBackBookListener) {
                            ((iAsyncCallBackBookListener) listener).onFinishReturnBook(true, finalBook);
                        }
                    } else {
                        LessonCover lessonCover;
                        // Only an empty or null lessonId takes the first lesson. DEFAULT_LESSONID
                        // is non-empty, so it goes to getLessonByLessonId like any real id.
                        if(TextUtils.isEmpty(lessonId)){
                            lessonCover = book.getFirstLesson();
                        }else{
                            lessonCover = book.getLessonByLessonId(lessonId);
                        }
                        // With no matching lesson nothing is opened, yet the final success report
                        // still runs.
                        if (lessonCover != null) {
                            final BVStoryBook bookLesson = new BVStoryBook(contentInfoParam.serviceParam, lessonCover, true);
                            // Practise starts the practice screen and returns before the final
                            // report, so the listener is never called on this path. The result
                            // listener handed to clickPractise has an empty body.
                            if (bvShowType == eBVShowType.Practise) {
                                ManageBooksUtil.clickPractise(activity, bookLesson, bookLesson.getMediaId(), bookLesson.getLessonId(), bookLesson.canJudgeSmtDone(), new ActivityForResult.ResultListener() {
                                    @Override
                                    public void onActivityForResult(int resultCode, Intent resultData) {

                                    }
                                });
                                return;
                            }
                            // Only video and audio have actions; any other lesson type breaks out
                            // to the success report. Both cases act only for a book with
                            // lessonCount 0 or 1, a non-null show type and an open type other than
                            // exam.
                            switch (bookType) {
                                case video:
                                    // Example: lessonCount 1, bvShowType Play, openType null and a
                                    // lesson with video. playVideo starts with no callback, then
                                    // the break leads to onFinish(true). With lessonCount 3 or a
                                    // null bvShowType, the same book reports true without playing.
                                    if (lessonCount <= 1) {
                                        if (bvShowType != null) {
                                            if (openType != eOpenType.exam && bookLesson.hasVideo()) {
                                                bookLesson.playVideo(activity, null);
                                            }
                                        }
                                    }
                                    break;
                                // The audio case has the same three gates as video, checked one by
                                // one.
                                case audio:
                                    if (lessonCount <= 1) {
                                        if (bvShowType != null) {
                                            if (openType != eOpenType.exam) {
                                                // An audio book whose lesson has no audio skips the
                                                // permission check and breaks out to the success
                                                // report.
                                                if (bookLesson.hasAudio()) {
                                                    // Audio needs storage access. A refusal shows a
                                                    // toast and reports false; a grant reports
                                                    // success once the download starts.
                                                    PermissionUtils.inst.checkReadWriteStoragePermissions(activity, new iAsyncCallListener() {
                                                        @Override
                                                        public void onFinish(boolean isOk) {
                                                            if (!isOk) {
                                                                if (listener != null) {
                                                                    listener.onFinish(false);
                                                                }
                                                                ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.description_xyccqx), Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                // The dialog is shown before the download and
                                                                // dismissed in its completion callback whatever the
                                                                // outcome. The download always uses noRecord,
                                                                // regardless of the loadStoryType passed in.
                                                                BookLoadingProgress bookLoadingProgress = new BookLoadingProgress(activity);
                                                                bookLoadingProgress.show();
                                                                bookLesson.downloadStroy(false,eLoadStoryType.noRecord,bookLoadingProgress.getProgressListener(),new iLoadingFinishListener<iBVStory>() {
                                                                    @Override
                                                                    public void onFinish(boolean success, iBVStory script) {
                                                                        bookLoadingProgress.dismiss();
                                                                    }
                                                                });
                                                                if (listener != null) {
                                                                    listener.onFinish(true);
                                                                }
                                                            }
                                                        }
                                                    });
                                                    // Returning here leaves all reporting to the
                                                    // permission callback above and keeps the final
                                                    // onFinish(true) from firing as well.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                    // Every successful prepare reaches this point except the Practise branch and
                    // the audio permission check. It still fires after a null lessonCover and for
                    // book types other than video and audio.
                    if (listener != null) {
                        listener.onFinish(true);
                    }
                }
            }
        });
    }

    /**
     * 我的作品预览
     * @param activity
     * @param data
     * @param loadStoryType
     * @param listener
     */
    public static void prepareOpenAgcWithMyShow(final BaseActivity activity, final ExplainAgcParam data, final eLoadStoryType loadStoryType, final iAsyncCallListener listener) {

        // Fetches the user's own courseware for this content. When the service returns show
        // details, that show is loaded first. Only if it has audio-only or video content is the
        // original content then loaded and checked for pictures. Otherwise openExplainAgcShow
        // loads the original content directly.
        final String contentId = data.contentId;
        final eContentType contentType = data.contentType;
        final boolean isShowScore = data.isShowScore;
        final ServiceParam serviceParam = data.serviceParam;
        //如果该作品生成了最新的视频，就播放发布后的视频；否则播放讲解课
        DCPService.mediaService.getMyCourseware(contentId, contentType, new onServiceListener<GetShowDetailResponse>() {

            @Override
            public void onFinish(final GetShowDetailResponse response,Exception exception) {

                // A failed status counts the same as missing details: both fall back to
                // openExplainAgcShow.
                if (response.showDetails != null && response.isSucess()){
                    // openAgcShow runs its own permission check and progress dialog, and
                    // parpreOpenAgc below runs another. The success path therefore asks for
                    // permission and shows progress twice, in sequence.
                    openAgcShow(serviceParam, activity, response.showDetails.contentId, response.showDetails.contentType, new iLoadingFinishListener<Lesson>() {

                        @Override
                        public void onFinish(boolean success, Lesson agcShow) {
                            // The show counts only when it loaded and carries audio-only or video
                            // content. A show with pictures alone still falls back to
                            // openExplainAgcShow.
                            if (success && agcShow != null && (agcShow.hasAudioOnly() || agcShow.hasVideo())) {
                                parpreOpenAgc(serviceParam, activity, contentId, contentType, loadStoryType, new iLoadingFinishListener<Lesson>() {
                                    @Override
                                    public void onFinish(boolean success, Lesson agcShow) {
                                        // Checks the original content for pictures. The
                                        // BVStoryBook built from it asks hasPictures again. When
                                        // that is false, the latest public show is prepared as
                                        // well, with an empty listener, before the caller hears
                                        // success.
                                        if (agcShow != null && agcShow.hasPictures()) {
                                            BVStoryBook agcBook = new BVStoryBook(serviceParam, new LessonCover(agcShow), contentType, loadStoryType, null, true);
                                            if (!agcBook.hasPictures()) {
                                                prepareOpenAgcShareWithShow(activity, data, eLoadStoryType.noRecord, new iAsyncCallListener() {
                                                    @Override
                                                    public void onFinish(boolean success) {

                                                    }
                                                });
                                            }

                                            // Reports the success flag of the original-content
                                            // load, even while a public-show lookup started above
                                            // may still be running.
                                            listener.onFinish(success);
                                        } else {
                                            // Without pictures only the toast appears, and
                                            // listener is not called on this path.
                                            ToastUtils.toastShort(activity, SkinResourcesUtils.getString(R.string.message_tst_w_xiao) + SkinResourcesUtils.getString(R.string.button_n_rong));
                                        }
                                    }
                                });
                            } else {
                                // Reached when the show failed to load or has neither audio-only
                                // nor video content.
                                openExplainAgcShow(activity, data, loadStoryType, listener);
                            }
                        }
                    });
                }else {
                    // Reached when the courseware response has a failed status or no show details.
                    openExplainAgcShow(activity, data, loadStoryType, listener);
                }
            }
        });
    }

    /**
     * 我的作品不存在该作品的最新的视频，播放讲解视频
     * @param activity
     * @param data
     * @param loadStoryType
     * @param listener
     */
    private static void openExplainAgcShow(final BaseActivity activity, final ExplainAgcParam data, final eLoadStoryType loadStoryType, final iAsyncCallListener listener) {
        // Loads the original content and reports its success flag to listener. Whenever the
        // resulting BVStoryBook has no pictures, it first starts prepareOpenAgcShareWithShow with
        // an empty listener. The book is built from whatever Lesson came back, including after a
        // failed load.
        parpreOpenAgc(data.serviceParam,activity, data.contentId,data.contentType, loadStoryType,new iLoadingFinishListener<Lesson>() {

            @Override
            public void onFinish(boolean success, Lesson agcShow) {
                BVStoryBook agcBook = new BVStoryBook(data.serviceParam,new LessonCover(agcShow),data.contentType,
                        loadStoryType, null, true);
                if(!agcBook.hasPictures()){
                    prepareOpenAgcShareWithShow(activity,data, eLoadStoryType.noRecord, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                        }
                    });
                }

                if(listener != null){
                    listener.onFinish(success);
                }

            }
        });

    }

    /**
     * 作品集预览最新的发布作品课件
     * @param activity
     * @param data
     * @param loadStoryType
     */
    public static void prepareOpenAgcShareWithShow(final BaseActivity activity, final ExplainAgcParam data, final eLoadStoryType loadStoryType, final iAsyncCallListener listener) {

        // Follows the same flow as prepareOpenAgcWithMyShow, with three differences. It asks for
        // the latest public show, passes serviceParam to the service, and falls back to
        // openAgcShare rather than openExplainAgcShow, so it never starts a further share lookup.
        final String contentId = data.contentId;
        final eContentType contentType = data.contentType;
        final boolean isShowScore = data.isShowScore;
        final ServiceParam serviceParam = data.serviceParam;

        //如果该作品生成了最新的发布的视频，就播放最新发布的视频；否则播放讲解视频
        DCPService.mediaService.getLatestPublicShow(serviceParam,contentId, contentType, new onServiceListener<GetShowDetailResponse>() {

            @Override
            public void onFinish(final GetShowDetailResponse response, Exception exception) {

                // A failed status or missing details skips the show and opens the original content
                // through openAgcShare.
                if (response.showDetails != null && response.isSucess()){

                    openAgcShow(serviceParam, activity, response.showDetails.contentId, response.showDetails.contentType, new iLoadingFinishListener<Lesson>() {

                        @Override
                        public void onFinish(boolean success, Lesson agcShow) {
                            // Only a loaded show with audio-only or video content leads on to
                            // loading the original content. Otherwise the original is opened
                            // through openAgcShare, which runs the permission and loading steps
                            // again.
                            if (success && agcShow != null && (agcShow.hasAudioOnly() || agcShow.hasVideo())) {

                                parpreOpenAgc(serviceParam, activity, contentId,data.contentType, loadStoryType,new iLoadingFinishListener<Lesson>() {
                                    @Override
                                    public void onFinish(boolean success, Lesson agcShow) {
                                        // Success is reported only when the original content has
                                        // pictures. Otherwise a toast appears and listener is not
                                        // called.
                                        if (agcShow != null && agcShow.hasPictures()) {
                                            BVStoryBook bookLesson = new BVStoryBook(serviceParam,new LessonCover(agcShow),data.contentType,
                                                    loadStoryType, null, true);

                                            listener.onFinish(success);
                                        } else {
                                            ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_w_xiao) + SkinResourcesUtils.getString(R.string.button_n_rong), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {
                                // The fallback when the show loaded without audio-only or video
                                // content, or failed to load.
                                openAgcShare(activity, data, loadStoryType, listener);
                            }
                        }
                    });
                }else {
                    openAgcShare(activity, data, loadStoryType, listener);
                }
            }
        });
    }

    /**
     * Loads one content item as a Lesson for the caller after a storage permission check. On
     * refusal, listener receives false and null directly, without posting.
     */
    public static void openAgcShow(final ServiceParam serviceParam, final BaseActivity activity,final String contentId, final eContentType contentType, final iLoadingFinishListener<Lesson> listener) {
        PermissionUtils.inst.checkReadWriteStoragePermissions(activity,new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isOk) {
                if (!isOk) {
                    listener.onFinish(false,null);
                } else {
                    // Built with the activity, the label "downloadStroy" and 3 * 10 * 1000, which
                    // is 30000. It is handed to prepareOpenAgc along with the progress listener of
                    // the dialog shown next.
                    TimeTrackerGroup timeTrackerGroup = new TimeTrackerGroup(activity, "downloadStroy", 3 * 10 * 1000);

                    BookLoadingProgress showProgress = new BookLoadingProgress(activity);
                    showProgress.show();
                    Global.lessonManager.prepareOpenAgc(serviceParam, contentId, contentType, timeTrackerGroup, showProgress.getProgressListener(), new iLoadingFinishListener<Lesson>() {
                        @Override
                        public void onFinish(boolean success, final Lesson agcShow) {
                            // The result is posted through Global.var.mainthreadHandler, so the
                            // dialog is dismissed and listener runs from that handler rather than
                            // inside the loader's callback.
                            Global.var.mainthreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress.dismiss();
                                    // listener is called without a null check here, so callers
                                    // have to supply one.
                                    listener.onFinish(success, agcShow);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    public static void openAgcShare(final BaseActivity activity, final ExplainAgcParam data, final eLoadStoryType loadStoryType, final iAsyncCallListener listener) {
        // Opens the original content. Success is reported only when the loaded Lesson has
        // pictures. A missing Lesson, or one without pictures, shows the toast built from two
        // string resources and leaves listener uncalled.
        parpreOpenAgc(data.serviceParam,activity, data.contentId,data.contentType, loadStoryType,new iLoadingFinishListener<Lesson>() {

            @Override
            public void onFinish(boolean success, Lesson agcShow) {

                // A null Lesson counts as having no pictures.
                if (agcShow != null && agcShow.hasPictures()) {
                    BVStoryBook agcBook = new BVStoryBook(data.serviceParam,new LessonCover(agcShow),data.contentType,
                            loadStoryType, null, true);

                    if (listener != null) {
                        listener.onFinish(success);
                    }

                } else {
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_w_xiao) + SkinResourcesUtils.getString(R.string.button_n_rong), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Forwards share.paidBookType as the type argument, which reaches the main openBook for
     * EduBook and EduBookURL shares.
     */
    public static void openShare(ServiceParam serviceParam, BaseActivity activity, SShare share, final eLoadStoryType loadStoryType, final eBVShowType bvShowType, final eOpenType openType, final iAsyncCallListener listener) {
        // openLesson is true and hasCover is false here. An EduLesson share therefore opens its
        // lesson.
        openShare1(serviceParam, activity, share, loadStoryType,bvShowType,openType,true,listener,share.paidBookType);
    }

    /**
     * Dispatches a share by its content type. Book shares go to the main openBook with the share's
     * lesson count and open mode, and lesson shares go through the lessonId overload. Generated
     * content goes to openAgc, while shows, stories and unknown types toast and report false. A
     * null share reports false before any lookup.
     */
    public static void openShare1(ServiceParam serviceParam, final BaseActivity activity, SShare share, final eLoadStoryType loadStoryType, final eBVShowType bvShowType, final eOpenType openType, final boolean openLesson,final iAsyncCallListener listener,String type,boolean hasCover) {
        if (share == null) {
            if (listener != null) {
                listener.onFinish(false);
            }
            return;
        }
            // The ContentInfoParam is built from serviceParam and the share's media id before the
            // switch, including for cases that never use it.
            ContentInfoParam bookContentInfoParam = ContentInfoParam.getBookContentInfoParam(serviceParam, share.mediaId);
            switch (share.contentType) {
                // EduBook and EduBookURL make identical calls, both asking for DEFAULT_LESSONID.
                case EduBook:
                    openBook(activity, bookContentInfoParam, share.lessonCount, loadStoryType, bvShowType, openType,share.mOpenMode,listener,type,hasCover,DEFAULT_LESSONID);
                    break;
                case EduBookURL:
                    openBook(activity, bookContentInfoParam, share.lessonCount, loadStoryType, bvShowType, openType,share.mOpenMode,listener,type,hasCover,DEFAULT_LESSONID);
                    break;
                case EduShow:
                    // Shows are refused with a toast and a false report.
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_unsupport_func), Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onFinish(false);
                    }
                    break;
                case EduLesson: {
                    // With openLesson false the case breaks silently, with no open and no listener
                    // call. openShare always passes true.
                    if (!openLesson) {
                        break;
                    }

                    // A null lesson id reports false. An empty one goes on and, in the main
                    // openBook, selects the first lesson.
                    if (share.lessonId == null) {
                        if (listener != null) {
                            listener.onFinish(false);
                        }
                        break;
                    }
                    // The wrapper only forwards the result. The lessonId overload fixes normal
                    // open mode, empty type and no cover, so share.mOpenMode and this method's
                    // type and hasCover do not reach the main openBook here.
                    openBook(activity, bookContentInfoParam, share.lessonCount, loadStoryType, bvShowType, openType, share.lessonId, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            if (listener != null) {
                                listener.onFinish(success);
                            }
                        }
                    });
                }
                break;

                case Agc:
                case AgcShow:

                    // Both generated-content types go to openAgc with hasCover true, and its
                    // result is forwarded unchanged.
                    openAgc(activity, share, loadStoryType, true, new iAsyncCallListener(){
                        @Override
                        public void onFinish(boolean success) {
                            if (listener != null) {
                                listener.onFinish(success);
                            }
                        }
                    });
                    break;
                case EduStory:
                    // Story shares are refused with a toast and a false report.
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_temporarily_does_not_support_opening_recordings), Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onFinish(false);
                    }
                    break;
                default:
                    // Any other content type toasts and reports false.
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_in_develop), Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onFinish(false);
                    }
                    break;
            }
    }

    /**
     * Fills hasCover with false. openShare reaches the public openShare1 only through this
     * overload.
     */
    private static void openShare1(ServiceParam serviceParam, BaseActivity activity, SShare share, final eLoadStoryType loadStoryType, final eBVShowType bvShowType, final eOpenType openType, final boolean openLesson,final iAsyncCallListener listener,String type){
        openShare1(serviceParam,activity,share,loadStoryType,bvShowType,openType,openLesson,listener,type,false);
    }

    /**
     * Loads a generated course described by an ExplainAgcParam and plays it if it has video. A
     * refused permission reports false. Otherwise the listener gets the load's success flag as is,
     * including when the Lesson is missing.
     */
    public static void openAgcCourse( final BaseActivity activity, final ExplainAgcParam share, final eLoadStoryType loadStoryType, final iAsyncCallListener listener) {

        PermissionUtils.inst.checkReadWriteStoragePermissions(activity, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if(success){
                    // Same tracker setup as openAgcShow: the label "downloadStroy" and 30000.
                    TimeTrackerGroup timeTrackerGroup = new TimeTrackerGroup(activity, "downloadStroy", 3 * 10 * 1000);

                    BookLoadingProgress showProgress = new BookLoadingProgress(activity);
                    showProgress.show();
                    Global.lessonManager.prepareOpenAgc(share.serviceParam, share.contentId, share.contentType, timeTrackerGroup, showProgress.getProgressListener(), new iLoadingFinishListener<Lesson>() {
                        @Override
                        public void onFinish(boolean success, final Lesson resp) {
                            // The dialog dismissal and every listener call on this path happen
                            // inside the posted Runnable.
                            Global.var.mainthreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress.dismiss();

                                    // A true flag with a null Lesson skips playback but still
                                    // passes true to the listener.
                                    if (success && resp != null) {
                                        Lesson agcShow = resp;
                                        // Built with false as the last constructor argument,
                                        // unlike the preview paths, which pass true.
                                        BVStoryBook agcBook = new BVStoryBook(share.serviceParam,new LessonCover(agcShow),share.contentType,
                                                loadStoryType, null, false);
                                        // With video, the listener gets success as soon as
                                        // playback starts. Without video, it is called directly.
                                        if (agcBook.hasVideo()) {
                                            // The score display and the fromCreation flag are
                                            // applied only when the book has video, just before
                                            // playback. fromCreation is set only by
                                            // ExplainAgcParam's two-argument SShare constructor.
                                            agcBook.setmIsShowScore(share.isShowScore);
                                            agcBook.setFromCreation(share.fromCreation);
                                            agcBook.playVideo(activity,new iAsyncCallListener(){
                                                @Override
                                                public void onFinish(boolean success) {

                                                }
                                            });
                                            // playVideo gets an empty callback, so the listener
                                            // learns only that playback was started, not how it
                                            // ended.
                                            if(listener !=null){
                                                listener.onFinish(success);
                                            }

                                        } else if (listener != null) {
                                            listener.onFinish(success);
                                        }

                                    } else {
                                        if(listener !=null){
                                            listener.onFinish(success);
                                        }
                                    }
                                }
                            });

                        }
                    });

                }else{
                    // A refused permission reports false without showing any dialog.
                    if(listener !=null) {
                        listener.onFinish(false);
                    }
                }
            }
        });
    }

    /**
     * A successful load reports success to the listener. A failed load or a refused permission
     * reports false.
     */
    public static void openAgc(final BaseActivity activity, SShare share, final eLoadStoryType loadStoryType, boolean hasCover,final iAsyncCallListener listener) {
        // Derives the service parameters from the share's domain and server id rather than taking
        // them from the caller, so the result depends only on the share.
        final ServiceParam safeServiceParam = BookUtils.getSafeServiceParam(share.domain, share.serverId);
        String contentId = share.mediaId;
        eContentType contentType = share.contentType;

        iLoadingFinishListener<Lesson> initializeCallback = new iLoadingFinishListener<Lesson>() {
            @Override
            public void onFinish(boolean success, Lesson agcShow) {
                // Only a successful load builds a book. It uses the seven-argument BVStoryBook
                // constructor and copies the share's score, open mode and record flags onto the
                // book.
                if (success) {
                    BVStoryBook agcBook = new BVStoryBook(safeServiceParam,new LessonCover(agcShow),share.contentType,
                            null, loadStoryType, null, false);
                    agcBook.setmIsShowScore(share.isShowScore);
                    agcBook.setOpenMode(share.mOpenMode);
                    agcBook.setCanRecord(share.isCanRecord);
                    // Video starts playback and reports success at once, without waiting for
                    // playback to end. The pictures and audio branches are empty, so any other
                    // successful load reports success without opening anything here.
                    if (agcBook.hasVideo()) {
                        agcBook.playVideo(activity, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {

                            }
                        });
                        if (listener != null) {
                            listener.onFinish(success);
                        }
                        return;
                    } else if (agcBook.hasPictures()) {
                    } else if (agcBook.hasAudio()) {
                    }
                    if (listener != null) {
                        listener.onFinish(success);
                    }
                } else if (listener != null) {
                    // A failed load, including a refused permission, reports false.
                    listener.onFinish(false);
                }
            }
        };
        // parpreOpenAgc handles permission, the progress dialog and posting back, so the callback
        // above sees only the outcome.
        parpreOpenAgc(safeServiceParam,activity, contentId,contentType, loadStoryType,initializeCallback);
    }
    /**
     * Works like openAgc, but with the six-argument constructor, with hasUsage passed to
     * playVideo, and with only isShowScore copied onto the book. The book is built even after a
     * failed load, and the listener then receives false.
     */
    public static void previewAgc(final BaseActivity activity, SShare share, final eLoadStoryType loadStoryType, boolean hasCover, boolean hasUsage, final iAsyncCallListener listener) {
        final ServiceParam safeServiceParam = BookUtils.getSafeServiceParam(share.domain, share.serverId);
        String contentId = share.mediaId;
        eContentType contentType = share.contentType;

        iLoadingFinishListener<Lesson> initializeCallback = new iLoadingFinishListener<Lesson>() {
            @Override
            public void onFinish(boolean success, Lesson agcShow) {
                BVStoryBook agcBook = new BVStoryBook(safeServiceParam,new LessonCover(agcShow),share.contentType,
                        loadStoryType, null, false);
                if (agcBook.hasVideo()) {
                    agcBook.setmIsShowScore(share.isShowScore);
                    agcBook.playVideo(activity,hasUsage, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {

                        }
                    });
                    if(listener !=null){
                        listener.onFinish(success);
                    }
                    return;

                } else if (agcBook.hasPictures()) {

                } else if (agcBook.hasAudio()) {

                }
                if(listener !=null){
                    listener.onFinish(success);
                }
            }
        };
        parpreOpenAgc(safeServiceParam,activity, contentId, contentType,loadStoryType, initializeCallback);
    }

    /**
     * Shared loader used by openExplainAgcShow, both show-preview methods, openAgcShare, openAgc,
     * previewAgc and openShowInPhotoShow. The order is storage permission, then a shown
     * BookLoadingProgress, then Global.lessonManager.prepareOpenAgc with a tracker and the
     * dialog's progress listener. Last comes a post through the main-thread handler that dismisses
     * the dialog before calling back.
     */
    private static void parpreOpenAgc(final ServiceParam serviceParam, final BaseActivity activity, final String contentId, final eContentType contentType, final eLoadStoryType storyType, final iLoadingFinishListener<Lesson> callback) {
        PermissionUtils.inst.checkReadWriteStoragePermissions(activity, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isOk) {
                if (!isOk) {
                    if (callback != null) {
                        // The refusal path is the only one that checks callback for null.
                        callback.onFinish(false, null);
                    }
                } else {
                    // The label "downloadStroy" and 3 * 10 * 1000 = 30000 match openAgcShow and
                    // openAgcCourse.
                    TimeTrackerGroup timeTrackerGroup = new TimeTrackerGroup(activity, "downloadStroy", 3 * 10 * 1000);

                    BookLoadingProgress showProgress = new BookLoadingProgress(activity);
                    showProgress.show();
                    Global.lessonManager.prepareOpenAgc(serviceParam, contentId, contentType, timeTrackerGroup, showProgress.getProgressListener(), new iLoadingFinishListener<Lesson>() {
                        @Override
                        public void onFinish(boolean success, final Lesson resp) {
                            Global.var.mainthreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress.dismiss();
                                    // callback is invoked here without a null check.
                                    callback.onFinish(success, resp);
                                }
                            });

                        }
                    });
                }
            }
        });

    }

    /**
     * Loads the content and, when it has pictures, builds a BVStoryBook; otherwise it shows a
     * toast. Neither outcome calls listener, so callers learn nothing of the result through it.
     */
    public static void openShowInPhotoShow(final ServiceParam serviceParam, final BaseActivity activity, final String contentId, final eContentType sourceContentType, final eLoadStoryType loadStoryType,
                                           final String title, final Lesson lesson, boolean hasCover, final iAsyncCallListener listener) {
        parpreOpenAgc(serviceParam, activity, contentId, sourceContentType, loadStoryType, new iLoadingFinishListener<Lesson>() {
            @Override
            public void onFinish(boolean success, Lesson agcShow) {
                if (agcShow != null && agcShow.hasPictures()) {
                    BVStoryBook agcBook = new BVStoryBook(serviceParam,new LessonCover(agcShow),sourceContentType,
                            loadStoryType, null, true);

                } else {
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_w_xiao) + SkinResourcesUtils.getString(R.string.button_n_rong), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
    /**
     * Opens a Book from a list, offering a function dialog anchored at locationView when more than
     * one action applies. The action flags are filled only for a book with at most one lesson and
     * a known type. A multi-lesson book keeps them false, so only the practice flag can be set,
     * and the book opens straight away.
     */
    public static void openBook(final BaseActivity activity, View locationView, ServiceParam serviceParam, Book book) {

        boolean isRead = false, isRecord = false, isDubbing = false, isDupl = false;
        boolean isExam = false;

        //只有一课一册时才去弹窗选择
        if (book.getLessonCount() <= 1 && book.getBookType() != null) {
            // Types not listed here leave all five flags false.
            switch (book.getBookType()) {
                case dubbing_video:
                    isExam = book.hasExam();
                    isDubbing = true;
                    isDupl = true;
                    break;
                case slide:
                    // For a book not yet downloaded, read and record are offered without calling
                    // getFirstLesson, because the || short-circuits. Once it is downloaded, read
                    // and record depend on the first lesson having pictures, and dubbing depends
                    // on it having video.
                    isRead = !book.isDownloaded() || book.getFirstLesson().hasPictures();
                    isRecord = !book.isDownloaded() || book.getFirstLesson().hasPictures();
                    isDubbing =  !book.isDownloaded() || book.getFirstLesson().hasVideo();
                    isExam = book.hasExam();
                    break;
                case video:
                case audio:
                    // Video and audio books always offer dubbing, plus the exam when the book has
                    // one.
                    isDubbing = true;
                    isExam = book.hasExam();
                    break;
            }
        }
        // Uses the book's parent id, matching the lookup by parent id in the main openBook.
        ContentInfoParam bookContentInfoParam = ContentInfoParam.getBookContentInfoParam(serviceParam, book.getParentId());

        boolean isPractise = false;
        // Practice is offered only to non-teachers, and only when the subject config enables it.
        if (Global.subjectConfig.hasPractice && !Global.user.amITeacher()) {
            isPractise = true;
        }

        // canSelect only counts flags, so the argument order (dubbing in the video slot, dupl in
        // the dubbing slot) does not change the outcome. Example: a one-lesson video book without
        // an exam, opened by a student with practice enabled. isDubbing and isPractise give a
        // count of 2, so the dialog is shown; for a teacher the count is 1 and the book opens
        // directly.
        if (!canSelect(isRead, isRecord, isDubbing, isExam, isDupl, isPractise)) {
            // With a null show type, the main openBook skips the video and audio actions and just
            // reports success. A plain book type is not returned, because openBooks passes a plain
            // iAsyncCallListener.
            openBooks(activity, bookContentInfoParam, book, null, null);
            return;
        }
        // The window coordinates of locationView anchor the dialog, and its size is scaled through
        // Global.var.scale.
        int[] location = new int[2];
        // 获取按钮的绝对坐标
        locationView.getLocationInWindow(location);
        // The dialog takes the flags in the order read, record, exam, dubbing, dupl.
        final OpenLessonFuncDialogUtil util = new OpenLessonFuncDialogUtil(isRead, isRecord, isExam, isDubbing, isDupl);
        util.getLessonFuncDialog(activity, R.layout.dialog_select_function, location[0], location[1], Global.var.scale.size().scaleX(250), Global.var.scale.size().scaleY(367));
        util.setSelectReadListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBooks(activity, bookContentInfoParam, book, eBVShowType.Play, null);
                        util.dismiss();
                    }
                })
                .setSelectRecordListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBooks(activity, bookContentInfoParam, book, eBVShowType.Record, null);
                        util.dismiss();
                    }
                })
                .setSelectExamListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBooks(activity, bookContentInfoParam, book, eBVShowType.Exam, eOpenType.exam);
                        util.dismiss();
                    }
                })
                .setSelectPlayVideoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The play-video option opens with the Exam show type but the play open
                        // type, so the exam check does not block the video branch in the main
                        // openBook.
                        openBooks(activity, bookContentInfoParam, book, eBVShowType.Exam, eOpenType.play);
                        util.dismiss();
                    }
                })
                .setSelectDubbingListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBooks(activity, bookContentInfoParam, book, eBVShowType.VideoDubbing, null);
                        util.dismiss();
                    }
                })
                .setSelectPractiseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other options, practice leaves the dialog open. In the main
                        // openBook, the Practise show type launches practice and returns without a
                        // listener call.
                        openBooks(activity, bookContentInfoParam, book, eBVShowType.Practise, null);
                    }
                }).show();
    }

    /**
     * Opens through the first openBook overload with noRecord, DEFAULT_LESSONID, the book's lesson
     * count and a listener that drops the result. The Book supplies only its lesson count; the
     * main openBook looks the book up again from the ContentInfoParam.
     */
    private static void openBooks(BaseActivity activity, ContentInfoParam bookContentInfoParam, final Book book, eBVShowType eShowType, eOpenType type) {
        openBook(activity, bookContentInfoParam, book.getLessonCount(), eLoadStoryType.noRecord, eShowType, type, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
            }
        });
    }

    /**
     * Opens a share from a list. A locked share goes to BookOpenerManager's unlock selection with
     * a callback that does nothing. Otherwise the flags are computed from the share and its
     * BVStoryBook, and either a function dialog is shown or the share opens straight away through
     * openShare.
     */
    public static void openBook(final BaseActivity activity, final SShare data, View locationView) {
        // These are assigned only in the else branch. The early return in the locked branch is
        // what lets them stay final without a value there.
        final boolean hasPlay, canRecord, hasExam;
        if (data.isLock) {
            BookOpenerManager.selectUnLockType(activity, data, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {

                }
            });
            return;
        } else {
            // BookManager.getBVStoryBook supplies the lesson view used both for the flags and for
            // the click handlers below.
            final BVStoryBook bookLesson = BookManager.getBVStoryBook(data);
            // The argument to showPlayRecord is true only when isMeHasAgcSpeech holds and the user
            // is a member. Read additionally needs the book undownloaded or with pictures; record
            // needs it undownloaded or user-recordable.
            boolean showPlayRecord = data.showPlayRecord(Global.subjectConfig.isMeHasAgcSpeech() && Global.user.amIMember());
            hasPlay = showPlayRecord && (!bookLesson.isDownloaded() || bookLesson.hasPictures());
            canRecord = showPlayRecord && (!bookLesson.isDownloaded() || bookLesson.canUserRecord());
            hasExam = data.showExam();
            // BookManager.showPlay decides play-video from the share and its lesson. The flag
            // fills the video slot of canSelect and the dialog slot that the Book version fills
            // with isDubbing.
            boolean hasPlayVideo = BookManager.showPlay(data, bookLesson);
            boolean isPractise = false;
            if (Global.subjectConfig.hasPractice && !Global.user.amITeacher()) {
                isPractise = true;
            }
            // Dubbing is passed as false here. Example: a teacher with a share that offers exam
            // and play-video but not read or record gets a count of 2, so the dialog is shown.
            // With the exam alone, the share opens directly with null show and open types.
            if (!canSelect(hasPlay, canRecord, hasPlayVideo, hasExam, false, isPractise)) {
                openBook(activity, data,  null, null);
                return;
            }
            // Same anchoring as the Book version, with the width scaled from 227 instead of 250.
            int[] location = new int[2];
            // 获取按钮的绝对坐标
            locationView.getLocationInWindow(location);
            final OpenLessonFuncDialogUtil util = new OpenLessonFuncDialogUtil(hasPlay, canRecord, hasExam, hasPlayVideo, false);
            util.getLessonFuncDialog(activity, R.layout.dialog_select_function, location[0], location[1], Global.var.scale.size().scaleX(227), Global.var.scale.size().scaleY(367));
            util.setSelectReadListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click re-checks the read condition without showPlayRecord. If
                            // the check fails, the dialog just closes.
                            if (!bookLesson.isDownloaded() || bookLesson.hasPictures()) {
                                openBook(activity, data, eBVShowType.Play, null);
                            }
                            util.dismiss();
                        }
                    })
                    .setSelectRecordListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-checks the record condition the same way before opening.
                            if (!bookLesson.isDownloaded() || bookLesson.canUserRecord()) {
                                openBook(activity, data, eBVShowType.Record, null);
                            }
                            util.dismiss();
                        }
                    })
                    .setSelectExamListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openBook(activity, data, eBVShowType.Exam, eOpenType.exam);
                            util.dismiss();
                        }
                    })
                    .setSelectPlayVideoListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openBook(activity, data, eBVShowType.Exam, eOpenType.play);
                            util.dismiss();
                        }
                    })
                    .setSelectDubbingListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openBook(activity, data, eBVShowType.VideoDubbing, null);
                            util.dismiss();
                        }
                    })
                    .setSelectPractiseListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When canJudgeSmtDone is false, a fresh BVStoryBook is built from a
                            // LessonCover of the share with noRecord and used instead; the flag
                            // itself is still passed on. This option leaves the dialog open.
                            boolean canJudgeSmtDone = bookLesson.canJudgeSmtDone();
                            BVStoryBook bookLesson1 = bookLesson;
                            if (!canJudgeSmtDone) {
                                LessonCover lessonCover = new LessonCover(data);
                                bookLesson1 = new BVStoryBook(bookLesson.getServiceParam(), lessonCover, data.contentType, null, eLoadStoryType.noRecord, null, false);
                            }
                            ManageBooksUtil.clickPractiseCheckNow(activity, bookLesson1, data.mediaId, data.lessonId, canJudgeSmtDone, new ActivityForResult.ResultListener() {
                                @Override
                                public void onActivityForResult(int resultCode, Intent resultData) {

                                }
                            });
                        }
                    }).show();
        }
    }

    /**
     * Opens a share with noRecord and the given show and open types. Service parameters come from
     * the share's domain and server id. openAgc derives its own the same way for generated
     * content.
     */
    public static void openBook(BaseActivity activity, SShare share, eBVShowType showType, eOpenType openType) {
        ServiceParam safeServiceParam = BookUtils.getSafeServiceParam(share.domain, share.serverId);
        // openShare passes openLesson true, so an EduLesson share opens its lesson and a failure
        // shows this toast.
        openShare(safeServiceParam, activity, share, eLoadStoryType.noRecord, showType, openType, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (!success) {
                    // Only a false result shows the download-failed toast; success is silent.
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_download_book_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Carries the inputs of the generated-content paths. fromCreation stays false unless the
     * two-argument SShare constructor sets it, and openAgcCourse is its only reader here.
     */
    public static class ExplainAgcParam {
        public ServiceParam serviceParam;
        public String contentId;
        public eContentType contentType;
        public boolean isShowScore;
        public boolean fromCreation;


        /**
         * Takes serviceParam as given, unlike the SShare constructors, which derive it from the
         * share.
         */
        public ExplainAgcParam(ServiceParam serviceParam,String contentId, eContentType contentType, boolean isShowScore){
            this.serviceParam = serviceParam;
            this.contentId = contentId;
            this.contentType = contentType;
            this.isShowScore = isShowScore;
        }

        public ExplainAgcParam(SShare share) {
            // Derives the service parameters from the share's domain and server id through
            // BookUtils, as openAgc and the share openBook do.
            this.serviceParam = BookUtils.getSafeServiceParam(share.domain, share.serverId);
            contentId = share.mediaId;
            contentType = share.contentType;
            isShowScore = share.isShowScore;
        }
        /**
         * Chains to the SShare constructor, then sets fromCreation from isCopied.
         */
        public ExplainAgcParam(SShare share,boolean isCopied) {
            this(share);
            this.fromCreation = isCopied;
        }

    }

    /**
     * Counts the true flags and reports whether at least two apply, which is when callers show the
     * selection dialog. Example: (true, false, false, true, false, false) counts 2 and returns
     * true. A single true flag or none returns false, and the caller opens without a dialog. Only
     * the number of true values matters, not their positions.
     */
    public static boolean canSelect(boolean read, boolean record, boolean videoPlay, boolean exam, boolean dubbing, boolean practise) {
        int count = 0;
        if (read) count++;
        if (record) count++;
        if (videoPlay) count++;
        if (exam) count++;
        if (dubbing) count++;
        if (practise) count++;
        return count >= 2;
    }
}
