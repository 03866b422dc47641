/*
 * Holds process-wide static state: the story and show caches, the ServiceUrls instance, the shared
 * CommonGlobal and the HTTP cache path. initGlobal must run before any method that uses urls,
 * because urls stays null until then and those calls would throw a NullPointerException.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache.content.ShowCache;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache.story.StoryNewCache;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.StartupReader;

/**
 * 所有服务，在服务器更新之外需要缓存的数据，都集中在ServiceGlobal中
 */
public class ServiceGlobal {
    public static StoryNewCache storyNewCache = new StoryNewCache();
    public static ShowCache showCahe = new ShowCache();
    public static ServiceUrls urls;
    /**
     * CommonGlobal.sInst is read once, when this class is initialized.
     */
    public static CommonGlobal common = CommonGlobal.sInst;

    public static void initGlobal(Context context) {
        urls = new ServiceUrls(context);
    }

    /**
     * Resets the URLs to the given server and saves them straight away.
     */
    public static void resetUrls(String server) {
        urls.reset(server);
        urls.save();
    }

    public static void resetUserStartupServer() {
        urls.resetUserStartupServer();
        urls.save();
    }

    public static void updateStartupServer(String server, boolean skipSave) {
        urls.updateUserStartupServer(server);
        // skipSave lets a caller change the startup server without saving; the change is saved by
        // a later save call.
        if (!skipSave) {
            urls.save();
        }
    }

    public static void initFromStartup(StartupReader startupReader, boolean isWaiBu) {
        // Does not save, unlike the reset methods.
        urls.initFromStartup(startupReader, common.app.appType, isWaiBu);
    }

    /**
     * Stays null until setHttpCacheLocalPath is called.
     */
    private static String httpCacheLocalPath;

    public static void setHttpCacheLocalPath(String httpCacheLocalPath) {
        ServiceGlobal.httpCacheLocalPath = httpCacheLocalPath;
    }

    public static String getHttpCacheLocalPath(){
        return httpCacheLocalPath;
    }
}
