package com.quanevan.appplugin.lingshiappplugin.native_channel;

/**
 * Gson target for a compress request, where absent numbers stay 0.
 */
class FPMCompressVideoCommandModel {
    String inputPath;
    int maxLongEdge;
    int frameRate;
}
