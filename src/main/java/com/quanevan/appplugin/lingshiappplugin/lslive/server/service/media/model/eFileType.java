package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

public enum eFileType {
    EduStoryAudio,
    PageAudio,
    PagePhoto,
    PagePhotoMix,
    PageText,
    PageVideo,
    WritingText
}
