package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the science subject, read from assets/subjectmode/science.properties by SubjectModelConfig.
 */
public class ScienceSubjectModel extends SubjectModelConfig {
    public ScienceSubjectModel() {
        super(eSubjectType.science);
    }
}
