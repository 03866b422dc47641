package com.quanevan.appplugin.lingshiappplugin.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.appplugin.lingshiappplugin.ChannelTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecorderChannelTest extends ChannelTestBase {
    private static final String REC = "com.quanevan.plugin.recorder";

    @Before
    public void setUp() {
        start();
        // The ASR keys come with the startup data that Flutter syncs.
        String server = flutter.vars.get("server");
        String json = "{\"appType\":\"6\",\"channel\":\"local\",\"appVersion\":\"3.2.0\",\"lan\":\"ch\",\"token\":\"tok-student-1002\","
                + "\"deviceGuid\":\"dev-local-1\",\"server\":{\"domain\":\"" + server + "\",\"id\":\"local-1\"},"
                + "\"startupResponse\":{\"code\":0,\"serverId\":\"local-1\",\"appVersion\":\"3.2.0\",\"baseUrls\":{\"UserServiceBaseUrl\":\""
                + server + "\",\"ARSAppId\":\"1300000001\",\"ARSSecretId\":\"asr-id\",\"ARSSecretKey\":\"asr-key\"}}}";
        flutter.call("com.quanevan.flutter.native", "FPMSyncDataUserRegularUpdate", Collections.singletonMap("jsonStr", json));
    }

    private static String page(String text, String category) {
        return "{\"text\":\"" + text + "\",\"evaluateText\":\"" + text + "\",\"category\":\"" + category
                + "\",\"evaluateParam\":{\"language\":\"en_us\",\"category\":\"" + category + "\"}}";
    }

    @Test
    public void aSessionRecordsPagesAndPushesTheWavsAndTheirEvaluation() throws Exception {
        flutter.grant(Manifest.permission.RECORD_AUDIO);
        assertEquals(2, flutter.call(REC, "isRecording", null).value);
        assertEquals(0, flutter.call(REC, "startRecord", Arrays.asList(
                Arrays.asList(page("hello", "read_word"), page("good morning", "read_sentence")), "rec-1", 0, false)).value);
        flutter.waitMs(600);
        assertEquals(1, flutter.call(REC, "isRecording", null).value);
        assertEquals(0, flutter.call(REC, "toPage", Collections.singletonList(1)).value);
        assertEquals(-2, flutter.call(REC, "toPage", Collections.singletonList(3)).value);
        assertEquals(0, flutter.call(REC, "pauseRecord", null).value);
        flutter.waitMs(400);
        assertEquals(0, flutter.call(REC, "resumeRecord", null).value);
        flutter.waitMs(600);
        flutter.call(REC, "stopRecord", null);

        JsonObject record = JsonParser.parseString(waitForPush("kRecordResultMethodName", 5000)).getAsJsonObject();
        assertEquals(0, record.get("code").getAsInt());
        assertEquals("rec-1", record.get("resultUniqueId").getAsString());
        JsonArray items = record.getAsJsonArray("items");
        assertEquals(2, items.size());
        for (int i = 0; i < 2; i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            File wav = new File(item.get("wavFile").getAsString());
            byte[] bytes = Files.readAllBytes(wav.toPath());
            assertEquals("RIFF", new String(bytes, 0, 4));
            assertEquals(1, bytes[22]);                         // mono
            int ms = item.get("durationMs").getAsInt();
            assertEquals((bytes.length - 44) * 1000L / 32000, ms);
            assertTrue(ms > 0);                                // holds audio, however long the page ran
        }
        assertEquals("hello", items.get(0).getAsJsonObject().get("text").getAsString());

        JsonObject evaluated = JsonParser.parseString(waitForPush("kEvaluteResultMethodName", 8000)).getAsJsonObject();
        assertEquals("rec-1", evaluated.get("resultUniqueId").getAsString());
        String xml0 = new String(Files.readAllBytes(new File(evaluated.getAsJsonArray("items").get(0).getAsJsonObject()
                .get("evaluateFile").getAsString()).toPath()), "UTF-8");
        assertTrue(xml0.contains("content=\"hello\""));
        String xml1 = new String(Files.readAllBytes(new File(evaluated.getAsJsonArray("items").get(1).getAsJsonObject()
                .get("evaluateFile").getAsString()).toPath()), "UTF-8");
        assertTrue(xml1.contains("content=\"morning\""));

        assertEquals(2, flutter.call(REC, "isRecording", null).value);
        assertEquals(-1, flutter.call(REC, "stopRecord", null).value);
    }

    @Test
    public void cancelPushesMinus11AndDeletesTheRecording() {
        flutter.grant(Manifest.permission.RECORD_AUDIO);
        assertEquals(0, flutter.call(REC, "startRecord", Arrays.asList(null, "rec-2", 0, false)).value);
        flutter.waitMs(500);
        assertEquals(0, flutter.call(REC, "cancelRecord", null).value);
        JsonObject pushed = JsonParser.parseString(waitForPush("kRecordResultMethodName", 3000)).getAsJsonObject();
        assertEquals(-11, pushed.get("code").getAsInt());
        assertEquals("rec-2", pushed.get("resultUniqueId").getAsString());
        flutter.waitMs(1000);
        assertEquals(2, flutter.call(REC, "isRecording", null).value);
        File[] wavs = new File(flutter.tmp, "data").listFiles((d, n) -> n.endsWith(".wav"));
        assertEquals(0, wavs == null ? 0 : wavs.length);
    }

    @Test
    public void withoutTheMicrophonePermissionOrWithWrongArgumentsNothingRecords() {
        assertEquals(-1, flutter.call(REC, "startRecord", Arrays.asList(null, "rec-3", 0, false)).value);
        flutter.grant(Manifest.permission.RECORD_AUDIO);
        assertEquals(-2, flutter.call(REC, "startRecord", Arrays.asList("not a list", "rec-3", 0, false)).value);
        assertEquals(-2, flutter.call(REC, "startRecord", Arrays.asList(Collections.singletonList(page("hi", "read_word")), "rec-3", 2, false)).value);
        assertEquals(-2, flutter.call(REC, "startRecord", Collections.singletonList("rec-3")).value);
        assertEquals(-2, flutter.call(REC, "toPage", Collections.singletonList("1")).value);
    }

    @Test
    public void theAsrPathPushesTheRecognisedSpeech() {
        flutter.grant(Manifest.permission.RECORD_AUDIO);
        assertEquals(0, flutter.call(REC, "startRecord", Arrays.asList(null, "rec-asr", 0, true)).value);
        flutter.waitMs(1000);
        flutter.call(REC, "stopRecord", null);
        JsonObject asr = JsonParser.parseString(waitForPush("kASRResultMethodName", 6000)).getAsJsonObject();
        assertEquals(0, asr.get("code").getAsInt());
        assertEquals("rec-asr", asr.get("resultUniqueId").getAsString());
        assertFalse(asr.get("text").getAsString().isEmpty());
        assertTrue(new File(asr.get("evaluteAudioFile").getAsString()).length() > 44);
    }

    @Test
    public void evaluatingAWavAnswersWhatTheEvaluatorComputes() throws Exception {
        short[] samples = new short[16000];
        System.arraycopy(tone(0.6, 8000), 0, samples, 3200, 9600);
        File voiced = wav(new File(flutter.tmp, "in/voiced.wav"), samples);
        String text = page("hello", "read_word");

        Object reply = flutter.call(REC, "startEvaluate", Arrays.asList("eval-1", text, voiced.getPath())).value;
        JsonObject result = JsonParser.parseString((String) reply).getAsJsonObject();
        assertEquals("eval-1", result.get("resultUniqueId").getAsString());
        JsonObject item = result.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("hello", item.get("text").getAsString());
        String xml = new String(Files.readAllBytes(new File(item.get("evaluateFile").getAsString()).toPath()), "UTF-8");
        assertTrue(xml, xml.contains("content=\"hello\""));
        assertNotNull(waitForPush("kEvaluteResultMethodName", 1000));
    }

    @Test
    public void evaluateWithoutTheAudioPathAnswersMinus2() {
        assertEquals(-2, flutter.call(REC, "startEvaluate", Arrays.asList("eval-3", page("hello", "read_word"))).value);
        assertEquals(-2, flutter.call(REC, "startEvaluate", Arrays.asList("eval-3", "not json", "/none.wav")).value);
    }

    @Test
    public void startingAgainWhileRecordingFinishesTheFirstSessionToItsOwnListener() {
        int[] finishes = new int[2];
        WAVRecord record = new WAVRecord(activity);
        record.prepareRecorder(1, 0);
        assertTrue(record.startRecordAndFile(countFinishes(finishes, 0)));
        flutter.waitMs(500);
        assertTrue(record.startRecordAndFile(countFinishes(finishes, 1)));
        flutter.waitMs(500);
        record.stopRecord();
        flutter.waitMs(1500);
        assertEquals(1, finishes[0]);
        assertEquals(1, finishes[1]);
    }

    private static WAVRecord.iRecordListener countFinishes(int[] finishes, int session) {
        return new WAVRecord.iRecordListener() {
            @Override
            public void onRecordFinish(List<String> recordFileList, boolean isRecordInterruption) {
                finishes[session]++;
            }

            @Override
            public void onCurrentFinish(String currentFile, String evaluateAudio, int pageIndex) {
            }
        };
    }
}
