package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the program subject, read from assets/subjectmode/program.properties by SubjectModelConfig.
 */
public class ProgramSubjectModel extends SubjectModelConfig {
    public ProgramSubjectModel() {
        super(eSubjectType.program);
    }
}
