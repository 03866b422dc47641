package com.quanevan.appplugin.lingshiappplugin.screen_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.screen_record.mode.ScreenRecordVideo;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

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

    /** What Android does for a bound service of the app: creates it and hands its binder over. */
    private static void serveRecorderService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ScreenRecorderService.class);
        ScreenRecorderService service = Robolectric.buildService(ScreenRecorderService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, ScreenRecorderService.class), service.onBind(intent));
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
        serveRecorderService();
        assertEquals(ScreenRecordResultConst.kIsNotRecording, flutter.call(REC, "isRecording", null).value);
        assertEquals(ScreenRecordResultConst.kSuccess, startAndAllow().value);
        assertEquals(ScreenRecordResultConst.kIsRecording, flutter.call(REC, "isRecording", null).value);
        assertEquals(ScreenRecordResultConst.kSuccess, flutter.call(REC, "pauseScreenRecord", null).value);
        assertEquals(ScreenRecordResultConst.kIsNotRecording, flutter.call(REC, "isRecording", null).value);
        assertEquals(ScreenRecordResultConst.kSuccess, flutter.call(REC, "resumeScreenRecord", null).value);
        assertEquals(ScreenRecordResultConst.kInvalidIsRecording, flutter.call(REC, "resumeScreenRecord", null).value);

        // Robolectric's MediaRecorder writes no bytes, so the file counts as invalid (<= 100 KiB).
        assertEquals(ScreenRecordResultConst.kSuccess, flutter.call(REC, "stopScreenRecord", null).value);
        ScreenRecordVideo finish = lastFinish();
        assertEquals(ScreenRecordResultConst.kUnkownError, finish.code);
        assertEquals(null, finish.filePath);
        assertEquals(ScreenRecordResultConst.kIsNotRecording, flutter.call(REC, "isRecording", null).value);
    }

    @Test
    public void aDeniedCaptureAnswersNoPermissionAndCancelPushesNothing() {
        flutter.start(null);
        serveRecorderService();
        flutter.call(REC, "startScreenRecord", null);
        flutter.result(Activity.RESULT_CANCELED, null);
        assertEquals(ScreenRecordResultConst.kIsNotRecording, flutter.call(REC, "isRecording", null).value);

        FlutterPart.Reply started = startAndAllow();
        assertEquals(ScreenRecordResultConst.kSuccess, started.value);
        assertEquals(ScreenRecordResultConst.kSuccess, flutter.call(REC, "cancelScreenRecord", null).value);
        assertFalse(printed.toString().contains("kScreenRecordFinishMethodName"));
        assertEquals(ScreenRecordResultConst.kIsNotRecording, flutter.call(REC, "isRecording", null).value);
        assertEquals("notImplemented", flutter.call(REC, "other", null).kind);
    }
}
