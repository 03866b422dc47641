/*
 * Gathers the lessons and shares a user picks in the media-selection screens into a Parameter, and
 * passes shares to InstGlobal.var.selectAudioManager. The Parameter is both the creator handed to
 * activities and the selection state: its create builds a listener over that same Parameter.
 * onSelectMedia and onSelectShareBook turn their input into a SelectBookParameter for
 * onSelectBook. onSelectBook then fetches a single-lesson media directly, adds Agc or EduLesson
 * content as a share, or opens SelectLessonsActivity and reads the result back through DataHolder.
 * Every boolean onSelect method here returns false and reports its real outcome through the
 * listener it is given.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.MLoadingDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.app.InstGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectBookParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectSharesListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.MyRecentUseRequester;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listener for the selection screens that builds a play list; its state lives in mParameter, which
 * can be replaced by resultFromIntent or created in onSelectBook.
 */
public class SelectLessonsAddToPlayerlist implements iSelectContentListener, iSelectMediaListener, iSelectLessonListener, iSelectSharesListener {
    /**
     * DataHolder key under which resultToIntent stores the Parameter and resultFromIntent reads it
     * back, so the two calls must use the same key across the activity hop.
     */
    public static final String Add_To_Player_list = "AddToPlayerlist";
    private Parameter mParameter;

    @Override
    public void resultFromIntent(Intent data) {
        // Replaces the current Parameter with the one stored in DataHolder; the data Intent itself
        // is not read.
        mParameter = (Parameter) DataHolder.getInstance().getData(Add_To_Player_list);
    }

    @Override
    public void resultToIntent(Intent data) {
        DataHolder.getInstance().saveData(Add_To_Player_list, mParameter);
    }

    @Override
    public boolean batchSubmit() {
        // Reports the flag given to creator(batchSubmit), or false when the Parameter was created
        // inside onSelectBook.
        return mParameter.batchSubmit;
    }

    /**
     * Returns a fresh Parameter rather than a listener; the listener is built later when the
     * activity calls create on it.
     */
    public static iActivityListenerCreator<iSelectLessonListener> creator(boolean batchSubmit) {
        return new Parameter(batchSubmit);
    }

    /**
     * Private so that only Parameter.create builds instances, which ties each listener to the
     * Parameter that created it.
     */
    private SelectLessonsAddToPlayerlist(ActivityForResult activity, Parameter parameter) {
        mParameter = parameter;
        mActivityForResult = activity;
    }

    /**
     * Selection state shared between the listener and the activities it opens; it also acts as the
     * factory for the listener.
     */
    public static class Parameter implements iActivityListenerCreator<iSelectLessonListener> {
        /**
         * Keyed by lessonId, with pick order kept by LinkedHashMap. Putting an id again replaces
         * the lesson but keeps its first position.
         */
        public LinkedHashMap<String, SSimpleLesson> mLessons = new LinkedHashMap<>();
        /**
         * Plain list, so it can hold the same share twice. The toggle in selectLesson depends on
         * SShare equality to find an existing entry.
         */
        public ArrayList<SShare> mShares = new ArrayList<>();

        /**
         * Package-private and set only in the constructor; batchSubmit() reads it.
         */
        boolean batchSubmit;

        public Parameter(boolean batchSubmit) {
            this.batchSubmit = batchSubmit;
        }

        @Override
        public iSelectLessonListener create(ActivityForResult activity) {
            return new SelectLessonsAddToPlayerlist(activity, this);
        }

        public LinkedHashMap<String, SSimpleLesson> getAllSelectedMap() {
            return mLessons;
        }


        public String bookId;
        public String bookTitle;
        /**
         * Filled once from BookUtils when the Parameter is constructed.
         */
        public ServiceParam serviceParam = BookUtils.getDefaultServiceParam();

        //只记录总的 lessonCount
        public int mTotalLessons;

        /**
         * Lessons come first in pick order, then shares in list order. Example: two lessons and
         * one share give three papers, with the share last.
         */
        public List<Paper> toPapers() {
            List<Paper> papers = new ArrayList<>();
            if (!mLessons.isEmpty()) {
                for (Map.Entry<String, SSimpleLesson> entry : mLessons.entrySet()) {
                    papers.add(entry.getValue().toPaper());
                }
            }

            if (!mShares.isEmpty()) {
                for (SShare sShare : mShares) {
                    papers.add(sShare.toPaper());
                }
            }
            return papers;
        }
    }


