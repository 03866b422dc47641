package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the pianoforte subject, read from assets/subjectmode/pianoforte.properties by SubjectModelConfig.
 */
public class PianoforteSubjectModel extends SubjectModelConfig {
    public PianoforteSubjectModel() {
        super(eSubjectType.pianoforte);
    }
}
