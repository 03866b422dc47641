package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eapimodel;

/**
 * Params of the audio 3A experimental APIs (AEC, ANS): on when the level is above 0.
 */
public class ExperimentalAPI_S3AModel {
    public int enable;
    public int level;

    public ExperimentalAPI_S3AModel(int level) {
        this.enable = level > 0 ? 1 : 0;
        this.level = level;
    }
}
