package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the french subject, read from assets/subjectmode/french.properties by SubjectModelConfig.
 */
public class FrenchSubjectModel extends SubjectModelConfig {
    public FrenchSubjectModel() {
        super(eSubjectType.french);
    }
}
