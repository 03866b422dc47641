/*
 * Drives a lesson and book picker: it decides which picked items are allowed, collects them into a
 * Parameter, and then either hands that Parameter back to the calling activity as its result or
 * shares the items to a group right away. The mode is fixed by whichever static creator built the
 * Parameter: group sharing (groupInfo), task assignment (taskSetting), audio listening
 * (mFromListenMusic), or a caller tag in from. Check methods report through an iAsyncCallListener
 * whether an item may be taken, and select methods add entries to paperList, sharesList or
 * coursewaresList or toggle them. Group sharing sends the chosen items one service call at a time.
 * Book choices may open a nested SelectLessonsActivity, and the Parameter it returns replaces the
 * current one.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ChaptersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SimpleLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.IShareOptionBatchListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectBookParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no state beyond the activity it finishes and the Parameter it fills. Every callback reads
 * its mode from mParameter, and resultFromIntent or a nested book selection can swap mParameter
 * wholesale, so a reference kept to the old object goes stale.
 */
@Deprecated
public class SelectAgcMusicCourse implements iSelectLessonListener,iSelectShareListener,iSelectContentListener {

    /**
     * Tag strings that can be passed as from to creator; the methods below branch on eFromZhibo,
     * eFromArea and the literal "eFromLetureBooks".
     */
    static final public String eInnnerCourse = "eInnnerCourse";

    static final public String eFromZhibo = "eFromZhibo";
    static final public String eFromListenMusic = "eFromListenMusic";
    static final public String eFromShareFriend = "eFromShareFriend";
    public static final String eFromArea = "eFromArea";

    /**
     * Replaced rather than mutated when results come back from an Intent, so the selection lists
     * and the mode flags change together.
     */
    private Parameter mParameter;
    private BaseActivity mActivity;

    /**
     * Parameter.create builds it by passing the hosting activity and itself, so selections write
     * straight into the creator object.
     */
    public SelectAgcMusicCourse(BaseActivity activity, Parameter parameter){
        mParameter = parameter;
        mActivity = activity;
    }

    /**
     * Group-share mode: a non-null groupInfo makes single picks confirm through a dialog, and
     * makes listener-driven picks post to the group through shareToClass.
     */
    public static iActivityListenerCreator creator(eAgcType type, boolean multipleChoce, SGroupInfo groupInfo) {
        return new Parameter(type, multipleChoce, groupInfo);
    }

    /**
     * Task-assignment mode: taskSetting gates choices by its taskType (watchVideo needs video,
     * read may refuse video-only items) and feeds addAgcLesson and addScourse.
     */
    public static iActivityListenerCreator creatorTask(eAgcType type, boolean multipleChoce, STaskSetting setting) {
        return new Parameter(type, multipleChoce, setting);
    }

    /**
     * Mode with no group or task; when fromListenMusic is true, choices go to sharesList and must
     * carry audio.
     */
    public static iActivityListenerCreator creator(boolean fromListenMusic, boolean multipleChoce) {
        return new Parameter(fromListenMusic, multipleChoce);
    }
    /**
     * Same as above plus a from tag, which selects the live-class, area, lecture-book or default
     * branches below.
     */
    public static iActivityListenerCreator creator(boolean fromListenMusic, boolean multipleChoce,String from) {
        return new Parameter(fromListenMusic, multipleChoce,from);
    }

