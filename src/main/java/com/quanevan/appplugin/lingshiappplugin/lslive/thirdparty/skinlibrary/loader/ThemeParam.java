package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader;

import android.content.res.Resources;

/**
 * One skin layer: the package's resources, its package name and the file it came from.
 */
public class ThemeParam {
    public Resources resources;
    public String skinPackageName;
    public String skinPath;
}
