package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the preside subject, read from assets/subjectmode/preside.properties by SubjectModelConfig.
 */
public class PresideSubjectModel extends SubjectModelConfig {
    public PresideSubjectModel() {
        super(eSubjectType.preside);
    }
}