    /**
     * Activity wrapper used for the context of toasts and dialogs, and for starting
     * SelectLessonsActivity with a result callback.
     */
    ActivityForResult mActivityForResult;


    /**
     * Returns null when no Parameter is set.
     */
    public LinkedHashMap<String, SSimpleLesson> getAllSelectedMap() {
        if (mParameter == null) {
            return null;
        }
        return mParameter.getAllSelectedMap();
    }

    @Override
    public boolean canMultiSelect() {
        return false;
    }

    @Override
    public void selectLessons(SSimpleLesson parentLession,int parentPosition) {
        // Same toggle as selectLesson; parentPosition is passed through unchanged.
        selectLesson( parentLession,parentPosition);
    }

    @Override
    public void selectLesson(SSimpleLesson lesson, int parentPosition) {
        // Agc lessons are stored as SShare copies holding only contentType, mediaId and title. A
        // second call with the same lesson removes the copy only if SShare equality matches a
        // freshly built one.
        if (lesson.getContentType() != null && lesson.getContentType() == eContentType.Agc) {
            SShare ssh = new SShare();
            ssh.contentType = lesson.getContentType();
            ssh.mediaId = lesson.mediaId;
            ssh.title = lesson.title;
            if (mParameter.mShares.contains(ssh)) {
                mParameter.mShares.remove(ssh);
            } else {
                mParameter.mShares.add(ssh);
            }
        } else {
            // Other lessons toggle by lessonId: the first call adds the lesson and the second
            // removes it.
            if (mParameter.mLessons.containsKey(lesson.lessonId)) {
                mParameter.mLessons.remove(lesson.lessonId);
            } else {
                mParameter.mLessons.put(lesson.lessonId, lesson);
            }
        }
    }

    public void clearAll() {
        mParameter.mShares.clear();
        mParameter.mLessons.clear();
    }

    /**
     * Drops only lessons whose ids are present; unknown ids are skipped and shares are left
     * untouched.
     */
    public void removeSelectedLessones(List<SSimpleLesson> lessons) {
        for (SSimpleLesson lesson : lessons) {
            if (mParameter.mLessons.containsKey(lesson.lessonId)) {
                mParameter.mLessons.remove(lesson.lessonId);
            }
        }
    }

    @Override
    public void canSelectLesson(SSimpleLesson lesson, int position, iAsyncCallListener parentProxy) {
        // Both branches apply the same rule: a lesson is selectable only if hasAudio or hasVideo
        // is set. Otherwise a toast is shown and parentProxy gets false, synchronously.
        if (lesson.getContentType() != null && lesson.getContentType().equals(eContentType.Agc)) {
            if (!lesson.hasAudio && !lesson.hasVideo) {
                ToastUtils.makeText(mActivityForResult.getActivity(), SkinResourcesUtils.getString(R.string.message_tst_gkwbbhypbntjdb), Toast.LENGTH_SHORT).show();
                parentProxy.onFinish(false);
            } else {
                parentProxy.onFinish(true);
            }
        } else {
            if (!lesson.hasAudio && !lesson.hasVideo) {
                ToastUtils.makeText(mActivityForResult.getActivity(), SkinResourcesUtils.getString(R.string.message_tst_gkwbbhypbntjdb), Toast.LENGTH_SHORT).show();
                parentProxy.onFinish(false);
            } else {
                parentProxy.onFinish(true);
            }
        }

    }

    @Override
    public boolean onSelectShare(SShare share, iAsyncCallListener listener) {
        // Dubbing shares are rejected with a long toast before any media flag is checked.
        if(share.contentType== eContentType.Dubbing){
            ToastUtils.toastLong(mActivityForResult.getActivity(),R.string.message_tst_gkwbbhypbntjdb);
            return false;
        }

        // EduShow and AgcShow pass without a media check. Every other type needs hasAudio or
        // hasVideo, or it is rejected with a toast.
        if (share.contentType == eContentType.EduShow || share.contentType == eContentType.AgcShow) {

        } else if (!share.hasAudio && !share.hasVideo) {
            ToastUtils.makeText(mActivityForResult.getActivity(), SkinResourcesUtils.getString(R.string.message_tst_gkwbbhypbntjdb), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Records the share locally before the manager call, without a duplicate check. A null
        // Parameter only skips this local record.
        if (mParameter != null && mParameter.mShares != null) {
            mParameter.mShares.add(share);
        }
        // The caller's listener receives the manager's success flag. The method itself returns
        // false at once.
        InstGlobal.var.selectAudioManager.addShare(share, mActivityForResult.getActivity(), new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (listener != null) {
                    listener.onFinish(success);
                }
            }
        });

        return false;
    }

