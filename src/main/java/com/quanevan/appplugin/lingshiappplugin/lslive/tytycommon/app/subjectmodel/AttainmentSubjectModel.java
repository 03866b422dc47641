package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the attainment subject, read from assets/subjectmode/attainment.properties by SubjectModelConfig.
 */
public class AttainmentSubjectModel extends SubjectModelConfig {
    public AttainmentSubjectModel() {
        super(eSubjectType.attainment);
    }
}
