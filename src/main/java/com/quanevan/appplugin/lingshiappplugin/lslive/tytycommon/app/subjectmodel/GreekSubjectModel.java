package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the greek_language subject, read from assets/subjectmode/greek_language.properties by SubjectModelConfig.
 */
public class GreekSubjectModel extends SubjectModelConfig {
    public GreekSubjectModel() {
        super(eSubjectType.greek_language);
    }
}
