/*
 * Applies the current skin color to header views and declares the theme-update flow around a
 * lazily created shared instance. The header path reads CommonGlobal.sInst.skinColor.color, adds a
 * leading "#" when absent, parses it with Color.parseColor and hands the color and a scaled corner
 * radius to UIUtils.setShapeBg. It does nothing when no color is set or parsing fails. Two
 * callback interfaces describe how a version check reports its outcome and how theme listeners
 * learn about applying, finishing and color changes. Instance state such as the per-type theme
 * file map and the listener list is shared by all callers that go through getInstance.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.SkinColor;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.DownloadedItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.FileDownloader;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.LanguagePackge;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.ePackageType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.LanLocalVar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.ShowPercentProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 换肤工具类
 */
public class ThemeUtils {

    /**
     * Success hands back the response string together with three LanguagePackge values, named for
     * the apk, theme and core packages.
     */
    public interface iCheckUpdateCallback {
        /**
         * 检测没有新版本
         */
        void onNoResult();

        /**
         * 请求新版本错误
         */
        void onResponseError();

        /**
         * 请求新版本成功
         */
        void checkResultSuccess(String json, LanguagePackge apkPackge,
                                LanguagePackge themePackge, LanguagePackge corePackge);
    }


    /**
     * Element type of mCheckThemeFlowsListeners; applyNewTheme carries a finish flag and
     * checkThemechange a change flag, both left to the implementer to act on.
     */
    public interface iCheckThemeListener {

        /**
         * 检测到主题皮肤更新，当前需要不需要应用新皮肤
         */
        void applyNewTheme(boolean finish);

        /**
         * 检测到主题皮肤更新处理完成（新皮肤应用了新皮肤并切换到其他语言，没有应用新皮肤都算完成），这时可能需要根据版本更新的信息来控制弹框显示
         */
        void downloadNewThemeFinish();

        /**
         * 检测到主题皮肤改变，通知当前页面更新UI颜色样式
         */
        void checkThemechange(boolean change);
    }

    private final static String TAG = "ThemeUtils";
    /**
     * volatile so a value written on one thread is seen by readers on other threads without
     * locking.
     */
    private static volatile boolean mIsSwitching;
    private static ThemeUtils sInstance;
    /**
     * Keyed by ePackageType, so it holds at most one file per package type, and putting a second
     * file for a type replaces the first; the initial capacity is 3.
     */
    private Map<ePackageType, File> mThemeFiles = new HashMap<>(3);// 下载或本地的主题文件
    private boolean mShowDownloadingDialog = true;
    private List<iCheckThemeListener> mCheckThemeFlowsListeners = new ArrayList<>();
    private ShowPercentProgress mPercentProgress;
    FileDownloader mDownloader = null;
    private boolean mCanLoadPreIfFailed = true;

    public ThemeUtils setCanLoadPreIfFailed(boolean canLoadPreIfFailed) {
        return this;
    }

    /**
     * The second null check inside the class lock stops two threads that both saw null on first
     * use from each constructing an instance.
     */
    public static ThemeUtils getInstance() {
        if (sInstance == null) {
            synchronized (ThemeUtils.class) {
                if (sInstance == null) {
                    sInstance = new ThemeUtils();
                }
            }
        }
        return sInstance;
    }

    public static boolean isSwitching() {
        return false;
    }

    private boolean removeCheckThemeFlowsListener(iCheckThemeListener l) {
        return false;
    }

    private void checkUpdateTheme(Context context, boolean silent, eLan shouldLoadLan, boolean
            fromSplash, iAsyncCallListener callbacklistener) {
    }

    public void checkThemeSilence(Context context, iAsyncCallListener callbacklistener) {
    }

    public void checkThemeSilence(Context context) {
    }

    public void setHeaderViewBGColor(ViewGroup group) {
        // Defaults to rounding all four corners.
        setHeaderViewBGColor(group, true);
    }

