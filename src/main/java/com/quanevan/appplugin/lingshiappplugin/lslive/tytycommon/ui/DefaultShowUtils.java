package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.SubassemblyBean;

public class DefaultShowUtils {

    /**
     * Title a UI4 page module shows: its own title, else the skin string of its default title key.
     */
    public static String getUI4ModuleTitle(SubassemblyBean subassembly) {
        return subassembly.getItemTitle2();
    }
}
