package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the basketball subject, read from assets/subjectmode/basketball.properties by SubjectModelConfig.
 */
public class BasketballSubjectModel extends SubjectModelConfig {
    public BasketballSubjectModel() {
        super(eSubjectType.basketball);
    }
}
