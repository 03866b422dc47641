package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the infant subject, read from assets/subjectmode/infant.properties by SubjectModelConfig.
 */
public class InfantSubjectModel extends SubjectModelConfig {
    public InfantSubjectModel() {
        super(eSubjectType.infant);
    }
}
