package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the special_education subject, read from assets/subjectmode/special_education.properties by SubjectModelConfig.
 */
public class SpecialEducationSubjectModel extends SubjectModelConfig {
    public SpecialEducationSubjectModel() {
        super(eSubjectType.special_education);
    }
}
