package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the english subject, read from assets/subjectmode/english.properties by SubjectModelConfig.
 */
public class EnglishSubjectModel extends SubjectModelConfig {
    public EnglishSubjectModel() {
        super(eSubjectType.english);
    }
}
