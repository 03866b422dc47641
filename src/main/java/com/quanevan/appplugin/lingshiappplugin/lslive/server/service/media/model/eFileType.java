package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

public enum eFileType {
    EduStoryAudio,
    PageAudio,
    PagePhoto,
    PagePhotoDraw,
    PagePhotoMix,
    PagePhotoRenderings,
    PageText,
    PageVideo,
    WritingText
}
