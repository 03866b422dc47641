package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the history subject, read from assets/subjectmode/history.properties by SubjectModelConfig.
 */
public class HistorySubjectModel extends SubjectModelConfig {
    public HistorySubjectModel() {
        super(eSubjectType.history);
    }
}
