package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the korean subject, read from assets/subjectmode/korean.properties by SubjectModelConfig.
 */
public class KoreanSubjectModel extends SubjectModelConfig {
    public KoreanSubjectModel() {
        super(eSubjectType.korean);
    }
}
