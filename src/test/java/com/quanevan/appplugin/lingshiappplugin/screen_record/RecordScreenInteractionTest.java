package com.quanevan.appplugin.lingshiappplugin.screen_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.FolderHelper;
import com.quanevan.appplugin.lingshiappplugin.screen_record.mode.ScreenRecordVideo;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecordScreenInteractionTest {
    private static final String REC = "com.quanevan.plugin.screenrecorder";

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final FlutterPart flutter;

    public RecordScreenInteractionTest() {
        PrintStream console = System.out;
        System.setOut(new PrintStream(printed, true));
        flutter = new FlutterPart();
        System.setOut(console);
    }

    @After
    public void stop() {
        flutter.stop();
    }

    /** The screen recordings in the plugin's temp folder. */
    private static File[] recordings() {
        return new File(FolderHelper.tempFolder).listFiles((dir, name) -> name.endsWith(".mp4"));
    }

    private FlutterPart.Reply startAndAllow() {
        FlutterPart.Reply reply = flutter.call(REC, "startScreenRecord", null);
        assertEquals("no reply", reply.kind);
        assertTrue(flutter.waitingOutside().getComponent().getClassName().contains("MediaProjectionPermissionActivity"));
        flutter.result(Activity.RESULT_OK, null);
        flutter.waitMs(50);
        return reply;
    }

    private ScreenRecordVideo lastFinish() {
        String out = printed.toString();
        String line = out.substring(out.lastIndexOf("to dart: " + REC + " kScreenRecordFinishMethodName "));
        line = line.substring(line.indexOf(' ', ("to dart: " + REC + " kScreenRecordFinishMethodName").length()) + 1, line.indexOf('\n'));
        return new Gson().fromJson(new Gson().fromJson(line, String.class), ScreenRecordVideo.class);
    }

    @Test
    public void aRecordingRunsPausesResumesAndStopsWithItsFile() throws Exception {
        flutter.start(null);
        flutter.call("com.quanevan.plugin.appplugin", "setTempDataFolder", Collections.singletonList(flutter.tmp + "/data"));
        assertEquals(ScreenRecordResultConst.kIsNotRecording, flutter.call(REC, "isRecording", null).value);
        assertEquals(ScreenRecordResultConst.kSuccess, startAndAllow().value);
        assertEquals(ScreenRecordResultConst.kIsRecording, flutter.call(REC, "isRecording", null).value);
        assertEquals(ScreenRecordResultConst.kSuccess, flutter.call(REC, "pauseScreenRecord", null).value);
        assertEquals(ScreenRecordResultConst.kIsNotRecording, flutter.call(REC, "isRecording", null).value);
        assertEquals(ScreenRecordResultConst.kSuccess, flutter.call(REC, "resumeScreenRecord", null).value);
        assertEquals(ScreenRecordResultConst.kInvalidIsRecording, flutter.call(REC, "resumeScreenRecord", null).value);
        flutter.waitMs(1000);

        // The host's recorder (AudioDevices.Recorder) writes the screen and microphone it is fed.
        assertEquals(ScreenRecordResultConst.kSuccess, flutter.call(REC, "stopScreenRecord", null).value);
        ScreenRecordVideo finish = lastFinish();
        assertEquals(ScreenRecordResultConst.kSuccess, finish.code);
        assertTrue(new File(finish.filePath).length() > 100 * 1024);
        assertEquals(ScreenRecordResultConst.kIsNotRecording, flutter.call(REC, "isRecording", null).value);
    }

    @Test
    public void aDeniedCaptureAnswersNoPermissionAndCancelPushesNothing() {
        Activity activity = flutter.start(null);
        flutter.call("com.quanevan.plugin.appplugin", "setTempDataFolder", Collections.singletonList(flutter.tmp + "/data"));
        for (File old : recordings()) {
            old.delete();
        }
        flutter.call(REC, "startScreenRecord", null);
        flutter.result(Activity.RESULT_CANCELED, null);
        assertEquals(ScreenRecordResultConst.kIsNotRecording, flutter.call(REC, "isRecording", null).value);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        FlutterPart.Reply started = startAndAllow();
        assertEquals(ScreenRecordResultConst.kSuccess, started.value);
        flutter.waitMs(300);
        assertEquals(1, recordings().length);
        assertTrue(recordings()[0].length() > 0);
        assertEquals(ScreenRecordResultConst.kSuccess, flutter.call(REC, "cancelScreenRecord", null).value);
        assertFalse(printed.toString().contains("kScreenRecordFinishMethodName"));
        assertEquals(0, recordings().length);
        assertEquals(ScreenRecordResultConst.kIsNotRecording, flutter.call(REC, "isRecording", null).value);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals("notImplemented", flutter.call(REC, "other", null).kind);
    }
}
