package com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss;

public enum eUploadFileType {
    image,
    video,
    normalFile
}
