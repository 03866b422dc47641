package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the psychology subject, read from assets/subjectmode/psychology.properties by SubjectModelConfig.
 */
public class PsychologySubjectModel extends SubjectModelConfig {
    public PsychologySubjectModel() {
        super(eSubjectType.psychology);
    }
}
