package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.thirdpart;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LVIMManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

/**
 * Applies ThirdPartConfig to the outside services: the upload clients and the Tencent IM SDK.
 */
public class ThirdPartManager {
    private ThirdPartConfig mConfig;
    private int mInitedTxAppId;

    public ThirdPartManager(ThirdPartConfig config) {
        mConfig = config;
    }

    /**
     * Rebuilds the Ali OSS and Tencent COS upload clients from the stored endpoints; async runs it
     * on the thread pool.
     */
    public void updateConfig(Context context, boolean async) {
        Runnable update = () -> {
            mConfig.aliOss.initConfigFromServer();
            mConfig.txCos.initConfigFromServer();
        };
        if (async) {
            Global.var.threadPool.execute(update);
        } else {
            update.run();
        }
    }

    /**
     * (Re)starts the IM SDK when it is not started yet or the app id has changed.
     */
    public void updateAndInitTxSdk(Context context) {
        LVIMManager im = LVIMManager.getInstance();
        if (im.isInited() && mInitedTxAppId == mConfig.tx.appId) {
            return;
        }
        if (im.isInited()) {
            im.unInit();
        }
        im.init(context, mConfig.tx.appId, false, "live");
        mInitedTxAppId = mConfig.tx.appId;
    }
}
