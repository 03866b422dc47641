package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the chemistry subject, read from assets/subjectmode/chemistry.properties by SubjectModelConfig.
 */
public class ChemistrySubjectModel extends SubjectModelConfig {
    public ChemistrySubjectModel() {
        super(eSubjectType.chemistry);
    }
}
