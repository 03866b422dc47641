package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the sinology subject, read from assets/subjectmode/sinology.properties by SubjectModelConfig.
 */
public class SinologySubjectModel extends SubjectModelConfig {
    public SinologySubjectModel() {
        super(eSubjectType.sinology);
    }
}
