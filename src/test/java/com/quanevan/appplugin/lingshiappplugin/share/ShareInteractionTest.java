package com.quanevan.appplugin.lingshiappplugin.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quanevan.inst.klxt.MainActivity;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareInteractionTest {
    private static final String SHARE = "com.quanevan.plugin.share";

    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void linkToClipBoardPutsTheLinkOnTheClipboard() {
        MainActivity activity = flutter.start(null);
        FlutterPart.Reply reply = flutter.call(SHARE, "shareAction", "{\"platformName\":\"LinkToClipBoard\",\"url\":\"https://example.org/l/7\"}");
        assertEquals(0, reply.value);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/l/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void wechatShareGoesToTheInstalledClientAndAnswersCompletion() {
        flutter.start(null);
        assertEquals(false, flutter.call(SHARE, "isClientValid", "Wechat").value);
        // Not installed: ShareSDK reports the error, answered 1, with no policy grant needed.
        assertEquals(1, flutter.call(SHARE, "shareAction", "{\"platformName\":\"WechatMoments\",\"url\":\"https://example.org/l/7\"}").value);

        install("com.tencent.mm");
        assertEquals(true, flutter.call(SHARE, "isClientValid", "Wechat").value);
        assertEquals(0, flutter.call(SHARE, "shareAction", "{\"platformName\":\"Wechat\",\"title\":\"L7\",\"text\":\"Listen\",\"url\":\"https://example.org/l/7\"}").value);
        Intent wechat = flutter.waitingOutside();
        assertEquals("com.tencent.mm", wechat.getPackage());
        assertEquals("Listen\nhttps://example.org/l/7", wechat.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveToLocalAndAMissingPlatformAnswerOne() {
        flutter.start(null);
        assertEquals(1, flutter.call(SHARE, "shareAction", "{\"platformName\":\"SaveToLocal\"}").value);
        assertEquals(1, flutter.call(SHARE, "shareAction", "{\"title\":\"no platform\"}").value);
        assertEquals(false, flutter.call(SHARE, "isClientValid", "NoSuchPlatform").value);
    }

    @Test
    public void policyGrantAndCacheClearingAnswerTheirCodes() {
        flutter.start(null);
        assertEquals(3, flutter.call(SHARE, "submitPolicyGrantResult", null).value);
        assertEquals(6, flutter.call(SHARE, "clearShareCache", null).value);
        assertEquals("notImplemented", flutter.call(SHARE, "noSuchMethod", null).kind);
        assertEquals(1, flutter.call(SHARE, "shareAction", "{\"platformName\":\"Unknown\"}").value);
    }
}
