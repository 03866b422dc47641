package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the tennis subject, read from assets/subjectmode/tennis.properties by SubjectModelConfig.
 */
public class TennisSubjectModel extends SubjectModelConfig {
    public TennisSubjectModel() {
        super(eSubjectType.tennis);
    }
}
