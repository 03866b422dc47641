/*
 * Lists where an order came from and gives each source a localized display text through toString.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public enum eOrderSourceType {
    app,//APP
    oss,
    applet  //小程序
    , other;

    @Override
    public String toString(){
        // applet is the only source with its own label; app, oss and other share one string, and
        // the final return gives that same string.
        switch (this){
            case app:
                return SkinResourcesUtils.getString(R.string.description_jgcj);
            case applet:
                return SkinResourcesUtils.getString(R.string.description_xcx);
            case oss:
            case other:
                return SkinResourcesUtils.getString(R.string.description_jgcj);
        }
        return SkinResourcesUtils.getString(R.string.description_jgcj);
    }

    public static boolean isFilter(eOrderSourceType sourceType) {
        return false;
    }
}
