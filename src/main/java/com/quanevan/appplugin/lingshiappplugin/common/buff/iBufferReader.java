package com.quanevan.appplugin.lingshiappplugin.common.buff;

/**
 * 缓存读接口
 */

public interface iBufferReader {
    /**
     * 写已结束且数据已读完
     */
    boolean isEOF();

    boolean isCanceled();

    //---------------------------------
    // 消费者获取buff读接口
    //---------------------------------
    /**
     * 获取最多dataLen长度的数据, 读完后调用finishReadBufer
     */
    BufferItem startReadBuffer(int dataLen);

    void finishReadBufer(int readLen);

    void finishRead();
}
