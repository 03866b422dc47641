package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;

/**
 * Progress of sharing a batch of share options one at a time.
 */
public interface IShareOptionBatchListener {
    void onIterate(boolean success, ShareOption shareOption);

    void onFinish(boolean batchSuccess);
}
