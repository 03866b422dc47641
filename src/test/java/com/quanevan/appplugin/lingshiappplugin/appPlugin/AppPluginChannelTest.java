package com.quanevan.appplugin.lingshiappplugin.appPlugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import com.quanevan.appplugin.lingshiappplugin.ChannelTestBase;
import com.quanevan.appplugin.lingshiappplugin.common.FolderHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppPluginChannelTest extends ChannelTestBase {
    private static final String APP = "com.quanevan.plugin.appplugin";

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void platformVersionNamesTheRelease() {
        assertEquals("Android " + Build.VERSION.RELEASE, flutter.call(APP, "getPlatformVersion", null).value);
    }

    @Test
    public void tempDataFolderIsCreatedAndAMissingArgumentAnswersMinus2() {
        assertEquals(0, flutter.call(APP, "setTempDataFolder", Collections.singletonList(flutter.tmp + "/other")).value);
        assertTrue(new File(FolderHelper.tempFolder).isDirectory());
        assertEquals(-2, flutter.call(APP, "setTempDataFolder", Collections.emptyList()).value);
        assertEquals(-2, flutter.call(APP, "setTempDataFolder", null).value);
    }

    @Test
    public void aFolderThatIsNotAStringAnswersMinus2() {
        assertEquals(-2, flutter.call(APP, "setTempDataFolder", Collections.singletonList(7)).value);
        assertEquals(-2, flutter.call(APP, "setLogsFolder", Collections.singletonList(7)).value);
    }

    @Test
    public void logsGoToTheFolderGivenAndAMissingArgumentRestoresTheDefault() throws Exception {
        File logs = new File(flutter.tmp, "logs");
        assertEquals(0, flutter.call(APP, "setLogsFolder", Collections.singletonList(logs.getPath())).value);
        assertEquals(logs.getPath(), Global.var.loggerFolder);
        LSLogUtils.d("a line for the log folder");
        long end = System.currentTimeMillis() + 3000;
        while (countFiles(logs) == 0 && System.currentTimeMillis() < end) {
            flutter.waitMs(50);
        }
        assertTrue(countFiles(logs) > 0);

        assertEquals(-2, flutter.call(APP, "setLogsFolder", null).value);
        assertEquals(Global.var.cacheRoot + "thirdparty" + File.separator + "logger", Global.var.loggerFolder);
    }

    private static long countFiles(File dir) throws Exception {
        if (!dir.exists()) {
            return 0;
        }
        try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(dir.toPath())) {
            return s.filter(Files::isRegularFile).count();
        }
    }

    @Test
    public void initGlobalWithPermissionAnswers0() {
        assertEquals(0, flutter.call(APP, "initGlobalWithPermission", null).value);
    }

    @Test
    public void copiesAFlutterAssetOfAPackage() throws Exception {
        File dest = new File(flutter.tmp, "copied/deep/hello.wav");
        assertEquals(true, flutter.call(APP, "copyFlutterAssetToFile",
                args("assets/audio/hello.wav", "lingshiappplugin", dest.getPath())).value);
        byte[] asset;
        try (InputStream in = activity.getAssets().open("flutter_assets/packages/lingshiappplugin/assets/audio/hello.wav")) {
            asset = in.readAllBytes();
        }
        assertArrayEquals(asset, Files.readAllBytes(dest.toPath()));
        assertFalse(new File(dest.getPath() + ".part").exists());
    }

    @Test
    public void aMissingAssetOrPathAnswersFalseAndLeavesNoFile() {
        File dest = new File(flutter.tmp, "copied/none.wav");
        assertEquals(false, flutter.call(APP, "copyFlutterAssetToFile",
                args("assets/audio/none.wav", "lingshiappplugin", dest.getPath())).value);
        assertFalse(dest.exists());
        assertFalse(new File(dest.getPath() + ".part").exists());
        assertEquals(false, flutter.call(APP, "copyFlutterAssetToFile", args("assets/audio/hello.wav", null, "")).value);
    }

    private static Map<String, Object> args(String asset, String pkg, String dest) {
        Map<String, Object> m = new HashMap<>();
        m.put("assetPath", asset);
        m.put("package", pkg);
        m.put("destPath", dest);
        return m;
    }

    @Test
    public void orientationLockFollowsAccelerometerRotation() {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        assertEquals(true, flutter.call(APP, "getOrientationLockStatus", null).value);
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        assertEquals(false, flutter.call(APP, "getOrientationLockStatus", null).value);
    }
}
