package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the math subject, read from assets/subjectmode/math.properties by SubjectModelConfig.
 */
public class MathSubjectModel extends SubjectModelConfig {
    public MathSubjectModel() {
        super(eSubjectType.math);
    }
}
