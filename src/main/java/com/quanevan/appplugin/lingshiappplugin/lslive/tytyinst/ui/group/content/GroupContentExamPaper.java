/*
 * Supplies the exam-paper content type for a group's content screen. It reports the media type and
 * a skinned display name, builds and fills a grid cell for each shared item, and opens a
 * book-selection screen when the user adds content. A caller builds it with an activity and the
 * group's identity, may pass a refresh listener through setContentList, then drives the
 * iGroupContent callbacks. release clears the activity, so creating cells and adding content only
 * work before it. Adding content gives the caller's listener a single success flag.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iListRefreshListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.SharedMediaGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonShareToGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter;

public class GroupContentExamPaper implements iGroupContent{
    private String mGroupId;
    private String mGroupName;
    private SGroupInfo mGroupInfo;

    protected BaseActivity mActivity;
    iListRefreshListener<SShare> mContentList;

    /**
     * Reads id and title straight from groupInfo, so a null groupInfo throws here; the whole
     * object is kept as well.
     */
    public GroupContentExamPaper(BaseActivity context, SGroupInfo groupInfo) {
        mActivity = context;
        mGroupInfo = groupInfo;
        mGroupId = groupInfo.id;
        mGroupName = groupInfo.title;
    }

    /**
     * With this form mGroupInfo stays null, and only the id and name are known.
     */
    public GroupContentExamPaper(BaseActivity context, String groupId, String groupName) {
        mActivity = context;
        mGroupId = groupId;
        mGroupName = groupName;
    }

    public void setContentList(iListRefreshListener<SShare> contentList) {
        this.mContentList = contentList;
    }

    @Override
    public eQueryMeidaType getMediaType() {
        return eQueryMeidaType.examinationPaper;
    }

    @Override
    public String getContentName() {
        return SkinResourcesUtils.getString(R.string.enum_etasktype_examinationpaper);
    }

    @Override
    public void onClickContent(SShare shareInfo) {
    }

    @Override
    public Class<?> getCellClass() {
        return SharedMediaGridCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Inflates with the activity's layout inflater, so calling this after release throws a
        // NullPointerException.
        return SharedMediaGridCell.createView(mActivity.getLayoutInflater(), parent);
    }

    @Override
    public void updateCellView(int pos, View view, SShare shareInfo) {
        // The view's tag must hold a SharedMediaGridCell, or this cast throws ClassCastException.
        SharedMediaGridCell grid = (SharedMediaGridCell) view.getTag();
        grid.updateView(shareInfo);
        // After the shared cell content is bound, the evaluation flag and completion status are
        // drawn from the same share item.
        grid.showEvaluateFlag(shareInfo);
        grid.showCompleteStatus(shareInfo);
    }

    @Override
    public void addContent(final iAsyncCallListener listener) {
        goToSelectExam(listener);
    }

    @Override
    public void release() {
        mActivity = null;
    }

    /*********************************   功能函数    **********************************/
    public void goToSelectExam(final iAsyncCallListener listener) {
        // Dubbing and public content follow the current subject configuration, while the other
        // positional flags are fixed for this picker.
        SelectBookPresenter.Parameter parameter = new SelectBookPresenter.Parameter(false, true, true,
                false, true, false,
                Global.subjectConfig.hasDubbing(),Global.subjectConfig.hasPublicContent(), true);

        parameter.workcellEnterType = eWorkcellEnterType.webAddExerciseEnter.toString();

        // Own dubbing is offered only when both the institution and the subject configuration
        // allow dubbing.
        parameter.hasSelfDubbing = Global.user.adInst.hasDubbing && Global.subjectConfig.hasDubbing();
        // From here down, each extra book category is switched off for this selection.
        parameter.hasNGbook = false;
        parameter.hasAmuseLearnBook = false;
        parameter.hasLoveWithWord = false;
        parameter.hasAiReadTogether = false;
        parameter.hasArtKnowledge = false;
        parameter.hasCalligraphyAppreciation = false;
        parameter.hasCompanionTraining = false;
        parameter.hasSynchronousWord = false;
        parameter.hasBigCat = false;

        //海马骑士团
        parameter.HaiMaKnight = false;

        parameter.hasAttainment = false;
        parameter.isShowChimpionWithTaskType = false;
        parameter.isShowHashulalaWithTaskType = false;

        parameter.hasHardPenCalligraphy = false;
        parameter.hasSoftPenCalligraphy = false;
        parameter.hasChineseAndEnglishScripts = false;
        //戏剧鉴赏
        parameter.hasDramaAppreciation = false;
        //艺考戏剧
        parameter.hasDramaGradingTextbooks = false;
        //美育入课堂
        parameter.hasAestheticEduClassroom = false;

        // The group id goes into the parameter and into the share creator; the creator also gets
        // the group name and an empty third argument.
        parameter.groupId=mGroupId;
        // The third and later boolean arguments are fixed for the exam-paper flow. The result
        // comes back through the anonymous listener rather than through the calling code.
        SelectBookActivity_H.startAddContent(
                mActivity, SelectLessonShareToGroup.creator(mGroupId, mGroupName,""), parameter, true, false, true,
                new ActivityForResult.ResultListener() {
                    @Override
                    public void onActivityForResult(int resultCode, Intent data) {
                        // Any result code other than RESULT_OK, a cancel included, reports false.
                        // The listener passed to addContent must not be null, or this call throws.
                        listener.onFinish(Activity.RESULT_OK == resultCode);
                    }
                });
    }
}
