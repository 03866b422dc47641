package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the teacher subject, read from assets/subjectmode/teacher.properties by SubjectModelConfig.
 */
public class TeacherSubjectModel extends SubjectModelConfig {
    public TeacherSubjectModel() {
        super(eSubjectType.teacher);
    }
}
