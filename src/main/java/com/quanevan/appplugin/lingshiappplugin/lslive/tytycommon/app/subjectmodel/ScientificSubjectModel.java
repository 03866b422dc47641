package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the scientific subject, read from assets/subjectmode/scientific.properties by SubjectModelConfig.
 */
public class ScientificSubjectModel extends SubjectModelConfig {
    public ScientificSubjectModel() {
        super(eSubjectType.scientific);
    }
}
