package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the preschool subject, read from assets/subjectmode/preschool.properties by SubjectModelConfig.
 */
public class PreschoolSubjectModel extends SubjectModelConfig {
    public PreschoolSubjectModel() {
        super(eSubjectType.preschool);
    }
}
