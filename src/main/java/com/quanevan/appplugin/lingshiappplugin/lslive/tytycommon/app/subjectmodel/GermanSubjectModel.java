package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the german subject, read from assets/subjectmode/german.properties by SubjectModelConfig.
 */
public class GermanSubjectModel extends SubjectModelConfig {
    public GermanSubjectModel() {
        super(eSubjectType.german);
    }
}
