/*
 * Carries a cached file's local path and whether its contents are encrypted, as handed to load
 * callbacks.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile;

public class LoadFileResult {
    public String targetFile;
    public boolean isEncrypted;
    LoadFileResult(String targetFile, boolean isEncrypted){
        this.targetFile = targetFile;
        this.isEncrypted = isEncrypted;
    }
}
