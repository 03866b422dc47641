package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the caafl subject, read from assets/subjectmode/caafl.properties by SubjectModelConfig.
 */
public class CaaflSubjectModel extends SubjectModelConfig {
    public CaaflSubjectModel() {
        super(eSubjectType.caafl);
    }
}
