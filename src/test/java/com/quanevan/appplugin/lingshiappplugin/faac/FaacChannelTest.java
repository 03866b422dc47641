package com.quanevan.appplugin.lingshiappplugin.faac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanevan.appplugin.lingshiappplugin.AudioDevices;
import com.quanevan.appplugin.lingshiappplugin.ChannelTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FaacChannelTest extends ChannelTestBase {
    private static final String FAAC = "com.quanevan.plugin.faac";

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void joinsPcmFilesIntoAdtsFrames() throws Exception {
        File a = wav(new File(flutter.tmp, "pcm/a.wav"), tone(0.5, 8000));
        File b = wav(new File(flutter.tmp, "pcm/b.wav"), tone(0.25, 4000));
        File aac = new File(flutter.tmp, "out/joined.aac");
        aac.getParentFile().mkdirs();
        assertEquals(0, flutter.call(FAAC, "concatPcmAndConvertToAac",
                Arrays.asList(Arrays.asList(a.getPath(), b.getPath()), aac.getPath(), 16000, 16, 1)).value);

        byte[] out = Files.readAllBytes(aac.toPath());
        int pos = 0;
        int frames = 0;
        long payload = 0;
        while (pos < out.length) {
            assertEquals(0xFF, out[pos] & 0xFF);
            assertEquals(0xF9, out[pos + 1] & 0xFF);
            assertEquals(1, (out[pos + 2] >> 6) & 3);              // AAC LC
            assertEquals(8, (out[pos + 2] >> 2) & 0xF);            // 16 kHz
            assertEquals(1, ((out[pos + 2] & 1) << 2) | ((out[pos + 3] >> 6) & 3)); // mono
            int len = ((out[pos + 3] & 3) << 11) | ((out[pos + 4] & 0xFF) << 3) | ((out[pos + 5] & 0xFF) >> 5);
            assertTrue(len > 7 && len <= 7 + AudioDevices.AAC_FRAME_INPUT / 4);
            payload += len - 7;
            pos += len;
            frames++;
        }
        assertEquals(out.length, pos);
        // The samples of both files (their headers skipped), packed 4:1 by the encoder.
        assertEquals((8000 + 4000) * 2 / 4, payload);
        assertTrue(frames >= (8000 + 4000) * 2 / AudioDevices.AAC_FRAME_INPUT);
    }

    @Test
    public void anotherNumberOfArgumentsAnswersMinus2() {
        File aac = new File(flutter.tmp, "none.aac");
        assertEquals(-2, flutter.call(FAAC, "concatPcmAndConvertToAac", Arrays.asList(Arrays.asList("x.wav"), aac.getPath())).value);
        assertEquals(-2, flutter.call(FAAC, "concatPcmAndConvertToAac", null).value);
        assertFalse(aac.exists());
    }

    @Test
    public void anOutputThatCannotBeWrittenAnswersMinus2() throws Exception {
        File a = wav(new File(flutter.tmp, "pcm/a.wav"), tone(0.5, 8000));
        File aac = new File(flutter.tmp, "missing/folder/joined.aac");
        assertEquals(-2, flutter.call(FAAC, "concatPcmAndConvertToAac",
                Arrays.asList(Arrays.asList(a.getPath()), aac.getPath(), 16000, 16, 1)).value);
    }
}
