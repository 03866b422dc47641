package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the football subject, read from assets/subjectmode/football.properties by SubjectModelConfig.
 */
public class FootballSubjectModel extends SubjectModelConfig {
    public FootballSubjectModel() {
        super(eSubjectType.football);
    }
}
