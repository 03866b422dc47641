package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the stamina subject, read from assets/subjectmode/stamina.properties by SubjectModelConfig.
 */
public class StaminaSubjectModel extends SubjectModelConfig {
    public StaminaSubjectModel() {
        super(eSubjectType.stamina);
    }
}
