package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.fileEncoder;

/**
 * Encrypts and decrypts the app's cached files in place.
 */
public interface iFileEncoder {

    void encrypt(String filePath);

    void decrypt(String filePath);

    /**
     * The decrypted content of the file, or null when it is not an encrypted file.
     */
    byte[] decryptToBytes(String filePath);

    boolean isAvailable();
}
