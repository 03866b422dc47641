package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the bprotocol subject, read from assets/subjectmode/bprotocol.properties by SubjectModelConfig.
 */
public class BprotocolSubjectModel extends SubjectModelConfig {
    public BprotocolSubjectModel() {
        super(eSubjectType.bprotocol);
    }
}
