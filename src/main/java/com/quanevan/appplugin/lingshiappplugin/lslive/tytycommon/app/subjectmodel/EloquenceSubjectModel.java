package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the eloquence subject, read from assets/subjectmode/eloquence.properties by SubjectModelConfig.
 */
public class EloquenceSubjectModel extends SubjectModelConfig {
    public EloquenceSubjectModel() {
        super(eSubjectType.eloquence);
    }
}
