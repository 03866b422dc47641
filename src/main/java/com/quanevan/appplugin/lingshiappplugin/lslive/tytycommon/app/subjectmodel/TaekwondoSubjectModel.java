package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the taekwondo subject, read from assets/subjectmode/taekwondo.properties by SubjectModelConfig.
 */
public class TaekwondoSubjectModel extends SubjectModelConfig {
    public TaekwondoSubjectModel() {
        super(eSubjectType.taekwondo);
    }
}
