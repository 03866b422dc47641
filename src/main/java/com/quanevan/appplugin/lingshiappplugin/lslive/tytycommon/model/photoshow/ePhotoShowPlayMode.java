package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow;

/**
 * How the photoshow plays a book's audio. No mode is named by the code yet.
 */
public enum ePhotoShowPlayMode {
}
