package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the photography subject, read from assets/subjectmode/photography.properties by SubjectModelConfig.
 */
public class PhotographySubjectModel extends SubjectModelConfig {
    public PhotographySubjectModel() {
        super(eSubjectType.photography);
    }
}
