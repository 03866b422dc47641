package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the biology subject, read from assets/subjectmode/biology.properties by SubjectModelConfig.
 */
public class BiologySubjectModel extends SubjectModelConfig {
    public BiologySubjectModel() {
        super(eSubjectType.biology);
    }
}
