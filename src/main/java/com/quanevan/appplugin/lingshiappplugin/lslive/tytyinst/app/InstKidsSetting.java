/*
 * Holds the institution code and group as persisted settings; InstGlobal sets them and calls save.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.app;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;

public class InstKidsSetting extends ConfigBase {


    public String	institutionCode;
    public String	institutionGroup;

    
    /***********************************************************************************
     *
     * constructor
     *
     ***********************************************************************************/
    protected InstKidsSetting(Context context) {
        // load() runs right after the superclass constructor, so a new instance starts from the
        // stored values.
        super(context);
        load();
     }


}
