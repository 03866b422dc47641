package com.quanevan.appplugin.lingshiappplugin.sourceselector;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the book selector's tests share: the start-up calls, the route, and finding views on the foreground screen. */
public abstract class SelectBookTestBase {
    protected FlutterPart flutter;

    @Before
    public void setUp() throws Exception {
        flutter = new FlutterPart();
        flutter.start(null);
        // Flutter's start-up calls, as in examples/select-*.steps (the lines before the route)
        for (String line : Files.readAllLines(new File("examples/select-close.steps").toPath())) {
            if (line.startsWith("call ") && !line.contains("ShowNativeWindowV2")) {
                flutter.runStep(line);
            }
        }
    }

    @After
    public void tearDown() {
        flutter.stop();
    }

    protected FlutterPart.Reply open(String arguJson) {
        JsonObject window = new JsonObject();
        window.addProperty("routeKey", "/native/SelectBookPage");
        window.addProperty("arguJson", arguJson);
        JsonObject args = new JsonObject();
        args.addProperty("jsonStr", window.toString());
        FlutterPart.Reply reply = flutter.call("com.quanevan.flutter.native", "ShowNativeWindowV2", flutter.parseArguments(args.toString()));
        flutter.waitMs(800);
        return reply;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Every visible view with this id on the foreground screen, in screen order. */
    protected List<View> all(String idName) {
        Activity activity = flutter.foreground();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    protected void clickItem(String idName, int index) {
        all(idName).get(index).performClick();
        flutter.waitMs(300);
    }

    /** The class content tab, then the class's book at this place: its lesson list opens. */
    protected void openClassBook(int index) {
        clickItem("tab_btn", 1);
        flutter.waitMs(800);
        clickItem("grid_cell_media_layout", index);
        flutter.waitMs(800);
    }

    /** Taps these rows of the foreground screen's list in turn. */
    protected void pickRows(int... indexes) {
        for (int i : indexes) {
            rows().get(i).performClick();
            flutter.waitMs(300);
        }
    }

    /** The rows of the foreground screen's list ("rv"). */
    protected List<View> rows() {
        ViewGroup rv = (ViewGroup) all("rv").get(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** The header bar's button (it has no id) whose text has this word of the example theme. */
    protected View headerButton(String stringName) {
        List<View> found = new ArrayList<>();
        for (View container : all("header_bar_base_btn_container")) {
            for (int i = 0; i < ((ViewGroup) container).getChildCount(); i++) {
                View b = ((ViewGroup) container).getChildAt(i);
                if (b instanceof android.widget.TextView && ((android.widget.TextView) b).getText().toString().contains(stringName)) {
                    found.add(b);
                }
            }
        }
        return found.get(0);
    }

    /** The JSON answered to Flutter, waiting up to 5 s for it (the last screen may still be talking to the server). */
    protected JsonObject answer(FlutterPart.Reply reply) {
        for (int i = 0; i < 100 && "no reply".equals(reply.kind); i++) {
            flutter.waitMs(50);
        }
        assertEquals("success", reply.kind);
        return JsonParser.parseString((String) reply.value).getAsJsonObject();
    }
}
