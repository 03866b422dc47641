package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.fileEncoder;

/**
 * The file encoder of the app's native library. It is available only when that library loads;
 * otherwise LSFileEncoder falls back to LSFileEncoderJava.
 */
public class LSFileEncoderNative implements iFileEncoder {
    private static boolean sLoaded;

    static {
        try {
            System.loadLibrary("lsfileencoder");
            sLoaded = true;
        } catch (Throwable e) {
            sLoaded = false;
        }
    }

    private static native void nativeEncrypt(String filePath);

    private static native void nativeDecrypt(String filePath);

    private static native byte[] nativeDecryptToBytes(String filePath);

    @Override
    public void encrypt(String filePath) {
        nativeEncrypt(filePath);
    }

    @Override
    public void decrypt(String filePath) {
        nativeDecrypt(filePath);
    }

    @Override
    public byte[] decryptToBytes(String filePath) {
        return nativeDecryptToBytes(filePath);
    }

    @Override
    public boolean isAvailable() {
        return sLoaded;
    }
}
