package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission;

import android.content.Context;

import java.util.List;

/**
 * Shown before asking again for permissions the user refused once.
 */
public interface Rationale {
    void showRationale(Context context, List<String> permissions, RequestExecutor executor);
}
