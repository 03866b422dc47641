package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the guitar subject, read from assets/subjectmode/guitar.properties by SubjectModelConfig.
 */
public class GuitarSubjectModel extends SubjectModelConfig {
    public GuitarSubjectModel() {
        super(eSubjectType.guitar);
    }
}
