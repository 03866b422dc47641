/*
 * Static helpers that turn a content type and a book type into a label colour resource, a label
 * string, a display name or a course open mode. They also share content to a group and load
 * picture file ids into bitmap holders. Each of the three share methods calls shareMediaV2; when a
 * folder id is given, it wraps the new share in an SShare and hands it to moveContent, which
 * reports through the same listener. On success, the share and move paths send message 66 on the
 * global handler and show a toast. One picture loader uses only files already on disk and returns
 * at once; the other downloads missing files and calls back after all of them finish.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.FolderContentArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.FolderContentArguRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareBookResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.LoadFileResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader.bitmapcreator.PhotoShowSizeBitmapCreator;

import java.util.ArrayList;
import java.util.List;

public class BookUtils {

    /**
     * Returns a colour resource id, or 0 for no label. A null content type, Agc and any type not
     * listed give 0. EduLesson passes the exam colour as the fallback to getBookType, but
     * getBookType returns 0 for a null book type, so EduLesson with a null book type gets 0, not
     * the exam colour. EduBook and EduBookURL with book type audio get the listen colour; with
     * book type exam they get 0.
     */
    public static int getContentFlag(eContentType contentType, eBookType bookType) {
        if (contentType == null) {
            return 0;
        }
        int youlabel = 0;
        switch (contentType) {
            case Folder:
                youlabel = R.color.ls_color_book_label_yellow;
                break;
            case CoursewareGroup:
                youlabel = R.color.ls_color_book_label_red;
                break;
            case EduLesson:
                youlabel = getBookType(bookType, R.color.ls_color_taskType_exam);
                break;
            case Agc:
                break;
            case EduShow:
                youlabel = R.color.ls_color_taskType_listen;
                break;
            case AgcShow:
                youlabel = R.color.ls_color_taskType_listen;
                break;
            case EduBook:
            case EduBookURL:
                youlabel = getBookType(bookType, 0);
                break;
        }
        return youlabel;
    }

    /**
     * This is the string counterpart of getContentFlag, but the starting value is the
     * description_k_wen string rather than a blank. So Agc and unlisted content types get that
     * text, while getContentFlag gives them 0. Only a null content type yields "". EduLesson with
     * a null book type yields "", because getBookTypeString returns "" on null before using its
     * default.
     */
    public static String getContentFlagString(eContentType contentType, eBookType bookType) {
        if (contentType == null) {
            return "";
        }
        String youlabel = SkinResourcesUtils.getString(R.string.description_k_wen);
        switch (contentType) {
            case Folder:
                youlabel = SkinResourcesUtils.getString(R.string.description_wjj);
                break;
            case CoursewareGroup:
                youlabel = SkinResourcesUtils.getString(R.string.description_kjj);
                break;
            case EduLesson:
                youlabel = getBookTypeString(bookType, SkinResourcesUtils.getString(R.string.description_k_wen));
                break;
            case Agc:
                break;
            case EduShow:
                youlabel = SkinResourcesUtils.getString(R.string.button_jiang_jie);
                break;
            case AgcShow:
                youlabel = SkinResourcesUtils.getString(R.string.button_jiang_jie);
                break;
            case EduBook:
            case EduBookURL:
                youlabel = getBookTypeString(bookType, "");
                break;
        }
        return youlabel;
    }

    /**
     * The paper must be non-null, and so must its contentType: a switch on a null enum throws
     * NullPointerException. The result starts as photosAndRadio and stays so when no branch
     * matches.
     */
    public static eCourseOpenType getContentFlagOpenType(Paper paper) {
        eCourseOpenType openType = eCourseOpenType.photosAndRadio;
        eContentType contentType = paper.contentType;
        eBookType bookType = paper.bookType;
        switch (contentType) {
            default:
                // Each of these flags is true only when exactly one of the four has* flags is set.
                // For example, hasAudio alone gives onlyAudio, while hasAudio together with
                // hasPhoto gives none of them.
                boolean examLesson = !paper.hasPhoto && !paper.hasVideo && !paper.hasAudio && paper.hasExam;
                boolean onlyAudio = !paper.hasPhoto && !paper.hasVideo && paper.hasAudio && !paper.hasExam;
                boolean onlyVideo = !paper.hasPhoto && paper.hasVideo && !paper.hasAudio && !paper.hasExam;
                // The checks run in order exam, video, audio, so a bookType of exam wins even if
                // the flags describe a video-only paper. A paper with photo and audio whose
                // bookType is book matches nothing and stays photosAndRadio.
                if (bookType == eBookType.exam || examLesson) {
                    openType = eCourseOpenType.exam;
                } else if (bookType == eBookType.video || onlyVideo || bookType == eBookType.dubbing_video) {
                    openType = eCourseOpenType.video;
                } else if (bookType == eBookType.audio || onlyAudio) {
                    openType = eCourseOpenType.radio;
                }
                break;
            case Agc:
                // For Agc, photo takes priority over video and video over audio. With none of the
                // three set, the result stays photosAndRadio.
                if (paper.hasPhoto) {
                    openType = eCourseOpenType.photosAndRadio;
                } else if (paper.hasVideo) {
                    openType = eCourseOpenType.video;
                } else if (paper.hasAudio) {
                    openType = eCourseOpenType.radio;
                }
                break;
            case LectureLiveContent:
                openType = eCourseOpenType.ppt;
                break;
            case ExaminationPaper:
                openType = eCourseOpenType.exam;
                break;
        }
        return openType;
    }

    /**
     * A null book type returns 0 before defaultValue is ever used, so the caller's fallback
     * applies only to non-null book types outside the four listed. For example, exam with default
     * 5 returns 5, but null with default 5 returns 0.
     */
    public static int getBookType(eBookType bookType, int defaultValue) {
        if (bookType == null) {
            return 0;
        }
        int youlabel = 0;
        switch (bookType) {
            case audio:
                youlabel = R.color.ls_color_taskType_listen;
                break;
            case video:
                youlabel = R.color.ls_color_taskType_video;
                break;
            case slide:
                youlabel = R.color.ls_color_book_label_orange;
                break;
            case dubbing_video:
                youlabel = R.color.ls_color_taskType_watch_video;
                break;
            default:
                youlabel = defaultValue;
                break;
        }
        return youlabel;
    }

    /**
     * As in getBookType, a null book type returns "" and ignores defaultValue. Only non-null types
     * other than audio, video, slide and dubbing_video fall back to defaultValue.
     */
    public static String getBookTypeString(eBookType bookType, String defaultValue) {
        if (bookType == null) {
            return "";
        }
        String youlabel = "";
        switch (bookType) {
            case audio:
                youlabel = SkinResourcesUtils.getString(R.string.title_y_pin);
                break;
            case video:
                youlabel = SkinResourcesUtils.getString(R.string.title_s_pin);
                break;
            case slide:
                youlabel = SkinResourcesUtils.getString(R.string.description_ppt);
                break;
            case dubbing_video:
                youlabel = SkinResourcesUtils.getString(R.string.description_dub);
                break;
            default:
                youlabel = defaultValue;
                break;
        }
        return youlabel;
    }

    public static String getContentName(eContentType contentType, eBookType bookType) {
        // Uses the button_n_rong string as the name for any content type that getContentNameByType
        // does not map.
        return getContentNameByType(contentType, bookType, SkinResourcesUtils.getString(R.string.button_n_rong));
    }

    /**
     * Starts from defaultValue and overrides it only for EduBook, EduBookURL, Agc, EduShow and
     * EduLesson. A null contentType throws NullPointerException from the switch. The inner switch
     * has no case for dubbing_video or exam, so those book types keep defaultValue.
     */
    public static String getContentNameByType(eContentType contentType, eBookType bookType, String defaultValue) {
        String contentName = defaultValue;
        switch (contentType) {
            case EduBook:
            case EduBookURL:
                // This early return is needed because switching on a null bookType would throw.
                if (bookType == null)
                    return contentName;

                switch (bookType) {
                    case audio:
                        contentName = SkinResourcesUtils.getString(R.string.title_y_pin);
                        break;
                    case book:
                        contentName = SkinResourcesUtils.getString(R.string.description_k_ben);
                        break;
                    case slide:
                        contentName = SkinResourcesUtils.getString(R.string.description_ppt);
                        break;
                    case video:
                        contentName = SkinResourcesUtils.getString(R.string.title_s_pin);
                        break;
                }
                break;
            case Agc:
                contentName = SkinResourcesUtils.getString(R.string.message_tst_courseware);
                break;
            case EduShow:
                contentName = SkinResourcesUtils.getString(R.string.button_jiang_jie);
                break;
            case EduLesson:
                contentName = SkinResourcesUtils.getString(R.string.description_k_wen);
                break;
        }
        return contentName;
    }

    /**
     * Always returns false at once, before the server answers. The real outcome reaches
     * onShareFinish asynchronously: false on a failed share response, and true either directly or
     * through moveContent.
     */
    public static boolean shareBookToGroup(final BaseActivity activity, String bookId, eBookType bookType, String name,
                                           eContentType contentType, String topicId, String courseId,
                                           String bookFolderId,final iAsyncCallListener onShareFinish) {
        final ShareOption shareOption = ShareOption.createShareOptionNotToReadingArea(bookId, ShareOption.eShareType.group,
                contentType, topicId);
        DCPService.shareService.shareMediaV2( shareOption, new onServiceListener<ShareBookResponse>() {
            @Override
            public void onFinish(ShareBookResponse result, Exception exception) {
                // On a failed response this method calls onShareFinish with false and stops. Any
                // message shown to the user comes from checkServiceResponse.
                if (!ServiceUtils.checkServiceResponse(activity, result, exception, SkinResourcesUtils.getString(R.string.button_f_xiang), false, true)) {
                    if (onShareFinish != null) {
                        onShareFinish.onFinish(false);
                    }
                    return;
                }
                // With no target folder, the share alone completes the work. Otherwise the new
                // share's id and types from the response are moved from source folder "0" into
                // bookFolderId. moveContent then calls the listener and shows the toast, so this
                // branch must not do so as well.
                if (TextUtils.isEmpty(bookFolderId)) {
                    if (onShareFinish != null) {
                        onShareFinish.onFinish(true);
                    }
                    Global.var.messageHandler.sendMessage(66);
                    ToastUtils.toastShort(activity, R.string.message_tst_add_success);
                } else {
                    SShare sShare = new SShare();
                    sShare.shareId = result.getShare().getId();
                    sShare.bookType = result.getShare().getBookType();
                    sShare.contentType = result.getShare().getContentType();
                    // List.of builds an immutable single-element list; moveContent only reads it.
                    moveContent(activity, bookFolderId, "0", List.of(sShare), onShareFinish);
                }
            }
        });
        return false;
    }

    /**
     * Moves every given share between folders in one request. One PapersBean is built per SShare,
     * in list order. On success the listener gets true, then the toast and message 66 follow; on
     * failure the listener only gets false. An empty list still sends a request with no papers.
     */
    public static void moveContent(final BaseActivity activity, String toFolderid, String fromFolderid, List<SShare> sShareList, final iAsyncCallListener listener) {
        FolderContentArguRequest folderContentArguRequest = new FolderContentArguRequest();
        FolderContentArgu folderContentArgu = new FolderContentArgu();
        folderContentArgu.setToFolderId(toFolderid);
        folderContentArgu.setFromFolderId(fromFolderid);
        List<FolderContentArgu.PapersBean> papersBean = new ArrayList<>(sShareList.size());
        for (int i = 0; i < sShareList.size(); i++) {
            // A null bookType is sent as a null name. contentType has no such guard, so each
            // SShare needs a non-null contentType or name() throws NullPointerException.
            FolderContentArgu.PapersBean paper = new FolderContentArgu.PapersBean(sShareList.get(i).shareId, sShareList.get(i).bookType == null ? null : sShareList.get(i).bookType.name(), sShareList.get(i).contentType.name());
            papersBean.add(paper);
        }
        folderContentArgu.setPapers(papersBean);
        folderContentArguRequest.setFolderContentArgu(folderContentArgu);

        DCPService.sFolderService.moveContent( folderContentArguRequest, (response, exception) -> {
            if (ServiceUtils.checkServiceResponse(activity, response, exception, SkinResourcesUtils.getString(R.string.button_move))) {
                if (listener != null) {
                    listener.onFinish(true);
                }
                ToastUtils.toastShort(activity, R.string.message_tst_add_success);
                Global.var.messageHandler.sendMessage(66);
            } else {
                if (listener != null) {
                    listener.onFinish(false);
                }
            }
        });
    }

    /**
     * Unlike shareBookToGroup, this method returns without calling onShareFinish when the share
     * response fails, so the listener hears only of success or of the later move result.
     */
    public static void shareLessonToGroup(final BaseActivity activity, SSimpleLesson sSimpleLesson, String topicId, String courseId, String bookFolderId, final iAsyncCallListener onShareFinish) {
        // The shared id is mediaId only for Agc; every other type, null included, uses lessonId. A
        // null content type is then sent as EduLesson. For example, a lesson with contentType null
        // and lessonId "L1" is shared as EduLesson "L1".
        final ShareOption shareOption = ShareOption.createShareOptionNotToReadingArea(sSimpleLesson.getContentType() != eContentType.Agc ? sSimpleLesson.lessonId : sSimpleLesson.mediaId, ShareOption.eShareType.group,
                sSimpleLesson.getContentType() == null ? eContentType.EduLesson : sSimpleLesson.getContentType(), topicId);
        DCPService.shareService.shareMediaV2( shareOption, new onServiceListener<ShareBookResponse>() {
            @Override
            public void onFinish(ShareBookResponse result, Exception exception) {
                if (!ServiceUtils.checkServiceResponse(activity, result, exception, SkinResourcesUtils.getString(R.string.message_tst_share_content), false, true)) {
                    return;
                }
                // Same split as in shareBookToGroup: finish here when no folder is given,
                // otherwise pass the new share to moveContent, which reports to the listener.
                if (TextUtils.isEmpty(bookFolderId)) {
                    if (onShareFinish != null) {
                        onShareFinish.onFinish(true);
                    }
                    ToastUtils.toastShort(activity, R.string.message_tst_add_success);
                    Global.var.messageHandler.sendMessage(66);
                } else {
                    SShare sShare = new SShare();
                    sShare.shareId = result.getShare().getId();
                    sShare.bookType = result.getShare().getBookType();
                    sShare.contentType = result.getShare().getContentType();
                    moveContent(activity, bookFolderId, "0", List.of(sShare), onShareFinish);
                }
            }
        });
    }

    /**
     * Picks lessonId for EduLesson and mediaId for every other type, and passes the SShare's
     * content type through unchanged. As in shareLessonToGroup, a failed share response does not
     * reach onShareFinish.
     */
    public  static void shareSShareToGroup(final BaseActivity activity, SShare sShare, String topicId, String courseId, String bookFolderId, final iAsyncCallListener onShareFinish) {
        final ShareOption shareOption = ShareOption.createShareOptionNotToReadingArea(sShare.contentType == eContentType.EduLesson ? sShare.lessonId : sShare.mediaId, ShareOption.eShareType.group,
                sShare.contentType, topicId);
        DCPService.shareService.shareMediaV2( shareOption, new onServiceListener<ShareBookResponse>() {
            @Override
            public void onFinish(ShareBookResponse result, Exception exception) {
                if (!ServiceUtils.checkServiceResponse(activity, result, exception, SkinResourcesUtils.getString(R.string.message_tst_share_content), false, true)) {
                    return;
                }
                if (TextUtils.isEmpty(bookFolderId)) {
                    if (onShareFinish != null) {
                        onShareFinish.onFinish(true);
                    }
                    ToastUtils.toastShort(activity, R.string.message_tst_add_success);
                    Global.var.messageHandler.sendMessage(66);
                } else {
                    // This local hides the sShare parameter. From here on, sShare is the new share
                    // built from the response, not the one passed in.
                    SShare sShare = new SShare();
                    sShare.shareId = result.getShare().getId();
                    sShare.bookType = result.getShare().getBookType();
                    sShare.contentType = result.getShare().getContentType();
                    moveContent(activity, bookFolderId, "0", List.of(sShare), onShareFinish);
                }
            }
        });
    }

    /**
     * Synchronous variant. It returns null, not an empty list, for a null or empty input, and it
     * never downloads. Blank ids are skipped, so the result can be shorter than the input. For
     * ["a", "", "b"] where only "a" is on disk, it returns two holders: one from a's local file,
     * and one built from the raw string "b" with encryption off.
     */
    public static ArrayList<iBitmapHolder> getPicturesBitmap(List<String> picturesFileId) {
        if (picturesFileId == null || picturesFileId.size() == 0) {
            return null;
        }

        ArrayList<iBitmapHolder> holders = new ArrayList<>();

        for (int j = 0; j < picturesFileId.size(); j++) {
            String picture = picturesFileId.get(j);

            if (!TextUtils.isEmpty(picture)) {
                boolean isLocalFileEncrypted = false;
                // When the file is on disk, the holder uses its local path and encryption flag.
                // Otherwise the id itself is passed to createHolder with encrypted false.
                LoadFileResult result = Global.downloadedFileManager.getLocalFileResult(picture);
                if (result != null) {
                    picture = result.targetFile;
                    isLocalFileEncrypted = result.isEncrypted;
                } else {
                    Log.i("lesson", String.format("file not download: %s", picture));
                }

                holders.add(PhotoShowSizeBitmapCreator.createHolder(picture, isLocalFileEncrypted));
            }

        }


        return holders;
    }

    /**
     * Asynchronous variant. For a null or empty list it returns without showing the loading view
     * and without calling the callback. Files already on disk become holders at once. The others
     * are downloaded, and each download adds its holder when its callback runs, so pics follows
     * completion order rather than input order. Failed downloads add nothing.
     */
    public static void getPicturesBitmap(final BaseActivity activity, List<String> picturesFileId, final iAsyncCallP1Listener<List<iBitmapHolder>> callback) {
        if (picturesFileId == null || picturesFileId.size() == 0) {
            return;
        }
        activity.showLoadingView();

        final ArrayList<iBitmapHolder> pics = new ArrayList<>();

        final WaitAllFinishHelper helper = new WaitAllFinishHelper("downloadpic");
        for (int i = 0; i < picturesFileId.size(); i++) {
            // One waiting object per id, named download0, download1 and so on. Each must be
            // finished exactly once, on the cached path or in the download callback.
            final iAsyncCallListener listener = helper.newWaitingObj("download" + i);

            String fileId = picturesFileId.get(i);
            LoadFileResult result = Global.downloadedFileManager.getLocalFileResult(fileId);
            if (result != null) {
                String targetFile = result.targetFile;
                boolean encrypted = result.isEncrypted;
                pics.add(PhotoShowSizeBitmapCreator.createHolder(targetFile, encrypted));
                listener.onFinish(true);
            } else {
                Global.downloadedFileManager.loadFile(fileId, true, false, eDownloadQuene.normal, null, null, new iLoadingFinishListener<LoadFileResult>() {
                    @Override
                    public void onFinish(boolean success, LoadFileResult loadResult) {
                        if (success) {
                            pics.add(PhotoShowSizeBitmapCreator.createHolder(loadResult.targetFile, loadResult.isEncrypted));
                        }
                        listener.onFinish(success);
                    }
                });
            }
        }
        // The finish listener is attached only after the loop, when every waiting object exists
        // and all cached files have already reported.
        helper.setOnFinishListener(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                // The loading view is dismissed whatever the outcome, while the callback runs only
                // on success. A caller therefore gets no callback at all on failure.
                activity.dismissLoadingView();
                if (success) {
                    callback.onFinish(pics);
                }
            }
        });
    }
}
