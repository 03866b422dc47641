/*
 * Static facade that picks one iFileEncoder once, when the class is first loaded, and forwards
 * every call to it: the native encoder is used if it reports itself available, otherwise the Java
 * encoder.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.fileEncoder;

public class LSFileEncoder {
    static iFileEncoder fileEncoderImp = null;          //文件的加密、解密


    static {
        LSFileEncoderNative fileEncoderNative = new LSFileEncoderNative();              //优先使用Native的文件加/解密
        if(fileEncoderNative.isAvailable())
            fileEncoderImp = fileEncoderNative;
        else                                                                            //如果Native的文件加/解密不可用，使用Java
            fileEncoderImp = new LSFileEncoderJava();
    }

    public static void encrypt(String filePath) {
        fileEncoderImp.encrypt(filePath);
    }

    public static void decrypt(String filePath){
        fileEncoderImp.decrypt(filePath);
    }

    /**
     * Returns the decoded content in memory without changing the file, as produced by whichever
     * implementation was chosen at load time.
     */
    public static byte[] decryptToBytes(String filePath){
        return fileEncoderImp.decryptToBytes(filePath);
    }
}
