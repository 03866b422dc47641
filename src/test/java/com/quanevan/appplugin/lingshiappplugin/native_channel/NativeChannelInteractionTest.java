package com.quanevan.appplugin.lingshiappplugin.native_channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.CrashHandler;
import com.quanevan.appplugin.lingshiappplugin.opencc.LsOpenCCConverterManager;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeChannelInteractionTest {
    private static final String NATIVE = "com.quanevan.flutter.native";

    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    private static Object json(String jsonStr) {
        return Collections.singletonMap("jsonStr", jsonStr);
    }

    /** Flutter grants the permissions, then syncs the user, as backend.steps does. */
    private void startSynced() throws Exception {
        flutter.start(null);
        flutter.call("com.quanevan.plugin.appplugin", "initGlobalWithPermission", null);
        sync();
    }

    private void sync() throws Exception {
        String sync = null;
        for (String line : Files.readAllLines(Paths.get("examples/channels-2.steps"))) {
            if (line.startsWith("call " + NATIVE + " FPMSyncDataUserRegularUpdate ")) {
                sync = line;
            }
        }
        flutter.runStep(sync);
    }

    /** The log settings of the startup answer start the Ali log: a stored crash log and Flutter's log reach it. */
    @Test
    public void alilogToNativeLogsThroughTheLogClient() throws Exception {
        flutter.start(null);
        flutter.call("com.quanevan.plugin.appplugin", "initGlobalWithPermission", null);
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("crashed in lesson 6"));
        sync();
        assertEquals("", flutter.call(NATIVE, "AlilogToNative", json("{\"topic\":\"flutter\",\"source\":\"home\",\"message\":\"tapped lesson 7\"}")).value);
        boolean logged = false, crash = false;
        for (int i = 0; i < 100 && !(logged && crash); i++) {
            flutter.waitMs(20);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AliyunLOG")) {
                logged |= item.msg.startsWith("klxt/app ") && item.msg.contains("tapped lesson 7") && item.msg.contains("home");
                crash |= item.msg.contains("crashed in lesson 6");
            }
        }
        assertTrue(logged);
        assertTrue(crash);
        assertEquals("", flutter.call(NATIVE, "AlilogToNative", json("")).value);
    }

    @Test
    public void openccDictPathIsStored() throws Exception {
        flutter.start(null);
        Field path = LsOpenCCConverterManager.class.getDeclaredField("dictPath");
        path.setAccessible(true);
        assertEquals("", flutter.call(NATIVE, "FPMSyncOpenccDictPath", json("{\"openccDataPath\":\"/data/opencc\"}")).value);
        assertEquals("/data/opencc", path.get(LsOpenCCConverterManager.getInstance()));
        flutter.call(NATIVE, "FPMSyncOpenccDictPath", json("{\"openccDataPath\":\"\"}"));
        assertEquals(null, path.get(LsOpenCCConverterManager.getInstance()));
    }

    @Test
    public void homePageDataStoresTheHomePageAndPaidContent() throws Exception {
        startSynced();
        String home = "{\"homePageResponse\":{\"code\":0,\"useUI4\":true},"
                + "\"drameCourseBuyResponse\":{\"code\":0,\"isActive\":true},"
                + "\"paidContentResponse\":{\"code\":0,\"authorizedContents\":[{\"id\":\"pc1\",\"title\":\"Piano\","
                + "\"moduleActionType\":[\"v2_workShow\"],\"paidBookTypes\":[{\"paidBookType\":\"piano_book\",\"hasActive\":true}]}]}}";
        assertEquals("", flutter.call(NATIVE, "FPMSyncDataHomePage", json(home)).value);
        assertTrue(Global.useUI4);
        assertTrue(Global.var.isBugDrameCourse);
        assertEquals("pc1", Global.user.getPaidContentMainItemActionMap().values().iterator().next().get(0).getId());
        // A call without the jsonStr entry parses "" and is answered as well.
        assertEquals("", flutter.call(NATIVE, "FPMSyncDataHomePage", Collections.emptyMap()).value);
    }

    @Test
    public void settingTypeAnswersTheUsersSettings() throws Exception {
        startSynced();
        String reply = (String) flutter.call(NATIVE, "flutterRequestDataForResult", json("{\"requestDataType\":\"settingType\"}")).value;
        assertTrue(reply, reply.contains("\"userSetting\"") && reply.contains("student02") && reply.contains("Local Music School"));
        assertEquals("", flutter.call(NATIVE, "flutterRequestDataForResult", json("{}")).value);
        assertEquals("notImplemented", flutter.call(NATIVE, "noSuchCommand", json("")).kind);
    }
}
