package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow;

/**
 * How the photoshow records the reader. No mode is named by the code yet.
 */
public enum ePhotoShowRecordMode {
}
