package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the career_education subject, read from assets/subjectmode/career_education.properties by SubjectModelConfig.
 */
public class CareerEducationSubjectModel extends SubjectModelConfig {
    public CareerEducationSubjectModel() {
        super(eSubjectType.career_education);
    }
}
