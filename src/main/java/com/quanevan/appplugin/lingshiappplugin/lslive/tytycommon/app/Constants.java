package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

public class Constants {
    /**
     * Marks the URL of the stand-in picture shown for audio-only content.
     */
    public static final String ONLY_AUDIO_PLACE_HOLDER = "only_audio_place_holder";
}
