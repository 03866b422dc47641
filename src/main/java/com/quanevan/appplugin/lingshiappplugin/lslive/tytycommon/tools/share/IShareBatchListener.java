package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

/**
 * Progress of sharing a batch one item at a time.
 */
public interface IShareBatchListener {
    void onIterate(boolean success, ShareParamter paramter);

    void onFinish(boolean batchSuccess);
}
