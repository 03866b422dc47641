package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the geography subject, read from assets/subjectmode/geography.properties by SubjectModelConfig.
 */
public class GeographySubjectModel extends SubjectModelConfig {
    public GeographySubjectModel() {
        super(eSubjectType.geography);
    }
}
