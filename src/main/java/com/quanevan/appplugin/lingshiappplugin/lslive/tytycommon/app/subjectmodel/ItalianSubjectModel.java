package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the italian subject, read from assets/subjectmode/italian.properties by SubjectModelConfig.
 */
public class ItalianSubjectModel extends SubjectModelConfig {
    public ItalianSubjectModel() {
        super(eSubjectType.italian);
    }
}
