package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the burmese subject, read from assets/subjectmode/burmese.properties by SubjectModelConfig.
 */
public class BurmeseSubjectModel extends SubjectModelConfig {
    public BurmeseSubjectModel() {
        super(eSubjectType.burmese);
    }
}
