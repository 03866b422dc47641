package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the hebrew subject, read from assets/subjectmode/hebrew.properties by SubjectModelConfig.
 */
public class HebrewSubjectModel extends SubjectModelConfig {
    public HebrewSubjectModel() {
        super(eSubjectType.hebrew);
    }
}