    @Override
    public boolean onSelectBook(SelectBookParameter param, iAsyncCallListener listener) {
        // A non-book media with exactly one lesson is fetched directly instead of opening the
        // picker. The request asks for offset 0 and a page of up to 20. Example: lessonCount 1
        // with bookType other than book takes this path.
        if (param.lessonCount == 1 && eBookType.book != param.bookType) {
            MLoadingDialog loadingDialog = new MLoadingDialog(mActivityForResult.getActivity());
            loadingDialog.show();
            DCPService.lessonService.lessonsOfMedia(param.serviceParam, 0, 20, param.mediaId, null, new onServiceListener<LessonResponse>() {
                @Override
                public void onFinish(final LessonResponse resp, Exception e) {
                    // Dismissed before the response is checked, so the dialog also closes on an
                    // error or a null response.
                    loadingDialog.dismiss();
                    // listener gets true only when the response holds exactly one lesson and it
                    // passes canSelectLesson. Otherwise listener gets false.
                    if (resp != null && resp.lessons != null && resp.lessons.size() == 1) {
                        // Position 0 is passed because only the single returned lesson is checked.
                        canSelectLesson(resp.lessons.get(0), 0, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {
                                if (success) {
                                    SSimpleLesson lesson = resp.lessons.get(0);
                                    if (mParameter == null) {
                                        // Created here with batchSubmit false when no Parameter
                                        // exists yet.
                                        mParameter = new Parameter(false);
                                    }
                                    mParameter.bookId = param.mediaId;
                                    mParameter.bookTitle = param.title;
                                    // Overwrites any earlier total with 1, matching the single
                                    // lesson added below.
                                    mParameter.mTotalLessons = 1;
                                    mParameter.mLessons.put(lesson.lessonId, lesson);
                                    listener.onFinish(true);
                                } else {
                                    listener.onFinish(false);
                                }
                            }
                        });
                    } else {
                        listener.onFinish(false);
                    }


                }
            });
            return false;
        }

