package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the lego subject, read from assets/subjectmode/lego.properties by SubjectModelConfig.
 */
public class LegoSubjectModel extends SubjectModelConfig {
    public LegoSubjectModel() {
        super(eSubjectType.lego);
    }
}
