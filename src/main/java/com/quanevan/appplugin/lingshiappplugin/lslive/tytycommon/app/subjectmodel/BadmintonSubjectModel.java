package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the badminton subject, read from assets/subjectmode/badminton.properties by SubjectModelConfig.
 */
public class BadmintonSubjectModel extends SubjectModelConfig {
    public BadmintonSubjectModel() {
        super(eSubjectType.badminton);
    }
}
