package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the dance subject, read from assets/subjectmode/dance.properties by SubjectModelConfig.
 */
public class DanceSubjectModel extends SubjectModelConfig {
    public DanceSubjectModel() {
        super(eSubjectType.dance);
    }
}
