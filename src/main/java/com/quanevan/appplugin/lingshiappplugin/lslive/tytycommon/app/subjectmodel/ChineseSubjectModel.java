package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the chinese subject, read from assets/subjectmode/chinese.properties by SubjectModelConfig.
 */
public class ChineseSubjectModel extends SubjectModelConfig {
    public ChineseSubjectModel() {
        super(eSubjectType.chinese);
    }
}
