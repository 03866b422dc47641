/*
 * Supplies the courseware folder of a group to a shared group content list. It gives the tab's
 * name and the media and folder types to query, builds and fills grid cells, and decides what a
 * tap on a cell or its more icon does. A tap either opens the share at once through
 * onClickContent, or shows a function dialog whose buttons each call BookViewUtils.openShare with
 * a different show mode. The constructor sets the activity and group; setContentList supplies the
 * list to reload after a recording. release clears the activity, so no cell or tap handling may
 * run after it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonCover;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SplitActivityBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iListRefreshListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.SharedMediaGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.ManageBooksUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.OpenLessonFuncDialogUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonShareToGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter;

/**
 * Keeps no state per cell; every cell and every tap works only from the SShare passed in, plus
 * global user and subject config.
 */
public class GroupFolderLesson implements iGroupFolderContent {

    /**
     * Used to inflate cells, anchor dialogs and launch screens; after release it is null, so
     * createCellView would then throw a NullPointerException.
     */
    public BaseActivity mBaseActivity;

    /**
     * Group that owns this folder; addContent tags new lessons with its id and title, and
     * getGroupInfo returns it.
     */
    private SGroupInfo mGroupInfo;
    /**
     * Optional list that is reloaded after a successful recording started from clickMoreIcon; it
     * may stay null, which is checked before use.
     */
    protected iListRefreshListener<SShare> mContentList;

    /**
     * Both references are stored as given; nothing is loaded until cells are built or tapped.
     */
    public GroupFolderLesson(BaseActivity baseActivity, SGroupInfo groupInfo) {
        this.mBaseActivity = baseActivity;
        this.mGroupInfo = groupInfo;
    }

    @Override
    public String getConttentName() {
        // Tab label, looked up through SkinResourcesUtils like the other strings and colours in
        // this class.
        return SkinResourcesUtils.getString(R.string.message_tst_courseware);
    }

    @Override
    public eQueryMeidaType getMediaType() {
        return eQueryMeidaType.show_lesson_agc;
    }

    @Override
    public eFolderType getFolderType() {
        return eFolderType.group_courseware_folder;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // The cell's view holder must end up as the view's tag, because updateCellView and
        // showIndexView cast getTag() to SharedMediaGridCell.
        return SharedMediaGridCell.createView(this.mBaseActivity.getLayoutInflater(),parent);
    }

    @Override
    public void updateCellView(int position, View convertView, SShare item) {
        // A view built by another cell class would fail this cast with a ClassCastException.
        SharedMediaGridCell cell = (SharedMediaGridCell) convertView.getTag();
        cell.title.setText(item.title);
        cell.showEvaluateFlag(item);

        int flagColorRes= BookUtils.getContentFlag(item.contentType, item.bookType);
        String flagText = BookUtils.getContentFlagString(item.contentType, item.bookType);
        if (item.isFolder()){
            flagColorRes= R.color.ls_color_book_label_yellow;
            flagText = SkinResourcesUtils.getString(R.string.description_wjj);
        }

        // With auto adjustment on, the flag gets a fixed size of 75 by 50 scaled units and a left
        // margin of 8 inside a SplitActivityBase or 5 elsewhere. This replaces the layout's own
        // params on every bind.
        if (AutoUtils.isAdjust()) {
            //手动修改 flagView 的 大小、间距
            AutoRelativeLayout.LayoutParams flagSp = new AutoRelativeLayout.LayoutParams(Global.var.scale.size().scaleX(75), Global.var.scale.size().scaleX(50));
            if ( cell.flagViw.getContext() instanceof SplitActivityBase){
                flagSp.setMargins(Global.var.scale.margin().scaleX(8), 0, 0, 0);
            }else{
                flagSp.setMargins(Global.var.scale.margin().scaleX(5), 0, 0, 0);
            }
            cell.flagViw.setLayoutParams(flagSp);
        }

        // Visibility is set on both branches because recycled views may carry the state of another
        // item.
        if(showMoreIcon(item)){
            cell.moreIcon.setVisibility(View.VISIBLE);
        }else{
            cell.moreIcon.setVisibility(View.GONE);
        }

        cell.flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(flagColorRes));
        cell.flagViw.setText(flagText);
        // Folders always show the flag. Other items show it only when the colour resource is
        // non-zero, so a plain item whose content flag is 0 hides it.
        cell.flagViw.setVisibility(item.isFolder()?View.VISIBLE:(flagColorRes==0 ? View.GONE : View.VISIBLE));

