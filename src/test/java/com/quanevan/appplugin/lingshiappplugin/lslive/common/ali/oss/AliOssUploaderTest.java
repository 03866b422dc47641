package com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** Uploads to the OSS stand-in, whose callbacks come on its worker thread as the SDK's do. */
@RunWith(RobolectricTestRunner.class)
public class AliOssUploaderTest {
    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    @Test
    public void failedUploadShowsItsToast() {
        flutter.start(null);
        AliOssUploader uploader = new AliOssUploader(Global.context, "key-1", "secret-1", "https://oss.example", "bucket");
        boolean[] failed = {false};
        uploader.uploadFile(new File(flutter.tmp, "missing.mp3").getPath(), "a/missing.mp3", null, (success, url) -> failed[0] = !success);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            flutter.waitMs(50);
        }
        assertTrue(failed[0]);
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Read local file failed"));
    }

    @Test
    public void aHeaderFetchLeavesNoTaskHeld() throws Exception {
        flutter.start(null);
        AliOssUploader uploader = new AliOssUploader(Global.context, "key-1", "secret-1", "https://oss.example", "bucket");
        File file = new File(flutter.tmp, "song.mp3");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        boolean[] done = {false, false};
        uploader.uploadFile(file.getPath(), "a/song.mp3", null, (success, url) -> done[0] = success);
        for (int i = 0; i < 100 && !done[0]; i++) {
            flutter.waitMs(50);
        }
        uploader.getOssHeader("a/song.mp3", (success, header) -> done[1] = success && header.fileSize == 3);
        for (int i = 0; i < 100 && !done[1]; i++) {
            flutter.waitMs(50);
        }
        Field tasks = AliOssUploader.class.getDeclaredField("mTaskMap");
        tasks.setAccessible(true);
        assertTrue(done[1]);
        assertTrue(((Map<?, ?>) tasks.get(uploader)).isEmpty());
    }
}
