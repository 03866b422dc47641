package com.quanevan.appplugin.lingshiappplugin.common.buff;

/**
 * 缓存写接口
 */

public interface iBufferWriter {
    /**
     * 设置写是否已经结束
     * @param eof
     */
    void setEOF(boolean eof);

    /**
     * 设置中断写
     * @param cancel
     */
    void setCancel(boolean cancel);

    //---------------------------------
    // 生产者获取buff写接口
    //---------------------------------
    /**
     * 获取BufferItem 返回的Item为外部提供保存到局部变量中
     * @param dataLen 写入数据的长度
     */
    BufferItem startWriteBuffer(int dataLen);

    /**
     * Call once after a non-null startWriteBuffer, with the number of bytes actually written into
     * that item.
     */
    void finishWriteBuffer(int writedLen);
}
