package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the usa_chinese subject, read from assets/subjectmode/usa_chinese.properties by SubjectModelConfig.
 */
public class Usa_ChineseConfig extends SubjectModelConfig {
    public Usa_ChineseConfig() {
        super(eSubjectType.usa_chinese);
    }
}
