package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the actor subject, read from assets/subjectmode/actor.properties by SubjectModelConfig.
 */
public class ActorSubjectModel extends SubjectModelConfig {
    public ActorSubjectModel() {
        super(eSubjectType.actor);
    }
}