        // Agc content is added as a share in two places: the local list, and selectAudioManager
        // through a separate toSShare call.
        if (param.contentType == eContentType.Agc) {  //时光分享
            if(mParameter!=null && mParameter.mShares!=null)
                mParameter.mShares.add(param.toSShare());

            InstGlobal.var.selectAudioManager.addShare(param.toSShare(), mActivityForResult.getActivity(), new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    if (listener != null) {
                        listener.onFinish(success);
                    }
                }
            });

            return false;
        } else if (param.contentType == eContentType.EduLesson) { //课程单
            // Handled the same way as Agc: a local share record plus a manager add that reports
            // success to the listener.
            if(mParameter!=null && mParameter.mShares!=null)
                mParameter.mShares.add(param.toSShare());

            InstGlobal.var.selectAudioManager.addShare(param.toSShare(), mActivityForResult.getActivity(), new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    if (listener != null) {
                        listener.onFinish(success);
                    }
                }
            });
            return false;
        } else {
            // Any other content opens SelectLessonsActivity. It receives the mediaId, the optional
            // voice assess type as a string, the listenTrain origin, and this Parameter as the
            // creator extra.
            Intent i = new Intent(mActivityForResult.getActivity(), SelectLessonsActivity.class);
            i.putExtra("mediaId", param.mediaId);
            if (param.voiceAssessType != null) {
                i.putExtra("kVoiceAssessType", String.valueOf(param.voiceAssessType));
            }
            i.putExtra("kActiveOrigin", eActiveOrigin.listenTrain);

            i.putExtra("kActivityLisstenerCreator", this.mParameter);
            i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

            // Book id and title are set before the picker opens, so the Parameter it receives
            // already names the book. This path assumes mParameter is not null.
            this.mParameter.bookId = param.mediaId;
            this.mParameter.bookTitle = param.title;
            mActivityForResult.startActivityForResult(i, new ActivityForResult.ResultListener() {
                @Override
                public void onActivityForResult(int resultCode, Intent data) {
                    // On RESULT_OK the Parameter is reloaded from DataHolder and the media is
                    // recorded as recently used. The listener gets true only for RESULT_OK.
                    if (resultCode == Activity.RESULT_OK) {
                        resultFromIntent(data);
                        MyRecentUseRequester.recordRecent(param.mediaId, param.contentType);
                    }
                    listener.onFinish(resultCode == Activity.RESULT_OK);
                }
            });
        }

        return false;
    }

    /**
     * True when the lesson is null or both URLs are null or empty. Example: audioUrl "" with
     * videoUrl null gives true, while a non-empty videoUrl alone gives false.
     */
    public boolean hasNoAudio(SSimpleLesson lesson) {
        if (lesson == null || ((lesson.audioUrl == null || lesson.audioUrl.isEmpty()) && (lesson.videoUrl == null || lesson.videoUrl.isEmpty()))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onSelectMedia(SMedia media, iAsyncCallListener listener) {
        // Media picks go through the same routing as book picks, so a single-lesson media is
        // fetched directly.
        SelectBookParameter param = SelectBookParameter.createParameter(media);
        return onSelectBook(param, listener);
    }


    @Override
    public void resetSelect() {
    }

    @Override
    public void setPageable(boolean pageable) {

    }

    @Override
    public void setCheckedPages(Map<String, List<LessonAssets>> map) {

    }

    /**
     * Returns null; no select type is offered.
     */
    @Override
    public eShowSelectType showSelectType() {
        return null;
    }

    @Override
    public boolean canSelectType() {
        return false;
    }

    @Override
    public boolean isAfterSelectedFinish() {
        return false;
    }

    /**
     * Always true, in contrast to the fixed false answers above.
     */
    @Override
    public boolean selectAll() {
        return true;
    }


    @Override
    public void onSelectLesson(SSimpleLesson lesson, SelectType tag, int position, int lessonCount, iAsyncCallListener parentProxy) {
        // Overwrites the stored total with the caller's count and adds the lesson without
        // toggling, so repeated calls keep it selected.
        this.mParameter.mTotalLessons = lessonCount;
        this.mParameter.mLessons.put(lesson.lessonId, lesson);
        parentProxy.onFinish(true);
    }

    @Override
    public void onSelectLessons(List<SSimpleLesson> newCheckedLessons, int lessonCount, iAsyncCallListener parentProxy) {
        // Adds or replaces each lesson by id while keeping earlier selections; the total is
        // replaced by lessonCount.
        this.mParameter.mTotalLessons = lessonCount;
        for (SSimpleLesson lesson : newCheckedLessons) {
            this.mParameter.mLessons.put(lesson.lessonId, lesson);
        }
        parentProxy.onFinish(true);
    }

    @Override
    public void onSelectShares(List<SShare> shares, iAsyncCallListener listener) {
        // Local shares are cleared and the new list goes only to selectAudioManager, so mShares is
        // empty after this call.
        this.mParameter.mShares.clear();
        if (shares != null) {
            InstGlobal.var.selectAudioManager.addShares(shares, mActivityForResult.getActivity());
        }
    }

    @Override
    public boolean onSelectShareBook(SShare share, iAsyncCallListener listener) {
        // Checks run in order: AgcShow, then the dubbing_video book type (rejected with its own
        // message), then EduShow, then Agc. Because AgcShow is checked first, an AgcShow share
        // with a dubbing_video book type still reaches onSelectShare.
        if (share.contentType == eContentType.AgcShow) {
            return onSelectShare(share, listener);
        } else if (share.bookType == eBookType.dubbing_video) {
            ToastUtils.makeText(mActivityForResult.getActivity(), SkinResourcesUtils.getString(R.string.message_tst_pykjzntjws), Toast.LENGTH_SHORT).show();
            return false;
        } else if (share.contentType == eContentType.EduShow) {
            return onSelectShare(share, listener);
        } else if (share.contentType == eContentType.Agc) {
            if (!share.hasAudio && !share.hasVideo) {
                ToastUtils.makeText(mActivityForResult.getActivity(), SkinResourcesUtils.getString(R.string.message_tst_gkwbbhypbntjdb), Toast.LENGTH_SHORT).show();
                return false;
            }


            // An Agc share that has audio or video continues to onSelectBook, the same as the
            // default path below.
            SelectBookParameter parameter = SelectBookParameter.createParameter(share);
            return onSelectBook(parameter, listener);
        }
        SelectBookParameter parameter = SelectBookParameter.createParameter(share);
        return onSelectBook(parameter, listener);
    }
}
