package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the drumset subject, read from assets/subjectmode/drumset.properties by SubjectModelConfig.
 */
public class DrumsetSubjectModel extends SubjectModelConfig {
    public DrumsetSubjectModel() {
        super(eSubjectType.drumset);
    }
}
