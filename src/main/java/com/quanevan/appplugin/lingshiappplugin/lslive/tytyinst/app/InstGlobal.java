/*
 * Sets up the institution app's global state at startup in a fixed order. It loads the institution
 * settings, then resolves the old and new data folders from the config's app and industry type. It
 * then installs the crash handler writing to the new folder, and finally initializes the shared
 * Global with both folders.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.app;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.CrashHandler;

public class InstGlobal {
    public static InstKidsSetting instKidsSetting;
    public static InstGlobalVar var;
    public static void initInstGlobal(Context context) {
        InstKidsConfigImpl instKidsConfig = new InstKidsConfigImpl();
        instKidsSetting = new InstKidsSetting(context);
        String oldCacheDir = InstConstants.getOldDataFolder(instKidsConfig.appType , instKidsConfig.industryType);
        String cacheDir = InstConstants.getNewDataFolder(context,instKidsConfig.appType , instKidsConfig.industryType);
        CrashHandler.initCrashHandler(context, cacheDir,CommonGlobal.sInst.alilog);
        // Registered before Global.initGlobal so exceptions thrown during that call reach the
        // crash handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        Global.initGlobal(context, cacheDir,  oldCacheDir, instKidsConfig);
        // Only the main process stores the institution code and group (nulls become empty strings)
        // and creates var, so var stays null in other processes.
        if (Global.common.isInMainProcess) {
            String institutionCode = instKidsConfig.institutionCode == null ? "" : instKidsConfig.institutionCode;
            String institutionGroup = instKidsConfig.institutionGroup != null ? instKidsConfig.institutionGroup : "";

            instKidsSetting.institutionCode = institutionCode;
            instKidsSetting.institutionGroup = institutionGroup;
            instKidsSetting.save();
            var = new InstGlobalVar();
            var.initVar(context);

        }
    }
}
