package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the moral_education subject, read from assets/subjectmode/moral_education.properties by SubjectModelConfig.
 */
public class MoralEducationSubjectModel extends SubjectModelConfig {
    public MoralEducationSubjectModel() {
        super(eSubjectType.moral_education);
    }
}
