package com.quanevan.appplugin.lingshiappplugin.mini_program;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class OpenMiniProgramInteractionTest {
    private static final String MINI = "com.quanevan.plugin.miniProgram";

    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    @Test
    public void openMiniProgramSendsTheLaunchRequestToWechat() throws Exception {
        flutter.start(null);
        // Flutter syncs the user; the institution's WeChat app id launches the mini program.
        flutter.call("com.quanevan.plugin.appplugin", "initGlobalWithPermission", null);
        Files.lines(Paths.get("examples/channels-2.steps")).filter(l -> l.contains(" FPMSyncDataUserRegularUpdate ")).forEach(flutter::runStep);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        assertEquals(0, flutter.call(MINI, "openMiniProgram", "{\"appId\":\"gh_123\",\"path\":\"pages/index\",\"query\":\"a=1\",\"envVersion\":\"develop\"}").value);
        Intent wechat = flutter.waitingOutside();
        assertEquals("com.tencent.mm", wechat.getPackage());
        assertEquals("gh_123", wechat.getStringExtra("_launch_wxminiprogram_username"));
        assertEquals("pages/index?a=1", wechat.getStringExtra("_launch_wxminiprogram_path"));
        assertEquals(1, wechat.getIntExtra("_launch_wxminiprogram_type", -1));
        assertEquals("wx0001", wechat.getStringExtra("_wxapi_appid"));
    }

    @Test
    public void withoutAnIdTheRequestIsRefused() {
        flutter.start(null);
        assertEquals(10, flutter.call(MINI, "openMiniProgram", "{\"path\":\"pages/index\"}").value);
        assertEquals(10, flutter.call(MINI, "openMiniProgram", java.util.Collections.singletonMap("appId", "gh_123")).value);
        assertEquals("notImplemented", flutter.call(MINI, "other", null).kind);
    }
}
