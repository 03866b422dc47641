package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.cmdext;

import com.google.gson.Gson;

/**
 * Extra JSON (the message's ej) of LIVE_AUTHORIZED_BRUSH / LIVE_UNAUTHORIZED_BRUSH.
 */
public class IMExt_AUTHORIZED_BRUSH {
    public boolean byTeacher;   // 是否老师授权

    public static IMExt_AUTHORIZED_BRUSH create(boolean byTeacher) {
        IMExt_AUTHORIZED_BRUSH ext = new IMExt_AUTHORIZED_BRUSH();
        ext.byTeacher = byTeacher;
        return ext;
    }

    public static IMExt_AUTHORIZED_BRUSH fromJson(String json) {
        return new Gson().fromJson(json, IMExt_AUTHORIZED_BRUSH.class);
    }

    public boolean authorizeByTeacher() {
        return byTeacher;
    }
}
