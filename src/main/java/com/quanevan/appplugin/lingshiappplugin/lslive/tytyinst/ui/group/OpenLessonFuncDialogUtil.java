/*
 * Builds the function-choice popup for a lesson and decides which of its entries appear. On one
 * path, getLessonFuncDialog or its fixed-size wrapper getLessonFuncDialogs inflates a layout,
 * wraps it in an OpenLessonFunctionDialog and runs initView. initView hides or labels each entry
 * from the constructor flags, the global subject configuration and the current user's role, and
 * the setSelect…Listener methods then wire clicks onto the views it stored. On the other path,
 * getMusicCourseFuncDialog wires three click listeners straight into a music-course layout. show
 * and dismiss act on the last dialog built and do nothing before one exists.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group;

import android.view.View;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public class OpenLessonFuncDialogUtil {

    /**
     * Each get…Dialog call replaces this field, so show and dismiss target the newest dialog.
     */
    public OpenLessonFunctionDialog mOpenLessonFunctionDialog;

    /**
     * These view fields stay null until initView runs, and the listener setters use them without a
     * null check.
     */
    public ImageView mReadContainer;
    public ColorFiltButton mReadBtn;
    public ImageView mRecordContainer;
    public ColorFiltButton mRecordBtn;
    public ImageView mExamContainer;
    public ColorFiltButton mExamBtn;
    public ImageView mPlayContainer;
    public ColorFiltButton mPlayBtn;
    public ImageView mDubbingContainer;
    public ColorFiltButton mDubbingBtn;
    public View mPractiseContainer;
    public ImageView selectPracticeIv;

    /** 筛选是否显示某功能的flag */
    private boolean mHasRead = true;
    /**
     * With the no-argument constructor every flag is true, which turns dubbing on and so hides the
     * practice entry.
     */
    private boolean mHasRecord= true;
    private boolean mHasExam= true;
    private boolean mHasPlay= true;
    private boolean mHasDubbing = true;

    public OpenLessonFuncDialogUtil() {
    }

    public OpenLessonFuncDialogUtil(boolean hasRead, boolean hasRecord, boolean hasExam, boolean hasPlay, boolean hasDubbing) {
        this.mHasRead = hasRead;
        this.mHasRecord = hasRecord;
        this.mHasExam = hasExam;
        this.mHasPlay = hasPlay;
        this.mHasDubbing = hasDubbing;
    }

    public OpenLessonFunctionDialog getLessonFuncDialog(BaseActivity baseActivity, int resId, int x, int y, int width, int height){
        View view = baseActivity.getLayoutInflater().inflate(resId, null);

        mOpenLessonFunctionDialog = new OpenLessonFunctionDialog(baseActivity, view, x, y, width, height);
        initView(view);
        return mOpenLessonFunctionDialog;
    }
    /**
     * hasRecord reaches initMusicCourseView as isWithExam and only sets the middle row's
     * visibility. The three listeners decide which rows stay.
     */
    public OpenLessonFunctionDialog getMusicCourseFuncDialog(BaseActivity baseActivity, int resId, int x, int y, int width, int height
    ,boolean hasRecord,eAgcType type, View.OnClickListener readClick, View.OnClickListener recordClick, View.OnClickListener examClick){
        View view = baseActivity.getLayoutInflater().inflate(resId, null);

        mOpenLessonFunctionDialog = new OpenLessonFunctionDialog(baseActivity, view, x, y, width, height);
        initMusicCourseView(view,hasRecord,type,readClick ,recordClick,examClick);
        return mOpenLessonFunctionDialog;
    }

    /**
     * location must hold at least two ints, x then y, such as the output of
     * View.getLocationInWindow. The size is the scaled 227 by 308 and the layout is
     * dialog_select_function.
     */
    public OpenLessonFunctionDialog getLessonFuncDialogs(BaseActivity baseActivity, int[] location){
        int width = Global.var.scale.size().scaleX(227);
        int height = Global.var.scale.size().scaleY(308);
        return getLessonFuncDialog(baseActivity,R.layout.dialog_select_function, location[0], location[1], width, height);

    }

    public void show(){
        if (mOpenLessonFunctionDialog != null){
            mOpenLessonFunctionDialog.show();
        }
    }

    public void dismiss(){
        if (mOpenLessonFunctionDialog != null){
            mOpenLessonFunctionDialog.dismiss();
        }
    }

    private void initMusicCourseView(View view,boolean isWithExam,eAgcType type, View.OnClickListener readClick, View.OnClickListener recordClick, View.OnClickListener examClick) {
        AutoLinearLayout selectLookContainer = view.findViewById(R.id.select_look_container);//阅读
        AutoLinearLayout selectExplainContainer = view.findViewById(R.id.select_explain_container);//指挥
        AutoLinearLayout selectUpdateContainer = view.findViewById(R.id.select_update_container);//交作业
        // This INVISIBLE is overridden by the GONE below when recordClick is null. Without a
        // listener, the middle row collapses entirely even when isWithExam is true.
        selectExplainContainer.setVisibility(isWithExam ? View.VISIBLE : View.INVISIBLE);
        // Each listener goes on both the button and its whole row container, so a tap anywhere in
        // the row triggers it. A null listener removes the row.
        if(readClick != null){
            View selectReadBtn = view.findViewById(R.id.select_read_btn);
            selectReadBtn.setOnClickListener(readClick);
            selectLookContainer.setOnClickListener(readClick);
        }else{
            selectLookContainer.setVisibility(View.GONE);
        }
        if(recordClick!= null){
            View selectLuyinBtn = view.findViewById(R.id.select_record_btn);
            selectLuyinBtn.setOnClickListener(recordClick);//指挥其实是录音
            selectExplainContainer.setOnClickListener(recordClick);
        }else{
            selectExplainContainer.setVisibility(View.GONE);
        }
        if(examClick!= null){
            View selectJiaoZuoYeBtn = view.findViewById(R.id.select_exam_btn);
            selectJiaoZuoYeBtn.setOnClickListener(examClick);
            selectUpdateContainer.setOnClickListener(examClick);
        }else{
            selectUpdateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before any setSelect…Listener call, because it assigns the view fields those
     * setters use. The inflated layout must contain every id looked up here.
     */
    public void initView(View view) {
        // 找到各个handle
        selectPracticeIv = view.findViewById(R.id.select_practice_iv);
        View selectReadContainer = view.findViewById(R.id.select_read_container);//阅读
        selectReadContainer.setVisibility(mHasRead ? View.VISIBLE : View.GONE);
        boolean isSpeakMode = Global.subjectConfig.isSpeechClass();
        View selectRecordContainer = view.findViewById(R.id.select_record_container);//录音
        // Record needs its flag plus one of these: recording work enabled for a member, a teacher,
        // or a speech class. For example, a teacher with mHasRecord true always sees it, while a
        // member outside a speech class sees it only when hasRecordingWork is set.
        boolean showRecord = mHasRecord && (((Global.subjectConfig.hasRecordingWork) && (Global.user.amIMember()))|| Global.user.amITeacher() || isSpeakMode);
        selectRecordContainer.setVisibility(showRecord ? View.VISIBLE : View.GONE);
        View selectExamContainer = view.findViewById(R.id.select_exam_container);//测试
        selectExamContainer.setVisibility(mHasExam ? View.VISIBLE : View.GONE);


        View selectVideoContainer = view.findViewById(R.id.select_video_container);//播放视频
        selectVideoContainer.setVisibility(mHasPlay ? View.VISIBLE : View.GONE);
        // 配音入口
        View selectDubbingContainer = view.findViewById(R.id.select_dubbing_container);
        selectDubbingContainer.setVisibility(mHasDubbing ? View.VISIBLE : View.GONE);


        // 练习入口
        mPractiseContainer = view.findViewById(R.id.select_practice_container);
        /**
         * 1. 有练习才能显示练习入口
         * 2. 老师不显示练习入口
         * 3. 同步教材课，没有练习
         * 4. 如果显示配音入口，则不显示练习入口
         */
        boolean showPractice = (Global.subjectConfig.hasPractice ) && (!Global.user.amITeacher()) && (!Global.subjectConfig.isSyncMaterial) && (!mHasDubbing);
        // Because of the last condition, the default constructor (mHasDubbing true) never shows
        // practice; pass hasDubbing false to allow it.
        mPractiseContainer.setVisibility(showPractice ? View.VISIBLE : View.GONE);

        // For speech classes only the practice icon changes; visibility was already decided above.
        if (Global.subjectConfig.isSpeechClass()) {
            /** 演讲 */
            SkinResourcesUtils.setImageResource(selectPracticeIv, R.drawable.card_window_icon_record);
        }

        mReadContainer = view.findViewById(R.id.select_read_iv);
        mReadBtn = view.findViewById(R.id.select_read_btn);
        // The default label is set first and then replaced for science-class members, so the later
        // call wins.
        SkinResourcesUtils.setText(mReadBtn, R.string.enum_etasktype_read);
        // 科学课且为学员
        if (Global.subjectConfig.isScienceClassify() && Global.user.amIMember()) {
            SkinResourcesUtils.setText(mReadBtn, R.string.cell_button_study);
        }

        mRecordContainer = view.findViewById(R.id.select_record_iv);
        mRecordBtn = view.findViewById(R.id.select_record_btn);
        // Teachers get the button_jiang_jie label and everyone else the description_l_yin label,
        // on the same button.
        SkinResourcesUtils.setText(mRecordBtn,Global.user.amITeacher() ? R.string.button_jiang_jie : R.string.description_l_yin);

        // 播放视频
        mPlayContainer = view.findViewById(R.id.select_video_iv);
        mPlayBtn = view.findViewById(R.id.select_video_btn);
        SkinResourcesUtils.setText(mPlayBtn,R.string.button_play);

        // 配音
        mDubbingContainer = view.findViewById(R.id.select_dubbing_iv);
        mDubbingBtn = view.findViewById(R.id.select_dubbing_btn);
        SkinResourcesUtils.setText(mDubbingBtn,R.string.description_dub);
        // The dubbing icon is swapped only when dubbing is on; otherwise the layout's own image
        // stays.
        if (mHasDubbing) {
            SkinResourcesUtils.setImageResource(mDubbingContainer, R.drawable.work_icon_voice_dub);
        }

        // 测试
        mExamContainer = view.findViewById(R.id.select_exam_iv);
        mExamBtn = view.findViewById(R.id.select_exam_btn);
        SkinResourcesUtils.setText(mExamBtn, R.string.enum_etasktype_practice);
        // 科学课且为学员
        if (Global.subjectConfig.isScienceClassify() && Global.user.amIMember()) {
            SkinResourcesUtils.setText(mExamBtn, R.string.cell_button_make_dowork);
        }
    }

    /**
     * Sets the listener on both the icon and the button. Each setter here also dismisses the
     * dialog if one has been built, so calling one after show closes the popup. Returning this
     * allows chaining.
     */
    public OpenLessonFuncDialogUtil setSelectReadListener(View.OnClickListener list){
        mReadContainer.setOnClickListener(list);
        mReadBtn.setOnClickListener(list);
        if (mOpenLessonFunctionDialog != null){
            mOpenLessonFunctionDialog.dismiss();
        }
        return this;
    }

    public OpenLessonFuncDialogUtil setSelectRecordListener(View.OnClickListener list){
        mRecordContainer.setOnClickListener(list);
        mRecordBtn.setOnClickListener(list);
        if (mOpenLessonFunctionDialog != null){
            mOpenLessonFunctionDialog.dismiss();
        }
        return this;
    }

    public OpenLessonFuncDialogUtil setSelectExamListener(View.OnClickListener list){
        mExamContainer.setOnClickListener(list);
        mExamBtn.setOnClickListener(list);
        if (mOpenLessonFunctionDialog != null){
            mOpenLessonFunctionDialog.dismiss();
        }
        return this;
    }
    public OpenLessonFuncDialogUtil setSelectPlayVideoListener(View.OnClickListener list){
        mPlayContainer.setOnClickListener(list);
        mPlayBtn.setOnClickListener(list);
        if (mOpenLessonFunctionDialog != null){
            mOpenLessonFunctionDialog.dismiss();
        }
        return this;
    }

    public OpenLessonFuncDialogUtil setSelectDubbingListener(View.OnClickListener list){
        mDubbingContainer.setOnClickListener(list);
        mDubbingBtn.setOnClickListener(list);
        if (mOpenLessonFunctionDialog != null){
            mOpenLessonFunctionDialog.dismiss();
        }
        return this;
    }

    /**
     * Unlike the other setters, this one puts the listener on the whole practice container. It
     * wraps the listener so that a null one is accepted and the dialog closes after every tap.
     */
    public OpenLessonFuncDialogUtil setSelectPractiseListener(final View.OnClickListener list) {
        mPractiseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list != null) {
                    list.onClick(view);
                }
                // This calls the helper's own dismiss, which looks up the current dialog at click
                // time.
                dismiss();
            }
        });
        if (mOpenLessonFunctionDialog != null) {
            mOpenLessonFunctionDialog.dismiss();
        }
        return this;
    }

}
