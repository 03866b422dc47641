package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the kongfu subject, read from assets/subjectmode/kongfu.properties by SubjectModelConfig.
 */
public class KongfuSubjectModel extends SubjectModelConfig {
    public KongfuSubjectModel() {
        super(eSubjectType.kongfu);
    }
}
