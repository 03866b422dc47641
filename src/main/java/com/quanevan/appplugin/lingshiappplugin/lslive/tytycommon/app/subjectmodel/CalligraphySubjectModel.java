/*
 * Fixed feature settings for the calligraphy subject, built with eSubjectType.calligraphy. Every
 * override returns a constant, except isAllowTeacherUploadWork4Stu, which returns the value of
 * isNeedTeacherUploadWorkForStu.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

import java.util.Arrays;
import java.util.List;

public class CalligraphySubjectModel extends SubjectModelConfig {
    public CalligraphySubjectModel() {
        // This type must match the eSubjectType.calligraphy key in SubjectModelUtils, or its
        // instance cache will not find this object.
        super(eSubjectType.calligraphy);
    }

    @Override
    public boolean isQualityDiscipline() {
        return true;
    }


    @Override
    public boolean isNeedTeacherUploadWorkForStu() {
        return true;
    }

    @Override
    public boolean isAllowTeacherUploadWork4Stu() {
        // Mirrors isNeedTeacherUploadWorkForStu so the two flags cannot drift apart.
        return isNeedTeacherUploadWorkForStu();
    }

    @Override
    public boolean stuHasWorkShow() {
        return false;
    }

    @Override
    public boolean priorityProductShow() {
        return true;
    }

    @Override
    public boolean isAllowShowMount4Preview() {
        return true;
    }

    @Override
    public boolean isMeHasAgcSpeech() {
        return true;
    }

    // main item
    @Override
    public boolean needRemoveForExpandLearn() {
        return true;
    }

    @Override
    public List<eMainItemActionType> getRemoveForExpandLearnActionType() {
        // Removes dictation in both its plain and v2_ forms. Arrays.asList gives a fixed-size
        // list, so callers cannot add to it.
        return Arrays.asList(
                eMainItemActionType.dictation,
                eMainItemActionType.v2_dictation
        );
    }

    @Override
    public boolean hasContentManage() {
        return true;
    }

    @Override
    public boolean hasMyCollectInMain() {
        return true;
    }

    @Override
    public boolean readAreTo2() {
        return true;
    }

    @Override
    public boolean isLiveOpenWhiteboardByDefault() {
        return false;
    }
}
