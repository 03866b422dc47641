package com.quanevan.appplugin.lingshiappplugin.sourceselector;

import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectTeachFlowTest extends SelectBookTestBase {
    @Test
    public void explore() {
        FlutterPart.Reply reply = open("{\"isOfflineClass\":true,\"mediaId\":\"20001\"}");
        System.out.println("TABS " + all("tab_btn").size());
        clickItem("tab_btn", 1);
        flutter.waitMs(800);
        flutter.screen();
        System.out.println("CELLS " + all("grid_cell_media_layout").size());
        clickItem("grid_cell_media_layout", 0);
        flutter.waitMs(1000);
        flutter.screen();
        System.out.println("REPLY " + reply);
    }
}
