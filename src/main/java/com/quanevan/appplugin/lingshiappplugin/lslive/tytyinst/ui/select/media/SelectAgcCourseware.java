/*
 * Chooses coursewares, keeping the choice in the nested Parameter that travels by intent. The
 * caller builds the Parameter, multi-choose by default. The activity gets this listener from
 * Parameter.create and then calls selectCourseware to toggle entries or onSelectCourseware to
 * append one. resultToIntent and resultFromIntent move the Parameter, with its list, in and out of
 * intents. Every courseware is approved.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Intent;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectCoursewareListener;

import java.util.ArrayList;
import java.util.List;

public class SelectAgcCourseware implements iSelectCoursewareListener {

    public static class Parameter implements iActivityListenerCreator {
        public boolean multiChoose;
        public List<SCoursewares> mCoursewaresList = new ArrayList<>();

        public Parameter() {
            // The no-argument form defaults to multi-choose, which batchSubmit then reports as
            // true.
            multiChoose = true;
        }

        public Parameter(boolean multiChoose) {
            this.multiChoose = multiChoose;
        }

        @Override
        public Object create(ActivityForResult activityForResult) {
            return new SelectAgcCourseware((BaseActivity) activityForResult.getActivity(), this);
        }
    }

    public static Parameter create() {
        return new Parameter();
    }

    public static Parameter create(boolean multiChoose) {
        return new Parameter(multiChoose);
    }

    private BaseActivity mBaseActivity;
    private Parameter mParameter;

    public SelectAgcCourseware(BaseActivity baseActivity, Parameter parameter) {
        mBaseActivity = baseActivity;
        mParameter = parameter;
    }

    @Override
    public void selectCourseware(SCoursewares coursewares) {
        boolean containFlag = false;
        for (SCoursewares item : mParameter.mCoursewaresList) {
            // A null argument never matches, so it is always appended to the list.
            if (coursewares != null && item.contentId.equals(coursewares.contentId)) {
                containFlag = true;
            }
        }

        if (containFlag) {
            // For example, a courseware whose contentId is already listed is removed through
            // List.remove, which uses SCoursewares.equals; otherwise it is added.
            mParameter.mCoursewaresList.remove(coursewares);
        } else {
            mParameter.mCoursewaresList.add(coursewares);
        }
    }

    @Override
    public void canSelectCourseware(SCoursewares coursewares, iAsyncCallListener asyncCallListener) {
        asyncCallListener.onFinish(true);
    }

    @Override
    public void onSelectCourseware(SCoursewares coursewares, iAsyncCallListener asyncCallListener) {
        // Appends without the duplicate check that selectCourseware makes, then reports success at
        // once.
        mParameter.mCoursewaresList.add(coursewares);
        asyncCallListener.onFinish(true);
    }

    @Override
    public boolean batchSubmit() {
        // Batch submission follows the multi-choose flag, so single-choose mode gives false.
        return mParameter.multiChoose;
    }

    @Override
    public void resultFromIntent(Intent intent) {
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