        // Folder covers go through the folder-cover loader with the folder icon as fallback; other
        // items load their snapshot through the cell.
        if (item.isFolder()) {
            Global.imageLoader.displayFolderCove(item.snapshotUrl, cell.photo, R.drawable.ls_img_cover_folder_icon);
        } else {
            cell.updatePhoto(item.snapshotUrl);
        }
    }

    /**
     * Decides whether a cell shows its more icon. It computes each option flag from the item, its
     * story book and the global subject and user config, then asks BookViewUtils.canSelect whether
     * they call for a chooser. In a portrait app the icon never shows.
     */
    public boolean showMoreIcon(SShare item){
        BVStoryBook bvStoryBook = BookManager.getBVStoryBook(item);

        // One flag gates both pictures and recording. Its argument is true only when the subject
        // has agc speech and the user is a member.
        boolean showPlayRecord = item.showPlayRecord(Global.subjectConfig.isMeHasAgcSpeech() && Global.user.amIMember());
        boolean canShowPicture = showPlayRecord;
        if (canShowPicture){
            // A book that is not downloaded yet passes; a downloaded one must have pictures.
            canShowPicture = (!bvStoryBook.isDownloaded() || bvStoryBook.hasPictures());
        }
        boolean canRecord = showPlayRecord;
        if (canRecord){
            // Since && binds tighter than ||, the last part reads (hasRecordingWork && member) ||
            // teacher || (speech class && not Agc). For example, a teacher passes whatever the
            // subject flags, as long as showPlayRecord and the download check pass.
            canRecord = (!bvStoryBook.isDownloaded() || bvStoryBook.canUserRecord()) && (Global.subjectConfig.hasRecordingWork && Global.user.amIMember() || Global.user.amITeacher() || Global.subjectConfig.isSpeechClass() && item.contentType != eContentType.Agc);
        }
        boolean canExam = item.showExam();
        boolean canPlayVideo = BookManager.showPlay(item,bvStoryBook);
        boolean canDubbing =  BookManager.showDubbing(item,bvStoryBook);
        // Practise needs practice enabled, a non-teacher, a subject that is not sync material, and
        // no dubbing option. So a student offered dubbing gets no practise.
        boolean canPractise = Global.subjectConfig.hasPractice && !Global.user.amITeacher() && !Global.subjectConfig.isSyncMaterial && !canDubbing ;
        boolean canSelect = BookViewUtils.canSelect(canShowPicture, canRecord, canPlayVideo, canExam, canDubbing, canPractise);
        if ( Global.isPortraitApp() ) {
            canSelect = false;
        }
        return canSelect;
    }

    /**
     * Call before taps happen if recordings should refresh the list; without it, recording still
     * works but nothing reloads.
     */
    public void setContentList(iListRefreshListener<SShare> contentList) {
        this.mContentList = contentList;
    }

    /**
     * Handles a tap on the more icon. It recomputes the option flags at tap time, so they reflect
     * the current download state, then builds the function dialog anchored at the icon and wires
     * one handler per button. The dialog appears only after show() at the end of the chain.
     */
    public void clickMoreIcon(View view, SShare item){
        int[] pos = new int[2];
        // Window coordinates of the tapped view, used as the dialog's x and y anchor.
        view.getLocationInWindow(pos);
        BVStoryBook bvStoryBook = BookManager.getBVStoryBook(item);
        boolean showPlayRecord = item.showPlayRecord(Global.subjectConfig.isMeHasAgcSpeech() && Global.user.amIMember());
        boolean canShowPicture = showPlayRecord;
        if (canShowPicture) {
            canShowPicture =  (!bvStoryBook.isDownloaded() || bvStoryBook.hasPictures());
        }

        boolean canPlayVideo = BookManager.showPlay(item,bvStoryBook);
        boolean canRecord = showPlayRecord;
        if (canRecord) {
            canRecord =  (!bvStoryBook.isDownloaded() || bvStoryBook.canUserRecord());
        }

        boolean canExam = item.showExam();
        boolean canDubbing = BookManager.showDubbing(item,bvStoryBook);
        // Teachers, like members with recording work, still need showPlayRecord and the download
        // check.
        canRecord = ( canRecord && (!Global.subjectConfig.isSpeechClass() || item.contentType != eContentType.Agc )  && (Global.subjectConfig.hasRecordingWork && Global.user.amIMember() || Global.user.amITeacher()));
        // Unlike showMoreIcon, canRecord as narrowed above is false for an Agc item in a speech
        // class, and a speech class alone never grants it. The five flags, without practise, are
        // handed to the dialog helper.
        final OpenLessonFuncDialogUtil util = new OpenLessonFuncDialogUtil(canShowPicture, canRecord, canExam, canPlayVideo, canDubbing);
        util.getLessonFuncDialog(this.mBaseActivity, R.layout.dialog_select_function, pos[0], pos[1], Global.var.scale.size().scaleX(227), Global.var.scale.padding().scaleY(367));

        final SShare clickShare = item;
        final BVStoryBook story = bvStoryBook;

        // Built once from the item's domain and server id and shared by every button handler
        // below.
        final ServiceParam sp = com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils.getSafeServiceParam(clickShare.domain, clickShare.serverId);

        //查看作品
        util.setSelectReadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses the dialog before starting its action, so a second tap
                // cannot reach it.
                util.dismiss();
                onClickContent(item);
            }
        })
        //字母跟读
        .setSelectRecordListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.dismiss();
                // Repeats the record check at click time. A downloaded story that the user may not
                // record into is ignored without feedback.
                if (story.isDownloaded() && !story.canUserRecord()) {
                    return;
                }
                BookViewUtils.openShare(sp, mBaseActivity, item, eLoadStoryType.noRecord, eBVShowType.Record, null, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {
                        // Only a successful recording reloads the list, and only when a content
                        // list was set.
                        if (success && mContentList != null) {
                            mContentList.reloadData();
                        }
                    }
                });
            }
        })
                //点读训练
                .setSelectExamListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        util.dismiss();
                        // Exam uses the Record show type with the exam open type; the result is
                        // not used.
                        BookViewUtils.openShare(sp, mBaseActivity, item, eLoadStoryType.noRecord, eBVShowType.Record, eOpenType.exam, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {
                            }
                        });
                    }
                })
                //播放视频
                .setSelectPlayVideoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        util.dismiss();
                        // Video playback also uses the Record show type, but with the play open
                        // type.
                        BookViewUtils.openShare(sp, mBaseActivity, item, eLoadStoryType.noRecord, eBVShowType.Record, eOpenType.play, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {
                            }
                        });
                    }
                })
                //配音闯关
                .setSelectDubbingListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        util.dismiss();
                        // Dubbing is the only option here that opens in VideoDubbing mode, with no
                        // open type.
                        BookViewUtils.openShare(sp, mBaseActivity, item, eLoadStoryType.noRecord, eBVShowType.VideoDubbing, null, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {
                            }
                        });
                    }
                })
                //发灵石检测
                .setSelectPractiseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //agc 例外处理，需要单独判断
                        if (clickShare.contentType == eContentType.Agc){
                            // Agc items first fetch their agc content from the service. On success
                            // it goes to playAgc; otherwise the response and exception go to
                            // ServiceUtils.checkRequestServiceResponse with the activity.
                            DCPService.agcService.getAgcFromAgc(sp, clickShare.mediaId, clickShare.contentType, new onServiceListener<AgcResponse>() {
                                @Override
                                public void onFinish(AgcResponse agcResponse, Exception ex) {
                                    if(ex == null && agcResponse != null){
                                        playAgc(clickShare, agcResponse.content);
                                    }else {
                                        ServiceUtils.checkRequestServiceResponse(mBaseActivity, agcResponse, ex);
                                    }
                                }
                            });
                        }else {
                            // The cached story is kept when it can judge whether the task is done.
                            // Otherwise a fresh BVStoryBook is built from a LessonCover of the
                            // share and the same service param, and canJudgeSmtDone, now false, is
                            // passed on.
                            BVStoryBook newStory = story;
                            boolean canJudgeSmtDone = newStory.canJudgeSmtDone();
                            if (!canJudgeSmtDone) {
                                LessonCover lessonCover = new LessonCover(clickShare);
                                newStory = new BVStoryBook(story.getServiceParam(), lessonCover, clickShare.contentType, null, eLoadStoryType.noRecord, null, false);
                            }
                            ManageBooksUtil.clickPractiseCheckNow(mBaseActivity, newStory, clickShare.mediaId, clickShare.lessonId, canJudgeSmtDone, new ActivityForResult.ResultListener() {
                                @Override
                                public void onActivityForResult(int resultCode, Intent data) {
                                }
                            });
                        }
                    }
                })
                .show();
    }

    private void playAgc(SShare item, SAgcContent agcContent) {
    }

    /**
     * Opens a share directly. Every path past a successful enter calls leave, either at once for
     * show-type items or in the openShare callback, so each enter is paired with a leave.
     */
    @Override
    public void onClickContent(SShare item) {
        if(!Global.common.reentryChecker.enter(GroupFolderLesson.this)) return;
        // EduShow, AgcShow and Dubbing items are never opened from here, so the guard is released
        // straight away.
        if(item.contentType == eContentType.EduShow || item.contentType == eContentType.AgcShow || item.contentType == eContentType.Dubbing) {
            Global.common.reentryChecker.leave(GroupFolderLesson.this);
            return;
        }
        // Audio books open in Play mode with the play open type and no record loading. Other books
        // load the lesson record and pass no open type.
        if (item.bookType== eBookType.audio){
            BookViewUtils.openShare(com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils.getSafeServiceParam(item.domain,item.serverId), mBaseActivity, item,eLoadStoryType.noRecord , eBVShowType.Play, eOpenType.play, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    Global.common.reentryChecker.leave(GroupFolderLesson.this);
                }
            });
        }else
            BookViewUtils.openShare(com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils.getSafeServiceParam(item.domain,item.serverId), mBaseActivity, item,eLoadStoryType.lessonRecord , eBVShowType.Play, null, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    Global.common.reentryChecker.leave(GroupFolderLesson.this);
                }
            });
    }

    /**
     * Handles a tap on the cell itself. If canSelect reports no choice, or the app is portrait, it
     * falls through to onClickContent. Otherwise it shows the function dialog anchored at the
     * cell. Its rules are looser than showMoreIcon's: recording needs only showPlayRecord and the
     * download check, and practise only needs practice enabled and a non-teacher.
     */
    public void openStory(View convertView, SShare item) {
        BVStoryBook story = BookManager.getBVStoryBook(item);
        boolean showPlayRecord = item.showPlayRecord(Global.subjectConfig.isMeHasAgcSpeech() && Global.user.amIMember());
        boolean canShowPicture = showPlayRecord;
        if (canShowPicture) {
            canShowPicture =  (!story.isDownloaded() || story.hasPictures());
        }

        boolean canPlayVideo = BookManager.showPlay(item,story);
        boolean canRecord = showPlayRecord;
        if (canRecord) {
            canRecord =  (!story.isDownloaded() || story.canUserRecord());
        }

        boolean canExam = item.showExam();
        boolean canDubbing = BookManager.showDubbing(item,story);
        boolean canPractise = Global.subjectConfig.hasPractice && !Global.user.amITeacher();
        boolean canSelect = BookViewUtils.canSelect(canShowPicture, canRecord, canPlayVideo, canExam, canDubbing, canPractise);
        if ( Global.isPortraitApp() ) {
            canSelect = false;
        }
        if (!canSelect) {
            onClickContent(item);
            return;
        }

        int[] pos = new int[2];
        // The cell's window position anchors the dialog, as the icon's does in clickMoreIcon.
        convertView.getLocationInWindow(pos);

        final OpenLessonFuncDialogUtil util = new OpenLessonFuncDialogUtil(canShowPicture, canRecord, canExam, canPlayVideo, canDubbing);
        // Dialog size is 227 scaled units wide and 367 scaled units tall.
        util.getLessonFuncDialog(this.mBaseActivity, R.layout.dialog_select_function, pos[0], pos[1], Global.var.scale.size().scaleX(227), Global.var.scale.size().scaleY(367));

        //查看作品
        util.setSelectReadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.dismiss();
                onClickContent(item);
            }
        })
        //字母跟读
        .setSelectRecordListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.dismiss();
                // The same click-time record check as in clickMoreIcon. Here the result is not
                // used to reload the list.
                if (story.isDownloaded() && !story.canUserRecord()) {
                    return;
                }
                BookViewUtils.openShare(com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils.getSafeServiceParam(item.domain,item.serverId), mBaseActivity, item, eLoadStoryType.noRecord, eBVShowType.Record, null, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {

                    }
                });
            }
        })
        //点读训练
        .setSelectExamListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.dismiss();
                BookViewUtils.openShare(com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils.getSafeServiceParam(item.domain,item.serverId), mBaseActivity, item, eLoadStoryType.noRecord, eBVShowType.Record, eOpenType.exam, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {

                    }
                });
            }
        })
        //播放视频
        .setSelectPlayVideoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.dismiss();
                BookViewUtils.openShare(com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils.getSafeServiceParam(item.domain, item.serverId), mBaseActivity, item, eLoadStoryType.noRecord, eBVShowType.Record, eOpenType.play, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {

                    }
                });
            }
        })
        //配音闯关
        .setSelectDubbingListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.dismiss();
                BookViewUtils.openShare(com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils.getSafeServiceParam(item.domain, item.serverId), mBaseActivity, item, eLoadStoryType.noRecord, eBVShowType.VideoDubbing, null, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {

                    }
                });
            }
        })
        //发灵石检测
        .setSelectPractiseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same story substitution as in clickMoreIcon, but there is no separate Agc
                // branch: every content type goes straight to
                // ManageBooksUtil.clickPractiseCheckNow.
                BVStoryBook newStory = story;
                boolean canJudgeSmtDone = newStory.canJudgeSmtDone();
                if (!canJudgeSmtDone) {
                    LessonCover lessonCover = new LessonCover(item);
                    newStory = new BVStoryBook(story.getServiceParam(), lessonCover, item.contentType, null, eLoadStoryType.noRecord, null, false);
                }
                ManageBooksUtil.clickPractiseCheckNow(mBaseActivity, newStory, item.mediaId, item.lessonId, canJudgeSmtDone, new ActivityForResult.ResultListener() {
                    @Override
                    public void onActivityForResult(int resultCode, Intent data) {

                    }
                });
            }
        })
        .show();
    }

    @Override
    public Class<?> getCellClass() {
        // Must name the cell class that createCellView builds, since callers and the getTag casts
        // rely on it.
        return SharedMediaGridCell.class;
    }

    @Override
    public void release() {
        // Only the activity is cleared; the group info and content list stay referenced.
        mBaseActivity = null;
    }

    @Override
    public void addContent(String parentId, final iAsyncCallListener listener) {
        // The positional flags are fixed, except the two taken from the subject config, which
        // enable dubbing and public content only where the subject has them.
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter(false,
                true,true,false,true,false,Global.subjectConfig.hasDubbing(),Global.subjectConfig.hasPublicContent(),
                true);
        // Self dubbing needs dubbing both on the user's institution and on the subject.
        parameter.hasSelfDubbing = Global.user.adInst.hasDubbing && Global.subjectConfig.hasDubbing();

        // Each special book category is switched off in the picker parameters for this folder,
        // whatever the subject supports.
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
        //进阶训练；
        parameter.hasAttainment = false;
        parameter.isShowChimpionWithTaskType = false;
        parameter.isShowHashulalaWithTaskType = false;
        parameter.hasHardPenCalligraphy = false;
        parameter.hasSoftPenCalligraphy = false;
        parameter.hasChineseAndEnglishScripts = false;
        parameter.hasDramaAppreciation = false;
        parameter.hasDramaGradingTextbooks = false;
        parameter.hasAestheticEduClassroom = false;

        // The picker is created for this group's id and title and the given parentId. The
        // listener, which must not be null, receives true only for RESULT_OK; a cancel or any
        // other code gives false.
        SelectBookActivity_H.startAddContent(mBaseActivity, SelectLessonShareToGroup.creator(this.mGroupInfo.id,this.mGroupInfo.title,parentId), parameter, true, false, true, new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                listener.onFinish(Activity.RESULT_OK == resultCode);
            }
        });
    }

    @Override
    public void showIndexView(int position, View convertView, boolean showIndex) {
        // The index text is the raw position, so position 0 shows "0". The text is set even while
        // the view is hidden.
        SharedMediaGridCell cell = (SharedMediaGridCell) convertView.getTag();
        cell.indexView.setVisibility(showIndex?View.VISIBLE:View.GONE);
        cell.indexView.setText(String.valueOf(position));
    }

    @Override
    public SGroupInfo getGroupInfo() {
        // Returns the group passed to the constructor; it is never replaced.
        return this.mGroupInfo;
    }

}
