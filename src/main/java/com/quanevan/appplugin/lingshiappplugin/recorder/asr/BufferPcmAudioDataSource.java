/*
 * Adapts a buffer reader into the PCM source that the Tencent speech SDK pulls from. Each read
 * asks the reader for twice the requested sample count in bytes, decodes little-endian 16-bit
 * samples into the caller's array and commits only the bytes it decoded. A canceled reader, or a
 * read that yields no buffer, tells the listener to cancel or stop and returns -1. start and stop
 * do nothing.
 */
package com.quanevan.appplugin.lingshiappplugin.recorder.asr;

import com.quanevan.appplugin.lingshiappplugin.common.buff.BufferItem;
import com.quanevan.appplugin.lingshiappplugin.common.buff.iBufferReader;
import com.tencent.aai.audio.data.PcmAudioDataSource;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferPcmAudioDataSource implements PcmAudioDataSource {
    private OnReadStatusListener mOnReadStatusListener;

    public static interface OnReadStatusListener{
        void onCancel();
        void onStop();
    }

    iBufferReader _bufferReader;

    public BufferPcmAudioDataSource(iBufferReader bufferReader, OnReadStatusListener onReadStatusListener) {
        _bufferReader = bufferReader;
        mOnReadStatusListener = onReadStatusListener;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isSetSaveAudioRecordFiles() {
        return false;
    }


    @Override
    public int read(short[] shortData, int length) {

        if(_bufferReader.isCanceled()) {
            mOnReadStatusListener.onCancel();
            return -1;
        }
        // Samples are 16-bit, so 640 requested samples become a 1280-byte request.
        int request = length * 2;
        BufferItem pcmBuffer = _bufferReader.startReadBuffer(request);
        if(pcmBuffer != null && pcmBuffer.buffer != null) {
            int len = pcmBuffer.dataLen;
            // An odd trailing byte is dropped. For example, 1281 bytes give 640 samples, and 1280
            // is passed to finishReadBufer.
            int shortLens = len / 2;
            ByteBuffer.wrap(pcmBuffer.buffer, pcmBuffer.offset, pcmBuffer.dataLen)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .asShortBuffer()
                    .get(shortData, 0, shortLens);

            _bufferReader.finishReadBufer(shortLens * 2);

            return shortLens;
        }
        else {
            mOnReadStatusListener.onStop();
            return -1;
        }
    }
}