    /**
     * Single-choice pick. Index -1 stores the lesson as a courseware; any other index stores it as
     * a share (listen mode or live class) or as a paper. It then either asks the user to confirm a
     * group share or finishes the activity with the result. Example: in live-class mode a lesson
     * flagged hasDubbing fails canSelectLesson, so no share is added and finishSelect is skipped.
     */
    @Override
    public void selectLesson(SSimpleLesson lesson, int index) {
        // A one-element array lets the anonymous listener below write the flag; it starts true so
        // every path that skips the check still finishes.
        final boolean[] canSelect = {true};
        if(index == -1){
            mParameter.coursewaresList.add(lesson.toScoursewares());
        }else{
            // Listen mode copies the audio, photo and video flags into the share so later checks
            // can read them.
            if(mParameter.mFromListenMusic){
                SShare share = new SShare();
                share.contentType = lesson.getContentType();
                share.mediaId = lesson.mediaId;
                share.title = lesson.title;
                share.hasAudio = lesson.hasAudio;
                share.hasPhoto = lesson.hasPhoto;
                share.hasVideo = lesson.hasVideo;
                mParameter.sharesList.add(share);
            }else if(!TextUtils.isEmpty(mParameter.from) && mParameter.from.equals(eFromZhibo)){
                //直播课
                canSelectLesson(lesson, 0, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean isCanSelect) {
                        if(isCanSelect){
                            SShare share = new SShare();
                            share.contentType = lesson.getContentType();
                            share.mediaId = lesson.mediaId;
                            share.title = lesson.title;
                            share.hasAudio = lesson.hasAudio;
                            share.hasPhoto = lesson.hasPhoto;
                            share.hasVideo = lesson.hasVideo;
                            mParameter.sharesList.add(share);
                        }
                        // On this live-class path canSelectLesson answers synchronously, so the
                        // flag is set before the finish check further down.
                        canSelect[0] = isCanSelect;
                    }
                });
            }else{
                // Every other caller tag stores the lesson as a paper, with no content check here.
                mParameter.paperList.add(lesson.toSimplePaper());
            }
        }
        // Group-share mode goes to the confirmation dialog; canSelect only gates the direct finish
        // in the other branch.
        if(mParameter.groupInfo != null){//分享时

            shareSelect(lesson.getContentType(),lesson.title,mParameter.groupInfo);

        }else{
            // A refused live-class pick leaves the activity open so the user can choose again.
            if(canSelect[0])
                finishSelect();
        }
    }

    /**
     * Shows a cancel/confirm dialog that names the content and the target group. Only the confirm
     * action calls finishSelect, so cancelling leaves the activity open with the item already
     * added to the lists.
     */
    private void shareSelect(eContentType contentType,String title, SGroupInfo groupInfo){
        MDialog mDialog = MDialog.newInstance(mActivity);
        String type = SkinResourcesUtils.getString(R.string.button_n_rong);
        mDialog.setTitle(SkinResourcesUtils.getString(R.string.message_tst_share_content));
        // A null group title is shown as an empty string rather than the text null.
        mDialog.setMessage(String.format(SkinResourcesUtils.getString(R.string.message_dig_fxd_enq_s),type,title, groupInfo.title == null ? "" : groupInfo.title));
        mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        mDialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), new MDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelect();
            }
        });
        mDialog.show();
    }

    /**
     * Writes the whole Parameter into a fresh Intent, returns it with RESULT_OK and closes the
     * activity; the caller reads it back the same way resultFromIntent does.
     */
    public void finishSelect() {
        Intent resultData = new Intent();
        resultToIntent(resultData);
        mActivity.setResult(Activity.RESULT_OK, resultData);
        mActivity.finish();
    }

    /**
     * Multi-choice picks toggle: picking an item that is already present removes it.
     */
    @Override
    public void selectLessons(SSimpleLesson lesson, int index) {
        mutiselect(lesson,index);
    }

    /**
     * Index -1 toggles coursewaresList and other indexes toggle paperList, but listen mode toggles
     * sharesList in both cases. Matching uses media id plus content type, so the same id under two
     * content types counts as two entries. Example: picking lesson A twice in listen mode adds and
     * then removes its SShare, leaving sharesList as it was.
     */
    private void mutiselect(SSimpleLesson lesson, int index){
        if(index == -1){
            if(mParameter.mFromListenMusic){
                SShare share = shareContain(lesson.mediaId,lesson.getContentType());
                if(share == null){//没添加过
                    // Unlike the single-choice path, only the type, id and title are copied here;
                    // the audio, photo and video flags are not set.
                    SShare share1 = new SShare();
                    share1.contentType = lesson.getContentType();
                    share1.mediaId = lesson.mediaId;
                    share1.title = lesson.title;
                    mParameter.sharesList.add(share1);
                }else{//已经添加了，则移除
                    mParameter.sharesList.remove(share);
                }
            }else{
                //当前是普通选课件
                SCoursewares scourseware = coursewareContain(lesson.mediaId,lesson.getContentType());
                // The courseware found by coursewareContain is the stored instance, so remove
                // deletes exactly that entry.
                if(scourseware == null){
                    mParameter.coursewaresList.add(lesson.toScoursewares());
                }else{
                    mParameter.coursewaresList.remove(scourseware);
                }

            }
        }else{
            if(mParameter.mFromListenMusic){
                SShare share = shareContain(lesson.mediaId,lesson.getContentType());
                if(share == null){//没添加过
                    SShare share1 = new SShare();
                    share1.contentType = lesson.getContentType();
                    share1.mediaId = lesson.mediaId;
                    share1.title = lesson.title;
                    mParameter.sharesList.add(share1);
                }else{//已经添加了，则移除
                    mParameter.sharesList.remove(share);
                }
            }else{
                Paper paper = paperContain(lesson.mediaId,lesson.getContentType());
                if(paper == null){
                    mParameter.paperList.add(lesson.toSimplePaper());
                }else{
                    mParameter.paperList.remove(paper);
                }
            }
        }
    }

    /**
     * Linear search on contentId and contentType that returns the stored instance for removal. It
     * calls equals on each stored contentId, so entries need a non-null id.
     */
    private SCoursewares coursewareContain(String lessonId,eContentType contentType){
        for(SCoursewares Cpaper: mParameter.coursewaresList){
            if(Cpaper.contentId.equals(lessonId) && Cpaper.contentType == contentType){
                return Cpaper;
            }
        }
        return null;
    }

    /**
     * Same search over paperList, keyed by contentId and contentType.
     */
    private Paper paperContain(String lessonId,eContentType contentType){
        for(Paper paper: mParameter.paperList){
            if(paper.contentId.equals(lessonId) && paper.contentType == contentType){
                return paper;
            }
        }
        return null;
    }

    /**
     * Same search over sharesList, keyed by mediaId instead of contentId.
     */
    private SShare shareContain(String lessonId, eContentType contentType){
        for(SShare share: mParameter.sharesList){
            if(share.mediaId.equals(lessonId) && share.contentType == contentType){
                return share;
            }
        }
        return null;
    }

    /**
     * Listener-driven pick: stores the lesson according to the mode, then reports through the
     * given listener. Outside listen and live-class modes an EduLesson replaces mParameter.lesson,
     * while other types append a paper. With groupInfo set, the listener receives the outcome of
     * the group share; otherwise it receives true at once.
     */
    @Override
    public void onSelectLesson(SSimpleLesson lesson, SelectType type, int index, int total, iAsyncCallListener iAsyncCallListener) {
        if(mParameter.mFromListenMusic){
            SShare share = new SShare();
            share.contentType = lesson.getContentType();
            share.mediaId = lesson.mediaId;
            share.title = lesson.title;
            mParameter.sharesList.add(share);
        }else if(!TextUtils.isEmpty(mParameter.from) && mParameter.from.equals(eFromZhibo)){
            //直播
            SShare share = new SShare();
            share.contentType = lesson.getContentType();
            share.mediaId = lesson.mediaId;
            // Only the live-class branch copies lessonId into the share.
            share.lessonId = lesson.lessonId;
            share.title = lesson.title;
            mParameter.sharesList.add(share);
        }else{
            // Only one EduLesson is kept, so a later pick overwrites an earlier one.
            if(lesson.getContentType() == eContentType.EduLesson){
                mParameter.lesson = lesson;
            }else{
                mParameter.paperList.add(lesson.toSimplePaper());
            }
        }
        //分享时
        if(mParameter.groupInfo != null){
            // The listener is answered only after the serial share batch completes.
            shareToClass(mParameter, mParameter.mAgcType, iAsyncCallListener);
        }else{
            iAsyncCallListener.onFinish(true);
        }
    }

    /**
     * Decides from content type and mode whether a lesson may be picked, and shows a toast on
     * refusal. Agc needs audio in listen mode; in live-class mode it needs photo, audio or video
     * and no dubbing; in task mode the taskType rules apply. AgcShow only needs audio in listen
     * mode, and every other content type is accepted.
     */
    @Override
    public void canSelectLesson(SSimpleLesson lesson, int index, iAsyncCallListener iAsyncCallListener) {
        if(lesson.getContentType() == eContentType.Agc){
            if(mParameter.mFromListenMusic){//听音频
                if(lesson.hasAudio){
                    iAsyncCallListener.onFinish(true);
                }else{
                    // The refusal wording depends on whether the mode was created as music_score.
                    if(mParameter.mAgcType == eAgcType.music_score){
                        ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_checkmusic_canselected_lessonnoaudiocannotadd), Toast.LENGTH_SHORT).show();
                    }else{
                        ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_checkcourse_canselected_lessonnoaudiocannotadd), Toast.LENGTH_SHORT).show();
                    }
                    iAsyncCallListener.onFinish(false);
                }
            } else if (!TextUtils.isEmpty(mParameter.from)) {
                if (mParameter.from.equals(eFromZhibo)) {//直播课
                    // Dubbing is checked first, so a lesson that has both dubbing and video is
                    // still refused.
                    if (lesson.hasDubbing) {
                        ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_not_support_this_type), Toast.LENGTH_SHORT).show();
                        iAsyncCallListener.onFinish(false);
                    } else if (lesson.hasPhoto || lesson.hasAudio || lesson.hasVideo) {
                        iAsyncCallListener.onFinish(true);
                    } else {
                        ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_not_support_this_type), Toast.LENGTH_SHORT).show();
                        iAsyncCallListener.onFinish(false);
                    }
                } else {
                    iAsyncCallListener.onFinish(true);
                }
            }else{
                // watchVideo tasks need video, and read tasks refuse video-only lessons unless the
                // subject config enables video for reading. In these two refusal branches only a
                // toast is shown and the listener receives no answer.
                if(mParameter.taskSetting != null){
                    if(!lesson.hasVideo && mParameter.taskSetting.taskType ==eTaskType.watchVideo) {
                        ToastUtils.toastLong(mActivity, R.string.description_tip_wspnr);
                    }else if(lesson.hasVideo && !lesson.hasPhoto && !lesson.hasAudio &&
                            mParameter.taskSetting.taskType ==eTaskType.read &&
                            !Global.subjectConfig.enableVideoSelectForReadTask()) {
                            ToastUtils.toastLong(mActivity,R.string.description_tip_wkydnr);
                    }else{
                        iAsyncCallListener.onFinish(true);
                    }
                }else{
                    iAsyncCallListener.onFinish(true);
                }
            }
        }else if(lesson.getContentType() == eContentType.AgcShow){
            // AgcShow ignores the from tag and task setting; only listen mode can refuse it.
            if(mParameter.mFromListenMusic){
                if(lesson.hasAudio){
                    iAsyncCallListener.onFinish(true);
                }else {
                    ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_checkcourse_canselected_lessonnoaudiocannotadd), Toast.LENGTH_SHORT).show();
                    iAsyncCallListener.onFinish(false);
                }
            }else{
                iAsyncCallListener.onFinish(true);
            }
        }else{
            iAsyncCallListener.onFinish(true);
        }
    }

    /**
     * Reports the multipleChoce flag given at creation.
     */
    @Override
    public boolean batchSubmit() {
        return mParameter.multipleChoce;
    }

    /**
     * Replaces mParameter entirely with the copy decoded from the Intent, dropping any selections
     * held in the old one.
     */
    @Override
    public void resultFromIntent(Intent intent) {
        mParameter = KidsUtils.resultFromIntent(intent, Parameter.class);
    }

    /**
     * Counterpart of resultFromIntent; finishSelect relies on it to package the result.
     */
    @Override
    public void resultToIntent(Intent intent) {
        KidsUtils.resultToIntent(intent, mParameter);
    }

    /**
     * Turns one selection list into ShareOption targets for groupInfo and shares them one by one,
     * counting failures. Only the first non-empty list is used, checked in the order papers,
     * coursewares, shares. If every list is empty nothing is sent and the listener is not called.
     * Each option reads groupInfo.id, so groupInfo must be set.
     */
    private void shareToClass(final Parameter para, final eAgcType agcType, final iAsyncCallListener iAsyncCallListener) {
        Iterator<ShareOption> iterator = null;
        if (para.paperList.size() > 0) {
            iterator = getShareOption(para.paperList, ShareOption.eShareType.group, para.groupInfo).iterator();
        } else if (para.coursewaresList.size() > 0) {
            iterator = getCoursewareShareOption(para.coursewaresList, ShareOption.eShareType.group, para.groupInfo).iterator();
        }else if(para.sharesList.size() >0){
            iterator = getSShareShareOption(para.sharesList, ShareOption.eShareType.group, para.groupInfo).iterator();
        }
        // An array so the anonymous batch listener can increment the count.
        final int[] failNum = {0};
        if (iterator != null) {
            share(iterator, new IShareOptionBatchListener() {
                @Override
                public void onIterate(boolean isSucess, ShareOption currShare) {
                    if (!isSucess) {
                        failNum[0]++;
                    }
                }

                @Override
                public void onFinish(boolean isSucess) {
                    // The failure count is compared with the size of the same list chosen above.
                    // Example: three papers with one failure is neither zero nor three, so it
                    // counts as partial and the listener receives false.
                    if(failNum[0] == 0)//一个都没失败
                    {
                        iAsyncCallListener.onFinish(true);
                        ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_add_success), Toast.LENGTH_SHORT).show();
                    }else if(failNum[0] == (para.paperList.size() > 0 ? para.paperList.size() : para.coursewaresList.size() > 0 ? para.coursewaresList.size() : para.sharesList.size())){//全失败
                        iAsyncCallListener.onFinish(false);
                        ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_add_failed), Toast.LENGTH_SHORT).show();
                    }else{//部分失败
                        iAsyncCallListener.onFinish(false);
                        // Only tutorial and music_score get a partial-failure toast; other types
                        // receive the false result silently.
                        switch (agcType) {
                            case tutorial:
                                ToastUtils.makeText(mActivity, String.format(SkinResourcesUtils.getString(R.string.message_tst_add_part_fail),SkinResourcesUtils.getString(R.string.description_course)), Toast.LENGTH_SHORT).show();
                                break;
                            case music_score:
                                ToastUtils.makeText(mActivity, String.format(SkinResourcesUtils.getString(R.string.message_tst_add_part_fail),SkinResourcesUtils.getString(R.string.description_music)), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                    // Posted after every batch whatever its outcome, after the listener has been
                    // told.
                    Global.var.messageHandler.sendMessage(67, null);
                }
            });
        }
    }

    /**
     * Serial sender: each call sends one option, and that option's callback reports the item and
     * then recurses, so a request starts only after the previous one has answered. When the
     * iterator is exhausted, onFinish receives true, because has is false at that point.
     */
    private void share(final Iterator<ShareOption> iterator, final IShareOptionBatchListener listener) {
        boolean has = iterator.hasNext();
        if (has) {
            final ShareOption shareOption = iterator.next();
            // A loading dialog wraps each single request rather than the whole batch.
            Global.common.loadingDialog.show();
            DCPService.shareService.shareMedia(shareOption, new onServiceListener<ServiceResponse>() {
                @Override
                public void onFinish(ServiceResponse response, Exception exception) {
                    // The dialog is dismissed before success is read from the response.
                    Global.common.loadingDialog.dismiss();
                    listener.onIterate(response.isSucess(), shareOption);
                    share(iterator, listener);
                }
            });
        } else {
            listener.onFinish(!has);
        }
    }

    /**
     * Maps each paper to a ShareOption aimed at groupInfo.id, with contentId as mediaId, keeping
     * list order.
     */
    private List<ShareOption> getShareOption(List<Paper> paperlis, final ShareOption.eShareType sharetype, final SGroupInfo groupInfo){
        List<ShareOption> lis = new ArrayList<>();
        for(Paper paper: paperlis){
            ShareOption option = new ShareOption();
            option.contentType = paper.contentType;
            option.destId = groupInfo.id;
            option.mediaId = paper.contentId;
            option.shareType = sharetype;
            lis.add(option);
        }
        return lis;
    }

    /**
     * Same mapping for SShare entries, which carry mediaId directly.
     */
    private List<ShareOption> getSShareShareOption(List<SShare> paperlis, final ShareOption.eShareType sharetype, final SGroupInfo groupInfo){
        List<ShareOption> lis = new ArrayList<>();
        for(SShare paper: paperlis){
            ShareOption option = new ShareOption();
            option.contentType = paper.contentType;
            option.destId = groupInfo.id;
            option.mediaId = paper.mediaId;
            option.shareType = sharetype;
            lis.add(option);
        }
        return lis;
    }

    /**
     * Same mapping for coursewares, using contentId as mediaId.
     */
    private List<ShareOption> getCoursewareShareOption(List<SCoursewares> paperlis, final ShareOption.eShareType sharetype, final SGroupInfo groupInfo){
        List<ShareOption> lis = new ArrayList<>();
        for(SCoursewares coursewares: paperlis){
            ShareOption option = new ShareOption();
            option.contentType = coursewares.contentType;
            option.destId = groupInfo.id;
            option.mediaId = coursewares.contentId;
            option.shareType = sharetype;
            lis.add(option);
        }

        return lis;
    }

    /**
     * Stores the share as the single choice if canSelectShare allows it, reports the verdict and
     * always returns false.
     */
    @Override
    public boolean onSelectShare(SShare share, iAsyncCallListener iAsyncCallListener) {

        // A refused share leaves any earlier mParameter.share in place.
        boolean canSelect = canSelectShare(share);
        if (canSelect){
            mParameter.share = share;
        }
        iAsyncCallListener.onFinish(canSelect);
        return false;
    }

    /**
     * Routes a chosen book or share by mode, in this priority: listen, group share, task, lecture
     * books, area, live class, then default. Listen, task, lecture-book and area modes toggle
     * lists; group share appends and posts at once. Live-class and EduBook choices resolve a
     * lesson from the book, directly when it has at most one lesson or else through a nested
     * lesson picker. Every path returns false, including the value passed back from onSelectBook.
     */
    @Override
    public boolean onSelectShareBook(SShare share, final iAsyncCallListener iAsyncCallListener) {
        // Listen mode refuses AgcShow and toggles Agc and EduShow when they have audio; other
        // content types reach the final return with no change.
        if(mParameter.mFromListenMusic){
            //听音频
            if(share.contentType == eContentType.AgcShow){
                ToastUtils.toastLong(mActivity,R.string.message_tst_not_support_this_type);
                return false;
            }else if(share.contentType == eContentType.Agc || share.contentType == eContentType.EduShow){
                if(share.hasAudio){
                    // Toggling uses sharesList.contains, so it depends on SShare equality rather
                    // than the id-and-type match that shareContain uses.
                    if(mParameter.sharesList.contains(share)){
                        mParameter.sharesList.remove(share);
                    }else{
                        mParameter.sharesList.add(share);
                    }
                }else{
                    if(share.agcType == eAgcType.music_score){
                        ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_checkmusic_canselected_lessonnoaudiocannotadd), Toast.LENGTH_SHORT).show();
                    }else if(share.agcType == eAgcType.tutorial){
                        ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_checkcourse_canselected_lessonnoaudiocannotadd), Toast.LENGTH_SHORT).show();
                    }else{
                        ToastUtils.makeText(mActivity,SkinResourcesUtils.getString(R.string.message_tst_gkwbbhypbntjdb), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
                iAsyncCallListener.onFinish(true);
                return false;//不进行下一步
            }
        }else if(mParameter.groupInfo != null){//发布推荐
            // Appends without a duplicate check, then posts through shareToClass, which sends the
            // first non-empty list (papers before shares).
            mParameter.sharesList.add(share);
            shareToClass(mParameter, mParameter.mAgcType, iAsyncCallListener);
        }else if(mParameter.taskSetting != null) {//布置任务
            // Same taskType rules as canSelectLesson; a refusal returns before the listener is
            // called.
            if(!share.hasVideo && mParameter.taskSetting.taskType ==eTaskType.watchVideo) {
                ToastUtils.toastLong(mActivity, R.string.description_tip_wspnr);
                return false;
            }else if(share.hasVideo && !share.hasPhoto && !share.hasAudio &&
                    mParameter.taskSetting.taskType ==eTaskType.read &&
                    !Global.subjectConfig.enableVideoSelectForReadTask()){
                ToastUtils.toastLong(mActivity,R.string.description_tip_wkydnr);
                return false;
            }else
            {
                // Converts the share to a simple lesson to get the id and content type for
                // matching, then toggles the matching paper.
                Paper paper = paperContain(share.toAgcSimpleLesson().mediaId, share.toAgcSimpleLesson().getContentType());
                if (paper == null) {
                    mParameter.paperList.add(share.toAgcSimpleLesson().toSimplePaper());
                } else {
                    mParameter.paperList.remove(paper);
                }
                iAsyncCallListener.onFinish(true);
            }
        }else if("eFromLetureBooks".equals(mParameter.from)){//讲提书
            // Same paper toggle as the task branch, without task checks.
            Paper paper = paperContain(share.toAgcSimpleLesson().mediaId, share.toAgcSimpleLesson().getContentType());
            if (paper == null) {
                mParameter.paperList.add(share.toAgcSimpleLesson().toSimplePaper());
            } else {
                mParameter.paperList.remove(paper);
            }
            iAsyncCallListener.onFinish(true);
        }else if (eFromArea.equals(mParameter.from)) {
            // Same toggle again for the area tag.
            Paper paper = paperContain(share.toAgcSimpleLesson().mediaId, share.toAgcSimpleLesson().getContentType());
            if (paper == null) {
                mParameter.paperList.add(share.toAgcSimpleLesson().toSimplePaper());
            } else {
                mParameter.paperList.remove(paper);
            }
            iAsyncCallListener.onFinish(true);
        }else if(eFromZhibo.equals(mParameter.from)){//直播
            // Books with at most one lesson, including zero, are resolved by fetching their first
            // lesson; larger books open SelectLessonsActivity.
            if(share.lessonCount <= 1){
                onSelectSingleBook(BookUtils.getSafeServiceParam(share.domain, share.serverId), share.mediaId, iAsyncCallListener);
            }else {
                return onSelectBook(SelectBookParameter.createParameter(share), iAsyncCallListener);
            }
        }else{
            // Default mode resolves only EduBook this way; any other share goes through
            // canSelectShare and becomes mParameter.share.
            if(share.contentType == eContentType.EduBook){
                if(share.lessonCount <= 1){
                    onSelectSingleBook(BookUtils.getSafeServiceParam(share.domain, share.serverId), share.mediaId,iAsyncCallListener);
                }else {
                    return onSelectBook(SelectBookParameter.createParameter(share), iAsyncCallListener);
                }
            }else{
                boolean canSelect = canSelectShare(share);
                if (canSelect) {
                    mParameter.share = share;
                }
                iAsyncCallListener.onFinish(canSelect);
            }
        }
        return false;
    }

    /**
     * Two chained service calls: fetch the book's chapters, take the first chapter, fetch its
     * lessons, and store the first lesson as mParameter.lesson before reporting true.
     * checkServiceResponse surfaces service errors with a message. When there are no chapters or
     * no lessons, nothing is stored and no result is reported.
     */
    private void onSelectSingleBook(ServiceParam serviceParam, String bookServerId, final iAsyncCallListener iAsyncCallListener){
        DCPService.lessonService.getChapters(serviceParam, bookServerId, 0, 100, new onServiceListener<ChaptersResponse>() {
            @Override
            public void onFinish(ChaptersResponse response, Exception exception) {
                if (ServiceUtils.checkServiceResponse(mActivity, response, exception, SkinResourcesUtils.getString(R.string.message_tst_hqnrzjlb))) {
                    // A null or empty chapter list ends the chain here.
                    if(response.chapters != null && response.chapters.size() != 0) {
                        // Only the first chapter is looked at, so lessons in later chapters are
                        // never chosen on this path.
                        String chapterId = response.chapters.get(0).chapterId;
                        DCPService.lessonService.getSimpleLessonsInCapter(chapterId, null, 0, 100, new onServiceListener<SimpleLessonResponse>() {
                            @Override
                            public void onFinish(SimpleLessonResponse response, Exception exception) {
                                if(ServiceUtils.checkServiceResponse(mActivity, response, exception, SkinResourcesUtils.getString(R.string.message_tst_get_content))){
                                    // Takes the first lesson of that chapter as the book's single
                                    // lesson.
                                    if(response.simpleLessons.size() > 0){
                                        SSimpleLesson lesson = response.simpleLessons.get(0);
                                        mParameter.lesson = lesson;
                                        iAsyncCallListener.onFinish(true);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Fixed answers: no type selection, no finish after selection, and a null show-select type.
     */
    @Override
    public boolean canSelectType() {
        return false;
    }

    @Override
    public boolean isAfterSelectedFinish() {
        return false;
    }

    @Override
    public eShowSelectType showSelectType() {
        return null;
    }

    /**
     * The reset, paging and checked-page hooks do nothing here, so selections persist until
     * mParameter is replaced.
     */
    @Override
    public void resetSelect() {

    }

    /**
     * Select-all is not offered.
     */
    @Override
    public boolean selectAll() {
        return false;
    }

    @Override
    public void setPageable(boolean using) {

    }

    @Override
    public void setCheckedPages(Map<String, List<LessonAssets>> checkedPages) {

    }

    /**
     * Multi-select is on for group share, listen, task, lecture-book and area modes; live-class
     * and default modes stay single-choice whatever multipleChoce says.
     */
    @Override
    public boolean canMultiSelect() {
        return mParameter.groupInfo != null || mParameter.mFromListenMusic || mParameter.taskSetting != null || "eFromLetureBooks".equals(mParameter.from) || eFromArea.equals(mParameter.from);
    }

    /**
     * Batch lesson selection does nothing here.
     */
    @Override
    public void onSelectLessons(List<SSimpleLesson> simpleLesss, int type, iAsyncCallListener iAsyncCallListener) {

    }

    /**
     * Rejects dubbing content, AgcShow, shares flagged hasDubbing and dubbing-video books, with a
     * toast; a null share passes as true.
     */
    private boolean canSelectShare(SShare share){
        if(share != null){
            if(share.contentType == eContentType.Dubbing
                    || share.contentType == eContentType.AgcShow
                    || share.hasDubbing
                    || share.bookType == eBookType.dubbing_video){
                ToastUtils.toastLong(mActivity,R.string.message_tst_not_support_this_type);
                return false;
            }
        }
        return true;
    }

    /**
     * Opens SelectLessonsActivity for the book and hands it the current Parameter, so the nested
     * picker continues in the same mode with the same selections. On RESULT_OK the returned
     * Parameter replaces mParameter. The listener receives true only for RESULT_OK, and this
     * method returns false before the nested screen answers.
     */
    @Override
    public boolean onSelectBook(SelectBookParameter selectBookParameter, final iAsyncCallListener iAsyncCallListener) {
        Intent intent = new Intent(mActivity,SelectLessonsActivity.class);
        intent.putExtra("mediaId", selectBookParameter.mediaId);
        // The assess type travels as a string and is left out entirely when null.
        if (selectBookParameter.voiceAssessType != null) {
            intent.putExtra("kVoiceAssessType", String.valueOf(selectBookParameter.voiceAssessType));
        }
        // Passed as the creator extra so the nested screen builds its listener from this same
        // Parameter.
        intent.putExtra("kActivityLisstenerCreator", mParameter);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        mActivity.startActivityForResult(intent, new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                // A cancelled nested pick keeps the current mParameter unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    Parameter parameterPa = KidsUtils.resultFromIntent(data, Parameter.class);
                    mParameter = parameterPa;
                }
                iAsyncCallListener.onFinish(resultCode == Activity.RESULT_OK);
            }
        });
        return false;
    }

    /**
     * Mode settings plus selection state, carried between screens through Intents, and also the
     * creator that builds SelectAgcMusicCourse. The constructor used sets the mode; the three
     * lists start empty and the listener methods fill them.
     */
    public static class Parameter implements iActivityListenerCreator{
        /**
         * paperList holds paper picks, sharesList holds share picks, and coursewaresList holds
         * picks made with index -1.
         */
        public List<Paper> paperList;
        public List<SShare> sharesList;
        public List<SCoursewares> coursewaresList;
        /**
         * The single lesson picked as an EduLesson or resolved from a book.
         */
        public SSimpleLesson lesson;
        public boolean multipleChoce;
        public STaskSetting taskSetting;
        public CourseBookListResponse.Units.CourseLesson courseLesson;//用于记录所选课程
        /**
         * The single share accepted by canSelectShare.
         */
        public SShare share;
        /**
         * Non-null groupInfo turns on group sharing; these private fields are read only inside
         * this class.
         */
        private SGroupInfo groupInfo;
        private eAgcType mAgcType;
        public boolean mFromListenMusic;
        private String from;

        /**
         * The no-argument form leaves every mode field unset; the other constructors call it first
         * so the lists are never null.
         */
        public Parameter() {
            paperList = new ArrayList<>();
            sharesList = new ArrayList<>();
            coursewaresList = new ArrayList<>();
        }

        /**
         * The second argument is stored as multipleChoce.
         */
        public Parameter(eAgcType agctype, boolean EnableVideoSelect, SGroupInfo groupInfo) {
            this();
            this.mAgcType = agctype;
            this.multipleChoce = EnableVideoSelect;
            this.groupInfo = groupInfo;
        }

        public Parameter(eAgcType agctype, boolean EnableVideoSelect, STaskSetting taskSetting) {
            this();
            this.mAgcType = agctype;
            this.multipleChoce = EnableVideoSelect;
            this.taskSetting = taskSetting;
        }


        public Parameter(boolean fromListenMusic, boolean multipleChoce) {
            this();
            this.mFromListenMusic = fromListenMusic;
            this.multipleChoce = multipleChoce;
        }

        public Parameter(boolean fromListenMusic, boolean multipleChoce,String from) {
            this();
            this.mFromListenMusic = fromListenMusic;
            this.multipleChoce = multipleChoce;
            this.from = from;
        }

        /**
         * Builds a fresh listener around this same Parameter, so selections land in this object
         * until an Intent result replaces it; the host activity must be a BaseActivity for the
         * cast.
         */
        @Override
        public iSelectLessonListener create(ActivityForResult activity) {
            return new SelectAgcMusicCourse((BaseActivity) activity.getActivity(), this);
        }


        /**
         * Appends a task setting for one paper. The schedule fields (id, taskType, period,
         * taskCount, endLessonTitle) come from this.taskSetting and the content fields from the
         * paper, so taskSetting must be set, as it is only when built for task mode.
         */
        public void addAgcLesson(List<STaskSetting> settings, Paper lesson) {
            STaskSetting taskSetting = new STaskSetting();

            taskSetting.id = this.taskSetting.id;
            taskSetting.contentType = lesson.contentType;
            taskSetting.taskType = this.taskSetting.taskType;
            taskSetting.contentId = lesson.contentId;
            taskSetting.mediaTitle = lesson.title;
            taskSetting.period = this.taskSetting.period;
            taskSetting.taskCount = this.taskSetting.taskCount;

            // The lesson id serves as both start and end, and the paper title fills the media,
            // lesson and task titles.
            taskSetting.lessonId = lesson.lessonId;
            taskSetting.lessonTitle = lesson.title;
            taskSetting.taskTitle = lesson.title;
            taskSetting.endLessonId = lesson.lessonId;
            taskSetting.endLessonTitle = this.taskSetting.endLessonTitle;
            taskSetting.taskSanpShotUrl = lesson.snapshotUrl;

            settings.add(taskSetting);
        }

        /**
         * Same as addAgcLesson, but the content fields come from a courseware.
         */
        public void addScourse(List<STaskSetting> settings, SCoursewares coursewares){
            STaskSetting taskSetting = new STaskSetting();
            taskSetting.id = this.taskSetting.id;
            taskSetting.contentType = coursewares.contentType;
            taskSetting.taskType = this.taskSetting.taskType;
            taskSetting.contentId = coursewares.contentId;
            taskSetting.mediaTitle = coursewares.title;
            taskSetting.period = this.taskSetting.period;
            taskSetting.taskCount = this.taskSetting.taskCount;

            taskSetting.lessonId = coursewares.lessonId;
            taskSetting.lessonTitle = coursewares.title;
            taskSetting.taskTitle = coursewares.title;
            taskSetting.endLessonId = coursewares.lessonId;
            taskSetting.endLessonTitle = this.taskSetting.endLessonTitle;
            taskSetting.taskSanpShotUrl = coursewares.snapshotUrl;

            settings.add(taskSetting);
        }
    }

}
