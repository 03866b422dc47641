package com.quanevan.appplugin.lingshiappplugin.native_channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanevan.inst.klxt.MainActivity;
import com.quanevan.inst.klxt.example.FlutterPart;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeEventChannelInteractionTest {
    private static final String OBSERVABLE = "com.quanevan.flutter.native.observable";
    private static final String PROGRESS = OBSERVABLE + "/event/progress";

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    private final FlutterPart flutter;

    public NativeEventChannelInteractionTest() {
        System.setOut(new PrintStream(printed, true));
        flutter = new FlutterPart();
        System.setOut(console);
    }

    @After
    public void stop() {
        flutter.stop();
    }

    @Test
    public void compressVideoAnswersTheOutputAndSendsProgress() throws Exception {
        MainActivity activity = flutter.start(null);
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        dart.sendFromDart(PROGRESS, new MethodCall("listen", null), reply -> { });
        File input = new File(flutter.tmp, "clip.mp4");
        byte[] bytes = new byte[300 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        Files.write(input.toPath(), bytes);

        String out = (String) flutter.call(OBSERVABLE, "FPMCompressVideo",
                Collections.singletonMap("jsonStr", "{\"inputPath\":\"" + input + "\"}")).value;
        assertTrue(out, out.endsWith(".mp4") && out.contains("video_compress_native"));
        assertEquals(bytes.length, new File(out).length());
        assertTrue(printed.toString(), printed.toString().contains("event: " + PROGRESS + " [\"success\",1.0]"));
    }

    @Test
    public void aMissingInputAnswersEmpty() {
        flutter.start(null);
        assertEquals("", flutter.call(OBSERVABLE, "FPMCompressVideo", Collections.singletonMap("jsonStr", "{}")).value);
        assertEquals("", flutter.call(OBSERVABLE, "FPMCompressVideo", Collections.singletonMap("jsonStr", "{\"inputPath\":\"/no/such.mp4\"}")).value);
    }
}
