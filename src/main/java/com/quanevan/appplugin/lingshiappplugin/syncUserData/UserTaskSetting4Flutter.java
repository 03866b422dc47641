/*
 * Reads four per-user boolean task options from Global.setting during construction, through field
 * initializers that run in declaration order.
 */
package com.quanevan.appplugin.lingshiappplugin.syncUserData;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class UserTaskSetting4Flutter {
    private final static String KEY_SAVE_TEMPLATE_AFTER_ASSIGN = "saveTemplateAfterAssign";
    private final static String KEY_AUTO_CHECK = "autoCheck";
    private final static String KEY_AUTO_EVALUATE = "autoEvaluate";
    private final static String KEY_HAS_SUPPORT_LATE_TASK = "hasSupportLateTask";

    /**
     * Only this option passes an explicit default of true.
     */
    boolean autoSaveTemplate = Global.setting.getBooleanValueByKey(getSlidingDistanceTypeKeyName(KEY_SAVE_TEMPLATE_AFTER_ASSIGN), true);
    boolean autoCheck = Global.setting.getBooleanValueByKey(getSlidingDistanceTypeKeyName(KEY_AUTO_CHECK));
    boolean autoEvaluate = Global.setting.getBooleanValueByKey(getSlidingDistanceTypeKeyName(KEY_AUTO_EVALUATE));
    boolean hasSupportLateTask = Global.setting.getBooleanValueByKey(getSlidingDistanceTypeKeyName(KEY_HAS_SUPPORT_LATE_TASK));

    /**
     * Prepends the current user's id to the key, so each user keeps separate values; a userId of
     * 42 turns autoCheck into 42autoCheck. Global.user and its profile must be non-null whenever
     * an instance is built.
     */
    public String getSlidingDistanceTypeKeyName(String keyName) {
        return Global.user.profile.userId + keyName;
    }

}
