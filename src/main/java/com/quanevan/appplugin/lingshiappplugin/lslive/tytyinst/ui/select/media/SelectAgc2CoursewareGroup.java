/*
 * Selects papers into a courseware group, with state carried between activities through the nested
 * Parameter. The caller builds a Parameter with a create overload and passes it as the activity's
 * listener creator. The activity calls Parameter.create to get a listener bound to itself and to
 * that same Parameter. selectPaper toggles papers in the Parameter's list, and resultToIntent
 * writes the Parameter back out. resultFromIntent replaces it with the copy decoded from a result
 * intent. Batch mode is always on and select-all is always off.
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

public class SelectAgc2CoursewareGroup implements iSelectPaperListener {

    /**
     * Holds the launch options and the growing selection; the listener mutates this object, so it
     * is what resultToIntent sends back.
     */
    public static class Parameter implements iActivityListenerCreator {

        public String mCoursewareGroupId;
        public eAgcType mAgcType;
        public boolean isMine;
        public boolean canAddFolder;
        /**
         * Starts empty and changes only through selectPaper's add or remove.
         */
        public List<Paper> mPaperList = new ArrayList<>();

        public Parameter(String courseGroupId) {
            mCoursewareGroupId = courseGroupId;
        }

        public Parameter(String courseGroupId, boolean isMine) {
            mCoursewareGroupId = courseGroupId;
            this.isMine = isMine;
        }

        public Parameter(String courseGroupId, eAgcType agcType) {
            mCoursewareGroupId = courseGroupId;
            mAgcType = agcType;
        }

        public Parameter(String courseGroupId, eAgcType agcType, boolean isMine) {
            mCoursewareGroupId = courseGroupId;
            mAgcType = agcType;
            this.isMine = isMine;
        }

        public Parameter(String courseGroupId, eAgcType agcType, boolean isMine, boolean canAddFolder) {
            mCoursewareGroupId = courseGroupId;
            mAgcType = agcType;
            this.isMine = isMine;
            this.canAddFolder = canAddFolder;
        }

        @Override
        public Object create(ActivityForResult activityForResult) {
            // The host activity is cast to BaseActivity, so launching from any other activity type
            // throws ClassCastException here.
            return new SelectAgc2CoursewareGroup((BaseActivity) activityForResult.getActivity(), this);
        }
    }

    public static Parameter create(String courseGroupId) {
        return new Parameter(courseGroupId);
    }

    public static Parameter create(String courseGroupId, boolean isMine) {
        return new Parameter(courseGroupId, isMine);
    }

    public static Parameter create(String courseGroupId, eAgcType agcType, boolean isMine) {
        return new Parameter(courseGroupId, agcType, isMine);
    }

    public static Parameter create(String courseGroupId, eAgcType agcType, boolean isMine, boolean canAddFolder) {
        return new Parameter(courseGroupId, agcType, isMine, canAddFolder);
    }

    private BaseActivity mBaseActivity;
    private Parameter mParameter;

    public SelectAgc2CoursewareGroup(BaseActivity baseActivity, Parameter parameter) {
        mBaseActivity = baseActivity;
        mParameter = parameter;
    }

    @Override
    public boolean batchSubmit() {
        // Returning true makes SelectAgcGroupsActivity keep its confirm button and open its
        // subview in batch mode.
        return true;
    }

    @Override
    public void onSelectPaper(Paper paper, iAsyncCallListener asyncCallListener) {

    }

    @Override
    public void selectPaper(Paper paper) {
        // Without a parameter or list the call does nothing.
        if (mParameter != null && mParameter.mPaperList != null) {
            boolean containFlag = false;
            for (Paper item : mParameter.mPaperList) {
                // Two papers count as the same when both contentId and contentType match;
                // contentId of listed items must be non-null for equals to run.
                if (item.contentId.equals(paper.contentId) && item.contentType == paper.contentType) {
                    containFlag = true;
                }
            }

            if (containFlag) {
                // Removal passes the argument itself to List.remove, which drops the first element
                // equal to it by Paper.equals. For example, selecting paper A twice adds it on the
                // first call and removes it on the second.
                mParameter.mPaperList.remove(paper);
            } else {
                mParameter.mPaperList.add(paper);
            }
        }
    }

    @Override
    public void canSelectPaper(Paper paper, iAsyncCallListener asyncCallListener) {
        // For a courseware group the callback is never called, so the caller gets no answer; any
        // other paper is approved with true.
        if (paper.isCoursewareGroup()) {
            return;
        }
        asyncCallListener.onFinish(true);
    }

    @Override
    public void resultFromIntent(Intent intent) {
        // Replaces the whole Parameter, including its list, with the one decoded from the intent.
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
