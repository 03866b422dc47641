package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the skill subject, read from assets/subjectmode/skill.properties by SubjectModelConfig.
 */
public class SkillSubjectModel extends SubjectModelConfig {
    public SkillSubjectModel() {
        super(eSubjectType.skill);
    }
}
