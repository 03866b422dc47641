package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the guzheng subject, read from assets/subjectmode/guzheng.properties by SubjectModelConfig.
 */
public class GuZhengSubjectModel extends SubjectModelConfig {
    public GuZhengSubjectModel() {
        super(eSubjectType.guzheng);
    }
}
