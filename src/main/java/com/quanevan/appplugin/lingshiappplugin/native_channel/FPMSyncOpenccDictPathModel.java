package com.quanevan.appplugin.lingshiappplugin.native_channel;

/**
 * Gson target holding the OpenCC dictionary path, null when absent.
 */
class FPMSyncOpenccDictPathModel {
    static final String kModelName = "FPMSyncOpenccDictPath";

    String openccDataPath;
}
