package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the speech subject, read from assets/subjectmode/speech.properties by SubjectModelConfig.
 */
public class SpeehSubjectModel extends SubjectModelConfig {
    public SpeehSubjectModel() {
        super(eSubjectType.speech);
    }
}
