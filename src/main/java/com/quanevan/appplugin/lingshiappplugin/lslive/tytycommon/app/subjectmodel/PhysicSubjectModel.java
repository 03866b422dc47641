package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the physics subject, read from assets/subjectmode/physics.properties by SubjectModelConfig.
 */
public class PhysicSubjectModel extends SubjectModelConfig {
    public PhysicSubjectModel() {
        super(eSubjectType.physics);
    }
}
