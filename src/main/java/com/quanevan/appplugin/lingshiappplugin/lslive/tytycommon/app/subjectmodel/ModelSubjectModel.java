package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the model subject, read from assets/subjectmode/model.properties by SubjectModelConfig.
 */
public class ModelSubjectModel extends SubjectModelConfig {
    public ModelSubjectModel() {
        super(eSubjectType.model);
    }
}
