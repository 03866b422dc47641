package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;

public class gson_ShareMediaOption {
    /**
     * Created with the wrapper, so callers fill it in place.
     */
    public ShareOption ShareOption = new ShareOption();
}
