package com.quanevan.inst.klxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.quanevan.inst.klxt.example.FlutterPart;

import io.flutter.embedding.android.FlutterView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppChannelTest {
    private static final String APP = "com.quanevan.flutter.native.app";

    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    private static Object json(String jsonStr) {
        return Collections.singletonMap("jsonStr", jsonStr);
    }

    @Test
    public void startShowsFlutterInTheContainerAndAnswersOnTheAppChannel() {
        MainActivity activity = flutter.start(null);
        ViewGroup content = activity.findViewById(android.R.id.content);
        AspectRatioFlutterContainer container = (AspectRatioFlutterContainer) content.getChildAt(0);
        assertTrue(container.getChildAt(0) instanceof FlutterView);
        assertEquals("notImplemented", flutter.call(APP, "noSuchCommand", json("")).kind);
    }

    @Test
    public void launchIntentUriComesBack() {
        flutter.start(new Intent(Intent.ACTION_VIEW, Uri.parse("klxt://open/lesson?id=7")));
        assertEquals("klxt://open/lesson?id=7", flutter.call(APP, "getLaunchIntentUri", json("")).value);
    }

    @Test
    public void appStoreDetailAnswersWhetherAMarketOpened() {
        MainActivity activity = flutter.start(null);
        assertEquals("{\"code\":-1}", flutter.call(APP, "goToAppStoreDetail", json("{}")).value);

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.market";
        info.activityInfo.name = "com.market.Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, info);
        assertEquals("{\"code\":0}", flutter.call(APP, "goToAppStoreDetail", json("{}")).value);
    }

    @Test
    public void installPackageStartsTheInstallerAndAnswersItsResult() {
        MainActivity activity = flutter.start(null);
        String apk = activity.getFilesDir() + "/update.apk";
        FlutterPart.Reply reply = flutter.call(APP, "installpackage", json("{\"packagePath\":\"" + apk + "\"}"));
        assertEquals("no reply", reply.kind);
        Intent installer = flutter.waitingOutside();
        assertNotNull(installer);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
        assertEquals("content", installer.getData().getScheme());

        flutter.result(Activity.RESULT_OK, null);
        assertEquals("{\"code\":0}", reply.value);
    }

    @Test
    public void installPackageOutsideTheProviderPathsFails() {
        flutter.start(null);
        assertEquals("error", flutter.call(APP, "installpackage", json("{\"packagePath\":\"/outside/update.apk\"}")).kind);
    }
}
