/*
 * Fixed feature settings for the drama subject, built with eSubjectType.drama. It sets most of the
 * same flags as the calligraphy model and adds isSpeechClass and enableVideoSelectForReadTask.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

import java.util.Arrays;
import java.util.List;

public class DramaSubjectModel extends SubjectModelConfig {
    public DramaSubjectModel() {
        // Must equal the eSubjectType.drama key used in SubjectModelUtils, since cached instances
        // are matched by this type.
        super(eSubjectType.drama);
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
        // Follows isNeedTeacherUploadWorkForStu, so both flags return true here.
        return this.isNeedTeacherUploadWorkForStu();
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
        // Six entries: dubing, listenMusic and memorizeWords, each in its plain and v2_ form.
        // Arrays.asList makes a new fixed-size list on every call.
        return Arrays.asList(
                eMainItemActionType.dubing,
                eMainItemActionType.v2_dubing,
                eMainItemActionType.listenMusic,
                eMainItemActionType.v2_listenMusic,
                eMainItemActionType.memorizeWords,
                eMainItemActionType.v2_memorizeWords
        );
    }

    @Override
    public boolean isSpeechClass() {
        return true;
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
    public boolean enableVideoSelectForReadTask() {
        return true;
    }
}
