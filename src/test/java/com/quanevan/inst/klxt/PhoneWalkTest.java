package com.quanevan.inst.klxt;

import static org.junit.Assert.assertEquals;

import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The walk from the start on a phone of 360 by 740 dp, held as this landscape app is used: each native screen that
 * Flutter opens and what a touch or two on it opens. Each screen's controls and texts are usable (`screen` finds none
 * 0 px, off the screen, covered or unseen) and each tap reaches its control (`click` throws otherwise).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-mdpi")
public class PhoneWalkTest {
    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    /** The line of an example's steps file that holds all these words (the long start-up and route calls). */
    private static String line(String steps, String... words) throws Exception {
        for (String line : Files.readAllLines(new File("examples/" + steps).toPath())) {
            boolean all = line.startsWith("call ");
            for (String word : words) {
                all &= line.contains(word);
            }
            if (all) {
                return line;
            }
        }
        throw new IllegalArgumentException("no line in " + steps);
    }

    private void usable(String where) {
        flutter.screen();
        assertEquals(where, Collections.emptyList(), flutter.lastFaults);
    }

    private void steps(String... lines) {
        for (String line : lines) {
            flutter.runStep(line);
        }
    }

    @Test
    public void eachScreenFromTheStartIsUsableOnAPhone() throws Exception {
        flutter.start(null);
        steps("call com.quanevan.plugin.appplugin initGlobalWithPermission {}", "grant android.permission.CAMERA",
                "grant android.permission.RECORD_AUDIO", "grant android.permission.READ_PHONE_STATE",
                line("plugin.steps", "FPMSyncDataUserRegularUpdate", "tok-student-1002"));
        steps(line("plugin.steps", "/native/ScanPage"));
        usable("scanner");
        steps("click iv_close");

        steps(line("plugin.steps", "/native/DrawBoardPage"), "wait 300");
        usable("drawing board");
        steps("click btn_paint");
        usable("drawing board's pens");
        steps("click pen_style_btn_sure", "back", "click dialog_btn2", "wait 300");

        steps(line("plugin.steps", "FPMSyncDataUserRegularUpdate", "tok-teacher-1001"), line("plugin.steps", "FPMSyncDataHomePage"),
                line("plugin.steps", "/native/SelectBookPage"), "wait 1500");
        usable("book selector");
        steps("click activity_close_btn", "wait 500");

        // Before class the begin-class cover lies over the room's main area, as code shows it; its button begins the class.
        steps(line("live-layouts.steps", "/native/EnterClass", "20002"), "wait 2000", "click lite_rtc_begin_btn", "wait 1500");
        usable("live room, class begun");
        // The online list covers the room while open: its controls are reached through it, then it closes.
        steps("click live_online_image", "wait 1000", "click item_up_platform_status", "wait 500", "click dialog_btn2",
                "click live_online_image", "wait 1000");
        usable("live room, Tom on stage");
        steps("click live_setting_image", "wait 500", "click live_quit_button", "click dialog_btn2", "wait 1000");
    }
}
