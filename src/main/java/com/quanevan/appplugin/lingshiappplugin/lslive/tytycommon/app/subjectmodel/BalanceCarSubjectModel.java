package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the balance_car subject, read from assets/subjectmode/balance_car.properties by SubjectModelConfig.
 */
public class BalanceCarSubjectModel extends SubjectModelConfig {
    public BalanceCarSubjectModel() {
        super(eSubjectType.balance_car);
    }
}
