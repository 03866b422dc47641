package com.quanevan.appplugin.lingshiappplugin.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.appplugin.lingshiappplugin.ChannelTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TtsChannelTest extends ChannelTestBase {
    private static final String TTS = "com.quanevan.plugin.tts";

    @Before
    public void setUp() {
        start();
    }

    private JsonObject process(Object args) {
        return JsonParser.parseString((String) flutter.call(TTS, "startProcess", args).value).getAsJsonObject();
    }

    @Test
    public void startProcessWritesTheAudioOfTheTextAndDestroyReleasesIt() {
        JsonObject spoken = process(Arrays.asList("你好", "token-1", "xiaoyun"));
        assertEquals(0, spoken.get("code").getAsInt());
        File audio = new File(spoken.get("fliePath").getAsString());
        assertTrue(audio.getName().endsWith(".mp3"));
        assertTrue(audio.length() > 0);

        assertEquals(0, flutter.call(TTS, "destroy", null).value);
        assertEquals(-1, flutter.call(TTS, "destroy", null).value);
    }

    @Test
    public void emptyTextOrMissingArgumentsAnswerMinus1() {
        // Without a token the engine was never initialised, so the synthesis cannot start.
        assertEquals(-1, process(Arrays.asList("hello", "", "xiaoyun")).get("code").getAsInt());
        JsonObject empty = process(Arrays.asList("", "token-1", "xiaoyun"));
        assertEquals(-1, empty.get("code").getAsInt());
        assertEquals("", empty.get("fliePath").getAsString());
        assertEquals(-1, process(Collections.singletonList("hello")).get("code").getAsInt());
    }
}
