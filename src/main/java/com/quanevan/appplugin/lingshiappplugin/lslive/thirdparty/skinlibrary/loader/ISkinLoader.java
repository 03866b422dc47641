package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.ISkinUpdate;

public interface ISkinLoader {
    void attach(ISkinUpdate observer);

    void detach(ISkinUpdate observer);

    void notifySkinUpdate();
}
