package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the thai_language subject, read from assets/subjectmode/thai_language.properties by SubjectModelConfig.
 */
public class ThaiSubjectModel extends SubjectModelConfig {
    public ThaiSubjectModel() {
        super(eSubjectType.thai_language);
    }
}
