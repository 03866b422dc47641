package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the family_education subject, read from assets/subjectmode/family_education.properties by SubjectModelConfig.
 */
public class FamilyEducationSubjectModel extends SubjectModelConfig {
    public FamilyEducationSubjectModel() {
        super(eSubjectType.family_education);
    }
}
