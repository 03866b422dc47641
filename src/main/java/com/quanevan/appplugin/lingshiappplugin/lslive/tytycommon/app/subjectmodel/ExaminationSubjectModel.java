package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the examination subject, read from assets/subjectmode/examination.properties by SubjectModelConfig.
 */
public class ExaminationSubjectModel extends SubjectModelConfig {
    public ExaminationSubjectModel() {
        super(eSubjectType.examination);
    }
}
