/*
 * Static helpers that turn lessons, books, coursewares, papers and recorded shows into share
 * objects (ShareLesson, ShareBook, ShareStory), switch on their destinations from flags and from
 * whether the current user is a teacher, and pass each finished object to shareObj. Many overloads
 * only rename, fix or reorder flags before delegating, so argument positions between overloads
 * matter when editing. Two paths are asynchronous: a pure-video lesson waits for the remote file
 * header to learn its size, and a book shared as a lesson may wait for a lesson-list request.
 * sharePublicCourse skips shareObj and opens LSShareDialog directly with a fixed set of targets.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.RemoteFileHeader;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SimpleLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCategoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Book;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonCover;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LocalRecordRow;
import com.quanevan.appplugin.lingshiappplugin.share.ShareArgument;
import com.quanevan.appplugin.lingshiappplugin.share.ui.LSShareDialog;
import com.quanevan.appplugin.lingshiappplugin.share.ui.LSShareDialogItemModel;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    /**
     * Size limit for sharing a pure-video lesson: 1024 * 1024 * 150 = 157,286,400 bytes. The check
     * is a strict less-than, so a file of exactly this size is refused. The tip text divides it
     * back by 1024 twice to show 150.
     */
    public static final int SHARE_VIDEO_MAX_SIZE = 1024 * 1024 * 150;

    /**
     * isAddToGroup goes to the ShareLesson constructor, while isAddToUser drives both the
     * third-party and the WeChat flags together, so they cannot be set apart here.
     */
    public static void shareLesson(BaseActivity activity, Lesson lesson, boolean isAddToGroup, boolean isAddToUser) {
        ShareLesson shareLesson = new ShareLesson(lesson, isAddToGroup);
        shareLesson.isShareThirdParty = isAddToUser;
        shareLesson.isShareWeChat = isAddToUser;
        shareObj(activity, shareLesson);
    }

    public static void shareLesson(BaseActivity activity, LessonCover lessonCover, List<iCustomShare> customShare, boolean bThirdParty) {
        // Only a lesson with a non-empty video URL and no pictures and no audio needs the size
        // check. Any other mix is shared at once with bCanShare true and no tip.
        if (lessonCover.hasVideo() && !TextUtils.isEmpty(lessonCover.getVideoUrl()) && !lessonCover.hasPictures() && !lessonCover.hasAudio()) {
            // Fetches only the HTTP header of the video so its size is known without downloading
            // it. The share runs later, inside the callback, not before this method returns.
            Global.downloadedFileManager.getHttpHeader(lessonCover.getVideoUrl(), new iLoadingFinishListener<RemoteFileHeader>() {
                @Override
                public void onFinish(boolean success, RemoteFileHeader param) {
                    // bCanShare is fileSize < SHARE_VIDEO_MAX_SIZE. For example, a 200 MB video
                    // gives false, and the tip is the localized "too large" string formatted with
                    // 150.
                    shareLesson(activity, lessonCover.getMediaId(), lessonCover.getLessonId(), lessonCover.getTitle(), lessonCover.getCoverUrl(),
                            customShare, bThirdParty, param.fileSize < SHARE_VIDEO_MAX_SIZE, String.format(SkinResourcesUtils.getString(R.string.message_tst_video_too_large_to_share_enq),
                                    SHARE_VIDEO_MAX_SIZE / 1024 / 1024));
                }
            });
        } else {
            shareLesson(activity, lessonCover.getMediaId(), lessonCover.getLessonId(), lessonCover.getTitle(), lessonCover.getCoverUrl(),
                    customShare, bThirdParty, true, null);
        }
    }

    /**
     * Same decision as the LessonCover overload, but it reads the plain fields of an SSimpleLesson
     * from the server, with hasPhoto and snapshotUrl standing in for pictures and cover.
     */
    public static void shareLesson(BaseActivity activity, SSimpleLesson simpleLesson, List<iCustomShare> customShare, boolean bThirdParty) {
        if (simpleLesson.hasVideo && !TextUtils.isEmpty(simpleLesson.videoUrl) && !simpleLesson.hasPhoto && !simpleLesson.hasAudio) {
            Global.downloadedFileManager.getHttpHeader(simpleLesson.videoUrl, new iLoadingFinishListener<RemoteFileHeader>() {
                @Override
                public void onFinish(boolean success, RemoteFileHeader param) {
                    // The header result decides bCanShare the same way. A video under 150 MiB can
                    // be shared, and the tip is built either way but passed along with it.
                    shareLesson(activity, simpleLesson.mediaId, simpleLesson.lessonId, simpleLesson.title, simpleLesson.snapshotUrl,
                            customShare, bThirdParty, param.fileSize < SHARE_VIDEO_MAX_SIZE, String.format(SkinResourcesUtils.getString(R.string.message_tst_video_too_large_to_share_enq),
                                    SHARE_VIDEO_MAX_SIZE / 1024 / 1024));
                }
            });
        } else {
            shareLesson(activity, simpleLesson.mediaId, simpleLesson.lessonId, simpleLesson.title, simpleLesson.snapshotUrl,
                    customShare, bThirdParty, true, null);
        }
    }

    /**
     * Common end point of the lesson overloads. bThirdParty sets both the third-party and the
     * WeChat flags, and bCanShare with invalidShareTip are handed unchanged to the four-argument
     * shareObj.
     */
    public static void shareLesson(BaseActivity activity, String mediaId, String lessonId, String title, String snapshotUrl, List<iCustomShare> customShare, boolean bThirdParty
            , boolean bCanShare, String invalidShareTip) {
        ShareLesson shareLesson = new ShareLesson(mediaId, lessonId, title, snapshotUrl, customShare);
        shareLesson.isShareThirdParty = bThirdParty;
        shareLesson.isShareWeChat = bThirdParty;
        shareObj(activity, shareLesson, bCanShare, invalidShareTip);
    }

    /**
     * Wraps the parameters in a ShareBook, records the snapshot URL used when one AGC item is
     * shared, then goes through the shareBook(activity, ShareBook) dispatch, which may turn it
     * into a lesson share.
     */
    public static void shareBook(BaseActivity activity, eContentType shareType, eBookType bookType, boolean isUnit,
                                 List<ShareParamter> shareParamters, String snapshotUrl) {
        ShareBook shareBook = new ShareBook(shareType, bookType, shareParamters, isUnit);
        shareBook.setSingleAgcSnapshotUrl(snapshotUrl);
        shareBook(activity, shareBook);
    }

    /**
     * Thin entry point for music-course coursewares that only reorders its arguments into
     * shareCoursewareMusciScore, so any new flag must be threaded through by position.
     */
    public static void shareCoursewareMusicCourse(BaseActivity activity, String contentName, eContentType shareType,
                                                  String contentId, String snapshotUrl, String title, boolean isGroupStore, boolean isBookCenterStore,
                                                  boolean isSchoolLeaf, boolean sendWeChat, boolean sendShow, boolean isAddToBookArea, eAgcType agcType
            , boolean createByAPP, boolean shareQuestion, eShareGroupType groupType) {
        shareCoursewareMusciScore(activity, contentName, shareType, contentId, snapshotUrl, title, isGroupStore, isBookCenterStore,
                createByAPP, isSchoolLeaf, sendWeChat, sendShow, isAddToBookArea, agcType, shareQuestion, groupType);
    }

    /**
     * Convenience overload with fixed values: isAddToBookArea false, shareQuestion true and no
     * group type.
     */
    public static void shareCourseware(BaseActivity activity, String contentName, eContentType shareType,
                                       String contentId, String snapshotUrl, String title, boolean isGroupStore, boolean isProductStore,
                                       boolean isBookCenterStore, boolean isSchoolLeaf, boolean sendWeChat, boolean sendShow, eAgcType agcType) {
        shareCourseware(activity, contentName, shareType, contentId, snapshotUrl, title, isGroupStore, false,
                isProductStore, isBookCenterStore, isSchoolLeaf, sendWeChat, sendShow, agcType, true, null);
    }

    /**
     * Reorders its flags into the full shareCourseware signature, placing isAddToBookArea right
     * after isGroupStore.
     */
    public static void shareCoursewareMusciScore(BaseActivity activity, String contentName, eContentType shareType,
                                                 String contentId, String snapshotUrl, String title, boolean isGroupStore, boolean isProductStore,
                                                 boolean isBookCenterStore, boolean isSchoolLeaf, boolean sendWeChat, boolean sendShow,
                                                 boolean isAddToBookArea, eAgcType agcType, boolean shareQuestion, eShareGroupType groupType) {
        shareCourseware(activity, contentName, shareType, contentId, snapshotUrl, title, isGroupStore,
                isAddToBookArea, isProductStore, isBookCenterStore, isSchoolLeaf, sendWeChat, sendShow, agcType, shareQuestion, groupType);
    }

    /**
     * Forwards to shareCourse with the same arguments in the same order.
     */
    public static void shareCourseware(BaseActivity activity, String contentName, eContentType shareType,
                                       String contentId, String snapshotUrl, String title, boolean isGroupStore, boolean isAddToBookArea,
                                       boolean isProductStore, boolean isBookCenterStore, boolean isSchoolLeaf, boolean sendWeChat, boolean sendShow, eAgcType agcType
            , boolean shareQuestion, eShareGroupType groupType) {

        if (!sendWeChat) {
            shareCourse(activity, contentName, shareType, contentId, snapshotUrl, title, isGroupStore,
                    isAddToBookArea, isProductStore, isBookCenterStore, isSchoolLeaf, sendWeChat, sendShow, agcType, shareQuestion, groupType);
        } else {
            shareCourse(activity, contentName, shareType, contentId, snapshotUrl, title, isGroupStore,
                    isAddToBookArea, isProductStore, isBookCenterStore, isSchoolLeaf, sendWeChat, sendShow, agcType, shareQuestion, groupType);
        }
    }

    public static void shareCourse(BaseActivity activity, String contentName, eContentType shareType,
                                   String contentId, String snapshotUrl, String title, boolean isGroupStore, boolean isAddToBookArea,
                                   boolean isProductStore, boolean isBookCenterStore, boolean isSchoolLeaf, boolean sendWeChat, boolean sendShow, eAgcType agcType
            , boolean shareQuestion, eShareGroupType groupType) {
        // Teacher status is read once and gates most destinations below. Non-teachers can only get
        // the record-show destination.
        boolean amITeacher = Global.user.amITeacher();
        String contentType;
        // Teachers, and anyone not sending to WeChat, get the custom type title. Only a
        // non-teacher sending to WeChat gets the video type title.
        if (amITeacher || !sendWeChat) {
            contentType = SkinResourcesUtils.getString(ShareStory.CUSTOM_TYPE_TITLE);
        } else {
            contentType = SkinResourcesUtils.getString(ShareStory.VIDEO_TYPE_TITLE);
        }

        // A null contentName falls back to the current user's nickname. The empty string fills the
        // constructor's slot before agcType.
        ShareStory shareStory = new ShareStory(contentId, snapshotUrl, title,
                contentName == null ? Global.user.profile.nickname : contentName, shareType, contentType, sendShow, "", agcType);

        if (amITeacher) {
            if (isProductStore) {
                // Group sharing is keyed off isProductStore and also passes the group type, which
                // may be null from the shorter overloads.
                shareStory.addShareToGroup(shareType, groupType);
            }
            // The question-bank destinations exist only for music_score and tutorial. Any other
            // agcType adds nothing, and null is skipped before the switch.
            if (shareQuestion && agcType != null) {
                switch (agcType) {
                    case music_score:
                        shareStory.setmShareParamsCategoryType(eCategoryType.music_inst_all);
                        shareStory.addshareMaterialToSchool();
                        break;
                    case tutorial:
                        shareStory.setmShareParamsCategoryType(eCategoryType.courseware_inst_all);
                        shareStory.addshareCourseToSchool();
                        break;
                }
            }
            if (isGroupStore) {
                shareStory.toSchoolStore();
            }

            if (isAddToBookArea) {
                shareStory.addShareCreationToBookArea();
            }
        }

        // The growth-record destination is open to all users, but never for a CoursewareGroup
        // share.
        if (isSchoolLeaf && shareType != eContentType.CoursewareGroup) {
            shareStory.addShareToRecordShow();
        }

        // The AGC-to-user destination needs both teacher status and isBookCenterStore.
        if (amITeacher && isBookCenterStore) {
            shareStory.addShareAgcToUser();
        }

        shareObj(activity, shareStory);
    }

    public static void sharePaperList(BaseActivity activity, eContentType shareEqNo, List<Paper> paperList, boolean isGroupStore,
                                      boolean isProductStore, boolean isBookCenterStore, boolean isSchoolLeaf, eAgcType agcType, boolean myFolder) {
        // Builds one ShareParamter per paper with an empty second field, tagged as myFolder or
        // schoolFolder from the myFolder flag. An empty paper list still goes on to sharePapers
        // with an empty list.
        List<ShareParamter> shareParamterList = new ArrayList<>();
        for (Paper paper : paperList) {
            shareParamterList.add(new ShareParamter(paper.contentId,
                    "", paper.contentType, agcType, myFolder ? eShareGroupType.myFolder : eShareGroupType.schoolFolder));
        }

        sharePapers(activity, shareEqNo, shareParamterList, isGroupStore, isBookCenterStore, isSchoolLeaf, agcType, isProductStore, myFolder);
    }

    public static void shareCoursewaresCourseMusic(BaseActivity activity, eContentType shareType,
                                                   List<SCoursewares> shareCoursewares, boolean isGroupStore, boolean isProductStore, boolean isBookCenterStore, eAgcType agcType, boolean shareQuestion) {
        List<ShareParamter> shareParamterList = new ArrayList<>();
        // WeChat sending stays on only if no item is an AgcShow. For example, a Courseware and an
        // AgcShow together turn it off for the whole batch.
        boolean sendWeChat = true;
        for (SCoursewares sCoursewares : shareCoursewares) {
            if (sCoursewares.contentType == eContentType.AgcShow) {
                sendWeChat = false;
            }
            // These entries use the four-argument ShareParamter constructor, so unlike
            // sharePaperList no folder group type is set.
            shareParamterList.add(new ShareParamter(sCoursewares.contentId, "", sCoursewares.contentType, agcType));
        }

        sharePapers(activity, shareType, shareParamterList, isGroupStore, isProductStore, isBookCenterStore, agcType, sendWeChat, shareQuestion);
    }

    public static void sharePapers(BaseActivity activity, eContentType shareEqNo, List<ShareParamter> shareParamterList,
                                   boolean isGroupStore, boolean isProductStore, boolean isBookCenterStore, eAgcType agcType, boolean sendWeChat, boolean shareQuestion) {
        // Passes sendWeChat into both the isSchoolLeaf and the sendWeChat slots, so the user
        // destination below is added with both flags equal.
        sharePapers(activity, shareEqNo, shareParamterList, isGroupStore, isProductStore, agcType, sendWeChat, sendWeChat
                , isBookCenterStore, shareQuestion);
    }

    public static void sharePapers(BaseActivity activity, eContentType shareEqNo, List<ShareParamter> shareParamterList, boolean isGroupStore,
                                   boolean isProductStore, eAgcType agcType, boolean isSchoolLeaf, boolean sendWeChat, boolean isBookCenterStore, boolean shareQuestion) {
        ShareStory shareStory = new ShareStory(shareEqNo, shareParamterList, agcType);
        // Batch shares of papers and coursewares never go to third-party platforms, whatever the
        // flags.
        shareStory.isShareThirdParty = false;

        boolean amITeacher = Global.user.amITeacher();
        if (amITeacher) {
            if (isGroupStore) {
                // For batches the group destination follows isGroupStore, while the school store
                // below follows isProductStore, which is the reverse of shareCourse.
                shareStory.addShareToGroup();
            }
            if (shareQuestion) {
                switch (agcType) {
                    case music_score:
                        shareStory.setmShareParamsCategoryType(eCategoryType.music_inst_all);
                        shareStory.addshareMaterialToSchool();
                        break;
                    case tutorial:
                        shareStory.setmShareParamsCategoryType(eCategoryType.courseware_inst_all);
                        shareStory.addshareCourseToSchool();
                        break;
                }
            }

            if (isProductStore) {
                shareStory.multiToSchoolStore();
            }

            // The user destination is added only when at least one of the two flags is set, and
            // both are passed so the story can tell them apart.
            if (isSchoolLeaf || sendWeChat) {
                shareStory.addShareToUser(isSchoolLeaf, sendWeChat);
            }

        }

        // The book-area destination depends on the subject configuration having school content,
        // not on teacher status.
        if (Global.subjectConfig.hasSchoolContent && isBookCenterStore) {
            shareStory.addShareToBookArea();
        }

        shareObj(activity, shareStory);
    }

    public static void shareBook(BaseActivity activity, ShareBook shareBook) {
        // Only books flagged to share as a lesson and carrying a first parameter try the lesson
        // path. Everything else is shared as a book.
        if (shareBook.shareAsLesson() && shareBook.getFirstShareParam() != null) {
            ServiceParam serviceParam = BookUtils.getDefaultServiceParam();
            // A cached book with a first lesson is shared as that lesson right away, with
            // third-party sharing on and no network request.
            Book book = Global.bookManager.getCacheBook(serviceParam, shareBook.getFirstShareParam().mContentId);
            if (book != null && book.getFirstLesson() != null) {
                ShareUtils.shareLesson(activity, book.getFirstLesson(), shareBook.getCustomShare(), true);
            } else {
                // The loading view shown here is dismissed first thing in the callback, whatever
                // the result.
                activity.showLoadingView();
                DCPService.lessonService.SimplelessonsOfMedia(serviceParam, 0, 19,
                        shareBook.getFirstShareParam().mContentId, null, new onServiceListener<SimpleLessonResponse>() {
                            @Override
                            public void onFinish(SimpleLessonResponse simpleLessonResponse, Exception e) {
                                activity.dismissLoadingView();
                                // Exactly one lesson is shared as a lesson. More than one, none, a
                                // null list or a failed response check all fall back to sharing
                                // the book itself.
                                if (ServiceUtils.checkServiceResponse(activity, simpleLessonResponse, e)) {
                                    if (simpleLessonResponse.simpleLessons != null && !simpleLessonResponse.simpleLessons.isEmpty()) {
                                        if (simpleLessonResponse.simpleLessons.size() > 1) {
                                            shareOnlyBook(activity, shareBook);
                                        } else {
                                            SSimpleLesson simpleLesson = simpleLessonResponse.simpleLessons.get(0);
                                            ShareUtils.shareLesson(activity, simpleLesson, shareBook.getCustomShare(), true);
                                        }
                                    } else {
                                        shareOnlyBook(activity, shareBook);
                                    }
                                } else {
                                    shareOnlyBook(activity, shareBook);
                                }
                            }
                        });
            }
        } else {
            shareOnlyBook(activity, shareBook);
        }

    }

    private static void shareOnlyBook(BaseActivity activity, ShareBook shareBook) {
        // Third-party and WeChat sharing are allowed only when the book holds nothing but AGC
        // content.
        shareBook.isShareThirdParty = shareBook.isOnlyAgc();
        shareBook.isShareWeChat = shareBook.isOnlyAgc();
        shareObj(activity, shareBook);
    }

    public static void shareStory(BaseActivity activity, String storyId, String snapshotUrl, String showTitle,
                                  String nickName, eContentType shareType, String contentType, boolean addToGrowthRecord, String vedioUrl) {
        ShareStory shareStory = new ShareStory(storyId, snapshotUrl, showTitle, nickName, shareType, contentType, vedioUrl);
        // Logs the current thread name before and after the setup, to trace which thread the share
        // runs on.
        LSLogUtils.d("Share", "ShareUtils-lin-538" + Thread.currentThread().getName());
        if (addToGrowthRecord) {
            shareStory.addShareToRecordShow();
        }
        LSLogUtils.d("Share", "ShareUtils-lin-548" + Thread.currentThread().getName());
        shareObj(activity, shareStory);
    }

    public static void shareEduShow(BaseActivity activity, String planId, eContentType isTutorial, String storyId, String snapshotUrl, String showTitle,
                                    String nickName, eContentType shareType, String contentType, boolean addToGrowthRecord, String vedioUrl) {
        // AgcShow and EduShow each add their own lesson destination, with AgcShow also passing the
        // story id. Other types add none, but every type is then added to the group.
        ShareStory shareStory = new ShareStory(storyId, snapshotUrl, showTitle, nickName, shareType, contentType, vedioUrl);
        if (shareType == eContentType.AgcShow) {
            shareStory.addShareAgcShowToLesson(planId, isTutorial, storyId);
        } else if (shareType == eContentType.EduShow) {
            shareStory.addShareRecordShowToLesson(planId, isTutorial);
        }
        shareStory.addShareToGroup(shareType);
        if (addToGrowthRecord) {
            shareStory.addShareToRecordShow();
        }
        shareObj(activity, shareStory);
    }

    public static void shareStory(BaseActivity activity, boolean isAddToGroup, LocalRecordRow record, Lesson lesson, eContentType type) {
        // Uses the profile nickname and, when that is null, the username as the displayed author.
        String nickName = Global.user.profile.nickname;
        if (nickName == null) {
            nickName = Global.user.profile.username;
        }
        // Shares only a record that has been uploaded and whose content type equals the requested
        // type. Otherwise the call does nothing.
        if (record.uploaded && record.contentType == type) {
            // EduShow records pass a null content-type title, while other types use the record
            // title. The growth-record flag comes from the subject configuration and the video URL
            // is empty.
            shareStory(activity, record.storyId, lesson.getTitle(), lesson.getCoverUrl(), nickName, type
                    , type == eContentType.EduShow ? null : SkinResourcesUtils.getString(ShareStory.RECORD_TYPE_TITLE), Global.subjectConfig.isHasAchievement(), "");

        }
    }

    public static void shareDubbing(BaseActivity activity, String sharedLinkId, String snapshotUrl, String title,
                                    eContentType clientType, String showId, String recordTitle, boolean ifRecord, boolean Agc, String vedioUrl) {
        // showId takes the constructor slot that other callers fill with the nickname.
        ShareStory shareStory = new ShareStory(sharedLinkId, snapshotUrl, title, showId, clientType, recordTitle, vedioUrl);
        // Agc enables the dubbing group destination, and ifRecord adds the growth-record one, each
        // on its own.
        if (Agc) {
            shareStory.addShareDubbingToGroup();
        }
        if (ifRecord) {
            shareStory.addShareToRecordShow();
        }
        shareObj(activity, shareStory);
    }

    public static void shareObj(BaseActivity activity, iShare iShare) {
        // Default entry for shares that need no size check: sharing is allowed and there is no
        // refusal tip.
        ShareUtils.shareObj(activity, iShare, true, null);
    }

    public static void shareObj(BaseActivity activity, iShare iShare, boolean bCanShare, String invalidShareTip) {
    }

    public static void sharePublicCourse(BaseActivity activity, String title, String content, String imgUrl, String WebUrl) {
        // Builds the dialog payload with title, text, image path and web URL, then offers a fixed
        // list of four targets: WeChat chat, Moments, Favorites and Wework.
        ShareArgument shareArgument = new ShareArgument();
        shareArgument.setTitle(title);
        shareArgument.setText(content);
        shareArgument.setImagePath(imgUrl);
        shareArgument.setUrl(WebUrl);
        LSShareDialogItemModel.ShareToBuilder builder = new LSShareDialogItemModel.ShareToBuilder();
        builder.addWeChat();
        builder.addWeChatMoments();
        builder.addWeChatFavorites();
        builder.addWework();
        List<LSShareDialogItemModel> items = builder.getShareToList();
        LSShareDialog.show(activity, items, shareArgument);
    }

    public static void sharePublicCourse(BaseActivity activity, String imgUrl) {
        // Image-only variant: the argument carries just the image path, with the same four targets
        // as the full overload.
        ShareArgument shareArgument = new ShareArgument();
        shareArgument.setImagePath(imgUrl);
        LSShareDialogItemModel.ShareToBuilder builder = new LSShareDialogItemModel.ShareToBuilder();
        builder.addWeChat();
        builder.addWeChatMoments();
        builder.addWeChatFavorites();
        builder.addWework();
        List<LSShareDialogItemModel> items = builder.getShareToList();
        LSShareDialog.show(activity, items, shareArgument);
    }

    /**
     * 获取默认的方法回调
     */
    public static MethodChannel.Result getDefaultResult() {
        // Returns a fresh callback whose success, error and notImplemented bodies are all empty,
        // so every channel outcome is ignored.
        return new MethodChannel.Result() {
            @Override
            public void success(Object result) {

            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        };
    }

}
