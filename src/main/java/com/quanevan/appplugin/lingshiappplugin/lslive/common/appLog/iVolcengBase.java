package com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog;

import org.json.JSONObject;

/**
 * Supplies the fields sent with every tracking event and the id of the current user.
 */
public abstract class iVolcengBase {
    public abstract JSONObject getBaseJsonObject();

    public abstract String getUserUniqueID();
}
