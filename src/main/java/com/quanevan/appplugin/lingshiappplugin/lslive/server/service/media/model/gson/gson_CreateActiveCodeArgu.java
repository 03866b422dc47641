package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

// Body of the "Active" call that exchanges an activation code for content.
public class gson_CreateActiveCodeArgu {
    public CreateActiveCodeArgu CreateActiveCodeArgu = new CreateActiveCodeArgu();

    public static class CreateActiveCodeArgu {
        public eContentType contentType;
        public String contentId;
        public String activeCode;
        public eActiveOrigin origin;
        public String validHour;
    }

    public static gson_CreateActiveCodeArgu createArgu(eContentType contentType, String contentId, String activeCode, eActiveOrigin origin) {
        gson_CreateActiveCodeArgu argu = new gson_CreateActiveCodeArgu();
        argu.CreateActiveCodeArgu.contentType = contentType;
        argu.CreateActiveCodeArgu.contentId = contentId;
        argu.CreateActiveCodeArgu.activeCode = activeCode;
        argu.CreateActiveCodeArgu.origin = origin;
        return argu;
    }

    // The watermelon exchange names no content type and carries how many hours the content stays valid.
    public static gson_CreateActiveCodeArgu createWatermelonReq(String contentId, eActiveOrigin origin, String activeCode, String validHour) {
        gson_CreateActiveCodeArgu argu = new gson_CreateActiveCodeArgu();
        argu.CreateActiveCodeArgu.contentId = contentId;
        argu.CreateActiveCodeArgu.origin = origin;
        argu.CreateActiveCodeArgu.activeCode = activeCode;
        argu.CreateActiveCodeArgu.validHour = validHour;
        return argu;
    }
}
