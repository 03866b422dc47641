package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the russian subject, read from assets/subjectmode/russian.properties by SubjectModelConfig.
 */
public class RussianSubjectModel extends SubjectModelConfig {
    public RussianSubjectModel() {
        super(eSubjectType.russian);
    }
}
