package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class gson_InstGroupArgu {
    /**
     * Created with the wrapper, so callers fill it in place.
     */
    public InstGroupArgu InstGroupArgu = new InstGroupArgu();

    public static class InstGroupArgu {
        public String instId;
        public String beforeIndex;
        public String afterIndex;
    }
}