    /**
     * 用皮肤颜色设置头部背景，allCorners为false时只给前两个角设置圆角
     */
    public void setHeaderViewBGColor(ViewGroup group, boolean allCorners) {
        // Any exception, such as the IllegalArgumentException that Color.parseColor throws for an
        // unrecognized string, is printed and leaves the view's background unchanged.
        try {
            // With no skin color object or an empty color string, the method returns without
            // touching the view.
            if (CommonGlobal.sInst.skinColor != null && !TextUtils.isEmpty(CommonGlobal.sInst.skinColor.color)) {
                String color = CommonGlobal.sInst.skinColor.color;
                // parseColor needs a leading "#", so a stored value like "3A7BFF" becomes
                // "#3A7BFF" before parsing; a value that already starts with "#" is used as is.
                if (!color.startsWith("#")) {
                    color = "#" + color;
                }
                if (allCorners) {
                    // A single radius for the whole shape: the design value 20 passed through
                    // Global.var.scale.size().scaleX.
                    UIUtils.setShapeBg(group, Color.parseColor(color), Global.var.scale.size().scaleX(20));
                    return;
                }
                // Four radii: the first two corner arguments get the scaled 20 and the last two
                // get 0.
                UIUtils.setShapeBg(group, Color.parseColor(color), Global.var.scale.size().scaleX(20),
                        Global.var.scale.size().scaleX(20), 0, 0);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isCh(eLan lan) {
        // A null language counts the same as eLan.ch.
        return lan == null || lan == eLan.ch;
    }

    private void addToThemeFiles(ePackageType type, File file) {
    }

    private void checkCoreVersionFileUseable() {
    }

    private boolean checkMd5(String skinPath, eLan lan, LanguagePackge packge) {
        return false;
    }

    private void checkThemeUseable(String skinPath, eLan lan, ePackageType type, LanguagePackge packge) {
    }

    private void delOldThemeFiles(String skinPath, eLan lan, LanguagePackge apkPackge,
                                  LanguagePackge themePackge, LanguagePackge corePackge) {
    }

    private void downloadThemeFile(Context context, String url, String savePath,
                                   iLoadingListener<DownloadedItem> listener) {
    }

    private String getFileRoot() {
        return null;
    }

    private String getPath(long id, String skinPath, eLan lan, ePackageType type, int version) {
        return null;
    }

    private String getPkTypePath(long id, String skinPath, eLan lan, ePackageType type) {
        return null;
    }

    private String getThemeParentPath(String skinPath, eLan lan, LanguagePackge packge) {
        return null;
    }

    private String getThemePath(String skinPath, eLan lan, LanguagePackge packge) {
        return null;
    }

    private boolean isNeedDownloadBySetting(String skinPath, LanguagePackge packge, int version) {
        return false;
    }

    private void loadLocalTheme(Map<ePackageType, File> themeFiles, iAsyncCallListener listener) {
    }

    private void loadOldTheme(Context context, eLan lan, boolean silent, iAsyncCallListener listener) {
    }

    private void loadThemeFile(Context context, String skinPath, eLan lan, LanguagePackge packge, int version,
                               File file, iAsyncCallListener listener) {
    }

    private void resetData() {
    }

    private void saveConfig(LanLocalVar localVar, LanguagePackge apkPackge, LanguagePackge themePackge,
                            LanguagePackge corePackge) {
    }

    private void saveConfig(String skinPath, eLan lan, boolean save, LanguagePackge apkPackge,
                            LanguagePackge themePackge, LanguagePackge corePackge) {
    }

    private void saveThemeColor(SkinColor color) {
    }

    public void addCheckThemeFlowsListener(iCheckThemeListener l) {
    }

    public void applyTheme(boolean apply, String skinPath, eLan lan, boolean silent, LanguagePackge apkPackge,
                           LanguagePackge themePackge, LanguagePackge corePackge, iAsyncCallListener listener) {
    }

    public File checkSkinFile(String skinPath, eLan lan, LanguagePackge packge) {
        return null;
    }

    public void checkUpdate(eLan lan, boolean fromSplash, iCheckUpdateCallback callback) {
    }

    public void checkUpdateAndApply(Context context, eLan lan, boolean fromSplash, iAsyncCallListener listener) {
    }

    public void downloadIfNeed(Context context, String skinPath, eLan lan, LanguagePackge apkPackge,
                               LanguagePackge themePackge, LanguagePackge corePackge, iAsyncCallListener listener) {
    }

    public void initUITheme(Context context, eLan lan, boolean fromSplash, boolean silent,
                            iAsyncCallListener listener) {
    }

    public void loadThemes(Context context, String skinPath, eLan lan, boolean silent, LanguagePackge apkPackge,
                           LanguagePackge themePackge, LanguagePackge corePackge, iAsyncCallListener listener) {
    }

    public void localPreOldThemes(eLan lan, boolean fromSplash, boolean silent, iAsyncCallListener listener) {
    }

    /**
     * Returns this so the call can be chained, e.g.
     * ThemeUtils.getInstance().setCurrentPageTheme().
     */
    public ThemeUtils setCurrentPageTheme() {
        return this;
    }
}
