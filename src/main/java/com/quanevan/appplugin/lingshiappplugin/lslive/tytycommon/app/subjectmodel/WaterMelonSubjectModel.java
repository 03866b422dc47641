package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the watermelon subject, read from assets/subjectmode/watermelon.properties by SubjectModelConfig.
 */
public class WaterMelonSubjectModel extends SubjectModelConfig {
    public WaterMelonSubjectModel() {
        super(eSubjectType.watermelon);
    }
}
