package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the fencing subject, read from assets/subjectmode/fencing.properties by SubjectModelConfig.
 */
public class FenCingSubjectModel extends SubjectModelConfig {
    public FenCingSubjectModel() {
        super(eSubjectType.fencing);
    }
}
