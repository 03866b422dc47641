package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;

/**
 * The book helpers of model.bookview.BookUtils, plus the service params for content.
 */
public class BookUtils extends com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils {

    /**
     * The signed-in user's own server (default param: requests use the startup URLs).
     */
    public static ServiceParam getDefaultServiceParam() {
        return ServiceParam.getInstance(ServiceGlobal.common.config.serverIdUser);
    }

    /**
     * The server a piece of content lives on; the default one when its domain or server id is
     * missing.
     */
    public static ServiceParam getSafeServiceParam(String domain, String serverId) {
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(serverId)) {
            return getDefaultServiceParam();
        }
        return ServiceParam.getInstance(domain, serverId);
    }
}
