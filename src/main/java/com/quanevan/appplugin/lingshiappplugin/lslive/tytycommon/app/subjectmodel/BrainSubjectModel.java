package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the brain subject, read from assets/subjectmode/brain.properties by SubjectModelConfig.
 */
public class BrainSubjectModel extends SubjectModelConfig {
    public BrainSubjectModel() {
        super(eSubjectType.brain);
    }
}
