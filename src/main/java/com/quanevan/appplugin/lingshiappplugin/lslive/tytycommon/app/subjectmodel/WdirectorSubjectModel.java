package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the wdirector subject, read from assets/subjectmode/wdirector.properties by SubjectModelConfig.
 */
public class WdirectorSubjectModel extends SubjectModelConfig {
    public WdirectorSubjectModel() {
        super(eSubjectType.wdirector);
    }
}
