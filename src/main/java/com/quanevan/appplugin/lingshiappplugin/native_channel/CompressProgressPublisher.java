package com.quanevan.appplugin.lingshiappplugin.native_channel;

/**
 * 视频压缩进度的推送方
 */
public interface CompressProgressPublisher {
    void publishCompressProgress(double progress);
}
