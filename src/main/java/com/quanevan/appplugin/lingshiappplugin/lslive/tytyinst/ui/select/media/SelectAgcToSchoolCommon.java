/*
 * Selects papers for a school, with state carried in the nested Parameter. Parameter.create builds
 * the listener for the hosting activity. selectPaper toggles papers in the Parameter's list, and
 * the intent methods move that Parameter out and back in. Unlike SelectAgc2CoursewareGroup, it
 * approves every paper, groups included. Batch mode is always on and select-all is always off.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Intent;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectPaperListener;

import java.util.ArrayList;
import java.util.List;

public class SelectAgcToSchoolCommon implements iSelectPaperListener {

    /**
     * Holds the type, the isMine and canAddFolder flags, and the selection list that
     * resultToIntent returns.
     */
    public static class Parameter implements iActivityListenerCreator {
        public eAgcType mAgcType;
        public boolean isMine;
        public boolean canAddFolder;
        public List<Paper> mPaperList = new ArrayList<>();

        public Parameter(eAgcType agcType, boolean isMine, boolean canAddFolder) {
            mAgcType = agcType;
            this.isMine = isMine;
            this.canAddFolder = canAddFolder;
        }

        @Override
        public Object create(ActivityForResult activityForResult) {
            // Casts the host to BaseActivity, so other activity types throw ClassCastException.
            return new SelectAgcToSchoolCommon((BaseActivity) activityForResult.getActivity(), this);
        }
    }

    public static Parameter create(eAgcType agcType, boolean isMine, boolean canAddFolder) {
        return new Parameter(agcType, isMine, canAddFolder);
    }

    private BaseActivity mBaseActivity;
    private Parameter mParameter;

    public SelectAgcToSchoolCommon(BaseActivity baseActivity, Parameter parameter) {
        mBaseActivity = baseActivity;
        mParameter = parameter;
    }

    @Override
    public boolean batchSubmit() {
        // True keeps the confirm button and batch mode in SelectAgcGroupsActivity.
        return true;
    }

    @Override
    public void onSelectPaper(Paper paper, iAsyncCallListener asyncCallListener) {

    }

    @Override
    public void selectPaper(Paper paper) {
        // A null parameter or list makes the call a no-op.
        if (mParameter != null && mParameter.mPaperList != null) {
            boolean containFlag = false;
            for (Paper item : mParameter.mPaperList) {
                // A match needs equal contentId and contentType, and the loop scans the whole
                // list.
                if (item.contentId.equals(paper.contentId) && item.contentType == paper.contentType) {
                    containFlag = true;
                }
            }

            if (containFlag) {
                // Toggles: a matched paper is removed by Paper.equals through List.remove, and an
                // unmatched one is appended. A paper selected twice ends up absent.
                mParameter.mPaperList.remove(paper);
            } else {
                mParameter.mPaperList.add(paper);
            }
        }
    }

    @Override
    public void canSelectPaper(Paper paper, iAsyncCallListener asyncCallListener) {
        // Every paper, courseware groups included, is approved at once with true.
        asyncCallListener.onFinish(true);
    }

    @Override
    public void resultFromIntent(Intent intent) {
        // The decoded Parameter replaces the current one, list included.
        mParameter = KidsUtils.resultFromIntent(intent, Parameter.class);
    }

    @Override
    public void resultToIntent(Intent intent) {
        KidsUtils.resultToIntent(intent, mParameter);
    }

    @Override
    public boolean selectAll() {
        return false;
    }

}
