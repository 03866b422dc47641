package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the japanese subject, read from assets/subjectmode/japanese.properties by SubjectModelConfig.
 */
public class JapaneseModelConfig extends SubjectModelConfig {
    public JapaneseModelConfig() {
        super(eSubjectType.japanese);
    }
}
