package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the arabic subject, read from assets/subjectmode/arabic.properties by SubjectModelConfig.
 */
public class ArabicSubjectModel extends SubjectModelConfig {
    public ArabicSubjectModel() {
        super(eSubjectType.arabic);
    }
}
