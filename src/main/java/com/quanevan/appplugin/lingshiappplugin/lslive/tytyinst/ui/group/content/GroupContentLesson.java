/*
 * Supplies the courseware (lesson) behaviour for a group's shared-content grid. It fixes the media
 * and folder types used to query the list. It opens a book picker to add lessons to the group,
 * binds each grid cell and routes taps through onClickContent, which branches on lock state,
 * folder and content type. clickMoreIcon builds a function dialog whose actions open the share in
 * different viewer modes. The list owner should call setContentList so that finished opens and
 * unlocks can reload the list, and release clears the activity reference.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.StockSubviewHost;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AgcResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAgcContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eFolderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonCover;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SplitActivityBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iListRefreshListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookOpenerManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.SharedMediaGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.ClassFolderMaterialActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.ManageBooksUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.OpenLessonFuncDialogUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonShareToGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

public class GroupContentLesson implements iGroupContent {

    /**
     * Host activity used for every launch, dialog and inflater; it is set to null by release, so
     * calls made after release receive a null activity.
     */
    protected BaseActivity mActivity;
    protected SGroupInfo mGroupInfo;

    /**
     * Stack host that receives folder subviews when the content is not shown full screen.
     */
    protected StockSubviewHost mStockSubviewHost;
    protected iCloseSubview mCloseSubviewListener;
    /**
     * Chooses how a folder opens: true starts a separate activity, false pushes a subview onto
     * mStockSubviewHost.
     */
    protected boolean mIsFullScrren;
    /**
     * Optional list to refresh after a successful unlock or open; every use is null-checked, so
     * without setContentList nothing is reloaded.
     */
    protected iListRefreshListener<SShare> mContentList;

    /**
     * Convenience constructor that defaults to the non-full-screen mode, so folders open as pushed
     * subviews.
     */
    public GroupContentLesson(BaseActivity activity, SGroupInfo groupInfo, StockSubviewHost stockSubviewHost, iCloseSubview closeSubviewListener) {
        this(activity, groupInfo, stockSubviewHost, closeSubviewListener, false);
    }

    public GroupContentLesson(BaseActivity activity, SGroupInfo groupInfo, StockSubviewHost stockSubviewHost, iCloseSubview closeSubviewListener, boolean isFullScrren) {
        this.mActivity = activity;
        this.mGroupInfo = groupInfo;
        this.mStockSubviewHost = stockSubviewHost;
        this.mCloseSubviewListener = closeSubviewListener;
        this.mIsFullScrren = isFullScrren;
    }

    public void setContentList(iListRefreshListener<SShare> contentList) {
        this.mContentList = contentList;
    }

    /**
     * Query type sent when fetching this content list; the same value is passed when a folder
     * opens full screen.
     */
    @Override
    public eQueryMeidaType getMediaType() {
        return eQueryMeidaType.show_lesson_agc;
    }

    /**
     * Folder type used for courseware folders that belong to a group.
     */
    @Override
    public eFolderType getFolderType() {
        return eFolderType.group_courseware_folder;
    }

    @Override
    public void addContent(final iAsyncCallListener listener) {
        // Dubbing and public-content availability in the picker parameters follow the current
        // subject configuration; the other positional flags are fixed.
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter(
                false,true,true,false,true
        , false,Global.subjectConfig.hasDubbing(),Global.subjectConfig.hasPublicContent(),true);
        // Self-dubbing needs both the institution's dubbing flag and subject-level dubbing, so
        // either one being false hides it.
        parameter.hasSelfDubbing = Global.user.adInst.hasDubbing && (Global.subjectConfig.hasDubbing()) ;
        // The assignments from here to hasAestheticEduClassroom switch off a long set of book
        // categories, so the picker offers none of them when adding lessons to a group.
        parameter.hasNGbook = false;
        parameter.hasAmuseLearnBook = false;
        parameter.hasLoveWithWord = false;
        parameter.hasAiReadTogether = false;
        parameter.hasArtKnowledge = false;
        parameter.hasCalligraphyAppreciation = false;
        parameter.hasCompanionTraining = false;
        parameter.hasSynchronousWord = false;
        parameter.hasBigCat = false;
        parameter.HaiMaKnight = false;
        parameter.hasAttainment = false;
        parameter.isShowChimpionWithTaskType = false;
        parameter.isShowHashulalaWithTaskType = false;
        parameter.hasHardPenCalligraphy = false;
        parameter.hasSoftPenCalligraphy = false;
        parameter.hasChineseAndEnglishScripts = false;
        parameter.hasDramaAppreciation = false;
        parameter.hasDramaGradingTextbooks = false;
        parameter.hasAestheticEduClassroom = false;
        // Opens the picker with a share-to-group creator for this group's id and title. The result
        // listener turns the activity result into a boolean, so RESULT_OK gives onFinish(true),
        // and a cancel or any other code gives onFinish(false).
        SelectBookActivity_H.startAddContent(mActivity, SelectLessonShareToGroup.creator(
                mGroupInfo.id,
                mGroupInfo.title, ""), parameter,true, false, true, new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                listener.onFinish(Activity.RESULT_OK == resultCode);
            }
        });

    }

    @Override
    public void onClickContent(final SShare share) {

        // Locked shares go to unlock selection instead of opening; after a successful unlock the
        // list is reloaded so that the item shows as unlocked.
        if (share.isLock) {
            BookOpenerManager.selectUnLockType(mActivity, share, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    if (success && null != mContentList) {
                        mContentList.reloadData();
                    }
                }
            });
        } else {
            if (null != share && share.isFolder()) {
                // Folders open their contents either as a full-screen activity or as a pushed
                // subview. The subview uses a GroupFolderLesson for the same group as its content
                // provider and forwards the close listener.
                if (mIsFullScrren) {
                    ClassFolderMaterialActivity_H.start(mActivity, share.snapshotUrl, share.title, share.mediaId, eQueryMeidaType.show_lesson_agc, mGroupInfo);
                } else {
                    ClassFolderMetrilSubview folderMaterialVC = new ClassFolderMetrilSubview(mActivity, share.snapshotUrl, share.mediaId, new GroupFolderLesson(mActivity, mGroupInfo), mCloseSubviewListener, share.title,false,null);
                    mStockSubviewHost.push(folderMaterialVC);
                }
            } else {
                // Reentry guard against opening twice from rapid taps: if enter refuses, the tap
                // is dropped. Every path below must call leave, either at once (shows, dubbing) or
                // in the open callback, or later taps stay blocked.
                if (!Global.common.reentryChecker.enter(this)) {
                    return;
                }
                // shows and dubbing are not opened from this list
                if (eContentType.EduShow == share.contentType || eContentType.AgcShow == share.contentType) {
                    Global.common.reentryChecker.leave(GroupContentLesson.this);
                }else {
                    // Dubbing items are not opened from this list either, so the guard is released
                    // immediately.
                    if (share.contentType == eContentType.Dubbing) {
                        Global.common.reentryChecker.leave(GroupContentLesson.this);
                    }else {
                        // Audio books open in plain play mode with no recording load, using
                        // eOpenType.play.
                        if (share.bookType == eBookType.audio) {
                            BookViewUtils.openShare(BookUtils.getSafeServiceParam(share.domain, share.serverId), mActivity, share
                                    , eLoadStoryType.noRecord, eBVShowType.Play, eOpenType.play, new iAsyncCallListener() {

                                        @Override
                                        public void onFinish(boolean success) {
                                            // The guard is left before the reload, whether the
                                            // open succeeded or failed.
                                            Global.common.reentryChecker.leave(GroupContentLesson.this);
                                            if (success && null != mContentList) {
                                                mContentList.reloadData();
                                            }
                                        }
                                    });
                        }else {
                            // Marks the share recordable for any content type except Agc before it
                            // reaches the viewer, so an Agc lesson sets isCanRecord to false and
                            // an EduShow-like type would set it to true.
                            share.isCanRecord = share.contentType != eContentType.Agc;
                            // Video-dubbing books open in the dubbing viewer; every other book
                            // type opens in Play mode, loading the lesson's recording state.
                            eBVShowType showType = share.bookType == eBookType.dubbing_video?eBVShowType.VideoDubbing:eBVShowType.Play;
                            BookViewUtils.openShare(BookUtils.getSafeServiceParam(share.domain, share.serverId), mActivity, share
                                    , eLoadStoryType.lessonRecord, showType, null, new iAsyncCallListener() {

                                        @Override
                                        public void onFinish(boolean success) {
                                            Global.common.reentryChecker.leave(GroupContentLesson.this);
                                            if (success && null != mContentList) {
                                                mContentList.reloadData();
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    private void playAgc(final SShare share, SAgcContent content) {

    }

    @Override
    public String getContentName() {
        return SkinResourcesUtils.getString(R.string.message_tst_courseware);
    }

    @Override
    public View createCellView(ViewGroup parent) {
        return SharedMediaGridCell.createView(mActivity.getLayoutInflater(), parent);
    }

    @Override
    public Class<?> getCellClass() {
        return SharedMediaGridCell.class;
    }

    @Override
    public void updateCellView(final int itemIndex, View convertView, final SShare share) {

        // Expects the view tag to hold the SharedMediaGridCell holder; any other tag makes the
        // cast throw ClassCastException.
        SharedMediaGridCell gridCell = (SharedMediaGridCell) convertView.getTag();
        gridCell.mLockedView.setVisibility(share.isLock ? View.VISIBLE : View.INVISIBLE);
        // The lock overlay forwards its clicks to onClickContent, which starts unlock selection
        // for locked shares.
        gridCell.mLockedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickContent(share);
            }
        });
        gridCell.title.setText(share.title);
        gridCell.showEvaluateFlag(share);

        // The default label colour and text come from the content and book type. Folders then
        // override this with yellow and the folder label, and courseware groups with red and their
        // own label. The folder check wins when both apply.
        int resId = com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils.getContentFlag(share.contentType, share.bookType);
        String value = com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils.getContentFlagString(share.contentType, share.bookType);
        if (share.isFolder()) {
            resId = R.color.ls_color_book_label_yellow;
            value = SkinResourcesUtils.getString(R.string.description_wjj);
        } else if (share.isCoursewareGroup()) {
            resId = R.color.ls_color_book_label_red;
            value = SkinResourcesUtils.getString(R.string.description_kjj);
        }

        // Under auto-layout adjustment the label gets a scaled fixed size of 75 by 50. The new
        // params, with a left margin of 8, are applied only when the cell sits inside a
        // SplitActivityBase; otherwise the layout is left as it was.
        if (AutoUtils.isAdjust()) {
            RelativeLayout.LayoutParams layoutParams = new AutoRelativeLayout.LayoutParams(
                    Global.var.scale.size().scaleX(75),
                    Global.var.scale.size().scaleX(50)
            );
            if (gridCell.flagViw != null) {
                if (gridCell.flagViw.getContext() instanceof  SplitActivityBase) {
                    layoutParams.setMargins(Global.var.scale.margin().scaleX(8), 0, 0, 0);
                    gridCell.flagViw.setLayoutParams(layoutParams);
                }
            }
        }
        gridCell.flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(resId));
        if (gridCell.flagViw != null) {
            gridCell.flagViw.setText(value);
            // The label shows for folders, or when a colour resource was found. For example, a
            // non-folder item whose getContentFlag returns 0 hides the label with GONE.
            gridCell.flagViw.setVisibility(((share.isFolder() || resId != 0)) ? View.VISIBLE : View.GONE);
        }

        // Cover loading follows the same precedence as the label: the folder cover with a folder
        // placeholder, then the courseware group cover, then the cell's normal photo update.
        if (share.isFolder()) {
            Global.imageLoader.displayFolderCove(share.snapshotUrl, gridCell.photo, R.drawable.ls_img_cover_folder_icon);
        } else if (share.isCoursewareGroup()) {
            Global.imageLoader.displayCoursewareGroupCover(share.snapshotUrl, gridCell.photo);
        } else {
            gridCell.updatePhoto(share.snapshotUrl);
        }
    }

    @Override
    public void showIndexView(final int itemIndex, View convertView, final boolean showFlag) {

        SharedMediaGridCell gridCell = (SharedMediaGridCell) convertView.getTag();
        // Shows or hides the index badge; the text shows itemIndex as passed, with no offset
        // added.
        gridCell.indexView.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        gridCell.indexView.setText(String.valueOf(itemIndex));
    }


    /**
     * Locked shares start unlock selection without reloading the list afterwards. Unlocked shares
     * go through onClickContent, which applies the same lock check again.
     */
    public void openStory(View view, final SShare share) {
        if(share.isLock){
            BookOpenerManager.selectUnLockType(mActivity, share, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {

                }
            });
        }else {
            onClickContent(share);
        }
    }

    public void clickMoreIcon(View view, final SShare share) {
        // Window coordinates of the tapped icon, used as the x and y where the function dialog is
        // placed.
        final int[] menuLocation = new int[2];
        view.getLocationInWindow(menuLocation);
        final BVStoryBook bvStoryBook = BookManager.getBVStoryBook(share);
        // Recording playback is offered according to the share and whether the subject grants AGC
        // speech to a member. Every action flag below except exam, play video and dubbing depends
        // on this.
        boolean hasRecord = share.showPlayRecord(Global.subjectConfig.isMeHasAgcSpeech()&&Global.user.amIMember());
        // Reading is allowed before download, or after download only when the book has pictures.
        boolean canRead = hasRecord && (!bvStoryBook.isDownloaded() || bvStoryBook.hasPictures());
        // Teachers, like members with recording work, still need hasRecord and a recordable book.
        boolean canRecord = hasRecord && (!bvStoryBook.isDownloaded() || bvStoryBook.canUserRecord())
                && !(Global.subjectConfig.isSpeechClass()
                && share.contentType == eContentType.Agc) && ((Global.subjectConfig.hasRecordingWork&&Global.user.amIMember()) || Global.user.amITeacher());

        // Exam, video play and dubbing availability are each taken directly from the share and
        // book.
        boolean canExam = share.showExam();
        boolean canPlayVideo = BookManager.showPlay(share, bvStoryBook);
        boolean canDubbing = BookManager.showDubbing(share, bvStoryBook);
        // The five flags decide which entries the dialog shows. The dialog is anchored at the icon
        // position with a scaled width of 227 and height of 367.
        final OpenLessonFuncDialogUtil openLesanAlterUtil = new OpenLessonFuncDialogUtil(canRead, canRecord, canExam, canPlayVideo, canDubbing);
        openLesanAlterUtil.getLessonFuncDialog(mActivity, R.layout.dialog_select_function, menuLocation[0], menuLocation[1]
                , Global.var.scale.size().scaleX(227),
                Global.var.scale.padding().scaleY(367));

        // One service parameter is resolved from the share's domain and server id and shared by
        // every dialog action.
        final ServiceParam safeServiceParam = BookUtils.getSafeServiceParam(share.domain, share.serverId);
        openLesanAlterUtil.setSelectReadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLesanAlterUtil.dismiss();
                onClickContent(share);
            }
        }).setSelectRecordListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLesanAlterUtil.dismiss();

                // Checks again at click time that a downloaded book still allows user recording,
                // and does nothing if it does not.
                if (bvStoryBook.isDownloaded() && !bvStoryBook.canUserRecord()) {
                    return;
                }

                BookViewUtils.openShare(safeServiceParam, mActivity, share
                        , eLoadStoryType.noRecord, eBVShowType.Record,null, new iAsyncCallListener() {

                            @Override
                            public void onFinish(boolean success) {
                                if (success && null != mContentList) {
                                    mContentList.reloadData();
                                }
                            }
                        });
            }
        }).setSelectExamListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLesanAlterUtil.dismiss();
                // Exam opens in Record show mode with the exam open type, and no reload follows.
                BookViewUtils.openShare(safeServiceParam, mActivity, share
                        , eLoadStoryType.noRecord, eBVShowType.Record,eOpenType.exam, new iAsyncCallListener() {

                            @Override
                            public void onFinish(boolean success) {

                            }
                        });
            }
        }).setSelectPlayVideoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLesanAlterUtil.dismiss();
                // Video playback also uses Record show mode, and differs from exam only in passing
                // eOpenType.play.
                BookViewUtils.openShare(safeServiceParam, mActivity, share
                        , eLoadStoryType.noRecord, eBVShowType.Record,eOpenType.play, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {

                            }
                        });
            }
        }).setSelectDubbingListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLesanAlterUtil.dismiss();
                BookViewUtils.openShare(safeServiceParam, mActivity, share
                        , eLoadStoryType.noRecord, eBVShowType.VideoDubbing,null, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {

                            }
                        });
            }
        }). setSelectPractiseListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // For Agc content the practice entry first fetches the AGC content from the
                // service. A response with no exception and a non-null body is handed to playAgc;
                // otherwise the response checker is given the result and the exception.
                if (share.contentType == eContentType.Agc) {
                    DCPService.agcService.getAgcFromAgc(safeServiceParam, share.mediaId, share.contentType, new onServiceListener<AgcResponse>() {
                        @Override
                        public void onFinish(AgcResponse returnData, Exception ex) {
                            if (null == ex && null != returnData) {
                                playAgc(share, returnData.content);
                            } else {
                                ServiceUtils.checkRequestServiceResponse(mActivity, returnData, ex);
                            }
                        }
                    });
                } else {
                    // When the existing book cannot judge completion, a fresh BVStoryBook is built
                    // from a LessonCover of the share, keeping the original service parameter and
                    // loading with noRecord. bTry is passed along, so the practice check knows
                    // which case applies.
                    BVStoryBook bvStoryBook1 = bvStoryBook;
                    boolean bTry = bvStoryBook1.canJudgeSmtDone();
                    if (!bTry) {
                        LessonCover lessonCover = new LessonCover(share);
                        bvStoryBook1 = new BVStoryBook(bvStoryBook1.getServiceParam(), lessonCover, share.contentType, null, eLoadStoryType.noRecord, null, false);
                    }
                    ManageBooksUtil.clickPractiseCheckNow(mActivity, bvStoryBook1, share.mediaId, share.lessonId, bTry, new ActivityForResult.ResultListener() {
                        @Override
                        public void onActivityForResult(int resultCode, Intent data) {

                        }
                    });
                }


            }
        }).show();

    }


    /**
     * Decides whether the more icon appears by computing the same kinds of flags as clickMoreIcon.
     * Here recording also qualifies for a speech class when the content is not Agc, and practice
     * counts only when the subject has practice, the user is not a teacher and the material is not
     * sync material. Dubbing is passed as false.
     */
    public boolean showMoreIcon(SShare data) {
        BVStoryBook bvStoryBook = BookManager.getBVStoryBook(data);
        boolean hasRecord = data.showPlayRecord(Global.subjectConfig.isMeHasAgcSpeech()&&Global.user.amIMember());
        boolean canRead = hasRecord && (!bvStoryBook.isDownloaded() || bvStoryBook.hasPictures());
        boolean canRecord = hasRecord && (!bvStoryBook.isDownloaded() || bvStoryBook.canUserRecord())
                && ((Global.subjectConfig.hasRecordingWork&&Global.user.amIMember()) || Global.user.amITeacher()
                || Global.subjectConfig.isSpeechClass() && data.contentType != eContentType.Agc);

        boolean canExam = data.showExam();
        boolean canPlayVideo = BookManager.showPlay(data, bvStoryBook);
       return BookViewUtils.canSelect(canRead, canRecord, canPlayVideo, canExam,false, Global.subjectConfig.hasPractice && !Global.user.amITeacher()&&!Global.subjectConfig.isSyncMaterial);
    }

    /**
     * Only the activity reference is cleared; the group info, host, listeners and content list
     * stay set.
     */
    @Override
    public void release() {
        mActivity = null;
    }
}
