package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the spanish subject, read from assets/subjectmode/spanish.properties by SubjectModelConfig.
 */
public class SpanishModelConfig extends SubjectModelConfig {
    public SpanishModelConfig() {
        super(eSubjectType.spanish);
    }
}
