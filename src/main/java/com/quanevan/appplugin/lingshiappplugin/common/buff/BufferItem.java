/*
 * Describes a window into a byte array: offset is where data starts, dataLen how many bytes
 * follow, and free space lies after them. Several items can share one array, as FIFOBuffer's read
 * and write views do, so the copy methods write into whatever array the item points at.
 */
package com.quanevan.appplugin.lingshiappplugin.common.buff;

import android.util.Log;

public class BufferItem {
    public byte[] buffer;
    public int offset;
    public int dataLen;

    /**
     * True when the whole window fits inside the array; offset 400 with dataLen 300 over a
     * 600-byte array fails.
     */
    public boolean isValid() {
        return null != buffer && buffer.length >= offset + dataLen;
    }

    public BufferItem(){
    }

    public BufferItem(int bufferSize){
        buffer = new byte[bufferSize];
        offset = 0;
        dataLen = 0;
    }

    public void resetBuffer() {
        offset = 0;
        // Marks the whole array, from index 0, as data.
        dataLen = buffer.length;
    }

    public int remain() {
        // Free bytes after the data; a 1000-byte array with offset 200 and dataLen 300 gives 500.
        return buffer.length - offset - dataLen;
    }

    public int readFromBuffer(BufferItem buffItem, int dataLen) {
        // Appends at most dataLen bytes from the source window after this item's own data; with 50
        // bytes in the source and 80 requested, 50 are copied and this.dataLen grows by 50. There
        // is no capacity check, so the target has to be sized first.
        int readLen = (buffItem.dataLen > dataLen) ? dataLen : buffItem.dataLen;
        System.arraycopy(buffItem.buffer, buffItem.offset, buffer, offset + this.dataLen, readLen);
        this.dataLen += readLen;
        return readLen;
    }

    public int fillDataBuffer(BufferItem buffItem, int dataLen) {
        int readLen = buffItem.dataLen;
        if (readLen > dataLen) {
            readLen = dataLen;
        }

        if (readLen < dataLen) {
            Log.v("buffer", "fillDataBuffer");
        }

        // Unlike readFromBuffer this overwrites from offset and replaces dataLen, and the copy is
        // capped at the room left; a 1024-byte array at offset 1000 asked for 100 copies 24.
        if (readLen > buffer.length - offset) {
            readLen = buffer.length - offset;
        }

        if (buffItem.buffer == null) {
            return 0;
        }

        System.arraycopy(buffItem.buffer, buffItem.offset, buffer, offset, readLen);
        this.dataLen = readLen;
        return readLen;
    }

    public int fillDataBuffer(byte[] src, int srcOffset, int srcLen, int dataLen) {
        int readLen = srcLen;
        if (readLen > dataLen) {
            readLen = dataLen;
        }

        // The log compares the raw source length, not the capped one.
        if (srcLen < dataLen) {
            Log.v("buffer", "fillDataBuffer");
        }

        if (readLen > buffer.length - offset) {
            readLen = buffer.length - offset;
        }

        System.arraycopy(src, srcOffset, buffer, offset, readLen);
        this.dataLen = readLen;
        return readLen;
    }

    public void fillZero() {
        int end = offset + dataLen;
        for (int i = offset; i < end; ++i) {
            buffer[i] = 0;
        }
    }
}
