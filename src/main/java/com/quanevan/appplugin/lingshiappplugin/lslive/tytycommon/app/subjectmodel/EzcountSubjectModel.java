package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the ezcount subject, read from assets/subjectmode/ezcount.properties by SubjectModelConfig.
 */
public class EzcountSubjectModel extends SubjectModelConfig {
    public EzcountSubjectModel() {
        super(eSubjectType.ezcount);
    }
}
