package com.quanevan.appplugin.lingshiappplugin.recorder.utils;

public class AudioUtils {

    /**
     * 两个字节组成一个16位采样
     */
    public static short getAudioShort(byte b1, byte b2, boolean bigEndian) {
        if (bigEndian) {
            return (short) (((b1 & 0xff) << 8) | (b2 & 0xff));
        } else {
            return (short) (((b2 & 0xff) << 8) | (b1 & 0xff));
        }
    }
}
