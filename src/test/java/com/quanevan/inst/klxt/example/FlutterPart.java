package com.quanevan.inst.klxt.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.appplugin.lingshiappplugin.AudioDevices;
import com.quanevan.appplugin.lingshiappplugin.CameraDevices;
import com.quanevan.appplugin.lingshiappplugin.screen_record.ScreenRecorderService;
import com.quanevan.inst.klxt.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import server.BackendServer;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Does Flutter's part: starts the backend stand-in, launches MainActivity under Robolectric as the host app would, sends
 * channel calls as Dart would, prints what native code answers and sends to Dart, launches the
 * app's own activities that get started and lets a steps file answer the ones outside the app.
 * Run on a steps file: {@code mvn -q test-compile exec:exec@start -Dsteps=FILE} (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlutterPart {
    private static final long REPLY_WAIT_MS = 3000;

    /** A started activity of the app, with who started it for a result. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity starter;
        /** The request code it was started with for a result; -1 when started plainly (no result goes back). */
        int requestCode = -1;
    }

    /** An activity outside the app that was started for a result, waiting for a `result` step. */
    private static class Outside {
        Activity starter;
        Intent intent;
    }

    public final PrintStream out;
    public final File tmp;
    public final Map<String, String> vars = new LinkedHashMap<>();
    /** The newest reply with a value, for the `files` step. */
    private Reply lastReply;
    /** The backend stand-in the app is pointed at through FPMSyncDataUserRegularUpdate. */
    public BackendServer backend;
    private final List<Screen> screens = new ArrayList<>();
    private final List<Outside> outside = new ArrayList<>();
    private final Gson gson = new Gson();
    private int screenshots;

    public FlutterPart() {
        this.out = System.out;
        try {
            tmp = Files.createTempDirectory("flutterpart").toFile();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        vars.put("tmp", tmp.getAbsolutePath());
    }

    // ---------------------------------------------------------------------------------------------
    // The host

    /** Launches MainActivity with the given launch intent (null: the launcher's). */
    public MainActivity start(Intent launchIntent) {
        // The host's devices: a microphone that hears a tone, an AAC encoder and a camera.
        AudioDevices.install();
        CameraDevices.install();
        try {
            backend = BackendServer.start(new File("stubs/server/data.json"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        vars.put("server", backend.baseUrl());
        Intent intent = launchIntent != null ? launchIntent : new Intent(Intent.ACTION_MAIN);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        vars.put("files", controller.get().getFilesDir().getAbsolutePath());
        // The host makes the screen recorder service, so that binding to it reaches its binder.
        Application app = controller.get().getApplication();
        Intent recorder = new Intent(app, ScreenRecorderService.class);
        ScreenRecorderService service = Robolectric.buildService(ScreenRecorderService.class, recorder).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(recorder,
                new ComponentName(app, ScreenRecorderService.class), service.onBind(recorder));
        Screen screen = new Screen();
        screen.controller = controller;
        screens.add(screen);
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        dart.setDartReceiver((channel, message, reply) -> {
            if (message instanceof MethodCall) {
                MethodCall call = (MethodCall) message;
                out.println("to dart: " + channel + " " + call.method + " " + gson.toJson(call.arguments));
            } else {
                out.println("event: " + channel + " " + gson.toJson(message));
            }
            if (reply != null) {
                reply.reply(java.util.Arrays.asList("success", null));
            }
        });
        pump();
        return controller.get();
    }

    public Activity foreground() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Runs what is due on the main thread, launches the app's activities that were started,
     * keeps the outside ones for `result`, and hands a finished activity's result to its starter.
     */
    public void pump() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                changed = true;
                Activity starter = foreground();
                int requestCode = -1;
                ShadowActivity.IntentForResult pending = shadowOf(starter).peekNextStartedActivityForResult();
                if (pending != null && pending.intent == started) {
                    shadowOf(starter).getNextStartedActivityForResult();
                    requestCode = pending.requestCode;
                }
                Class<? extends Activity> own = ownActivity(started);
                Screen running = own == null ? null : running(own);
                if (running != null && (started.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                    // The running instance comes to the front and gets the intent, as Android does.
                    screens.remove(running);
                    screens.add(running);
                    running.controller.newIntent(started);
                } else if (own != null) {
                    Screen screen = new Screen();
                    screen.starter = starter;
                    screen.requestCode = requestCode;
                    screens.add(screen);
                    // On a device a screen lays out within a frame of its launch, well before a network answer to what it
                    // asked for: the backend's answers wait until the launch, with its first frame, is done.
                    backend.launching(true);
                    try {
                        screen.controller = Robolectric.buildActivity(own, started).setup();
                    } finally {
                        backend.launching(false);
                    }
                    out.println("started: " + own.getSimpleName());
                } else {
                    Outside o = new Outside();
                    o.starter = starter;
                    o.intent = started;
                    outside.add(o);
                    out.println("started outside the app: " + started);
                }
            }
            for (Screen screen : new ArrayList<>(screens)) {
                Activity activity = screen.controller.get();
                if (activity.isFinishing() && !activity.isDestroyed()) {
                    changed = true;
                    android.os.IBinder window = activity.getWindow().getDecorView().getWindowToken();
                    screen.controller.pause().stop().destroy();
                    screens.remove(screen);
                    // Its dialogs and popups go with it, as ActivityThread closes a destroyed activity's windows.
                    for (android.os.IBinder token : new android.os.IBinder[] {window, activity.getActivityToken()}) {
                        if (token != null) {
                            android.view.WindowManagerGlobal.getInstance().closeAll(token, activity.getClass().getName(), "Activity");
                        }
                    }
                    out.println("finished: " + activity.getClass().getSimpleName());
                    // A result reaches its starter only while that still runs, with the request code it was started with, as on Android
                    // (whatever the starter started since, such as a plain start of the same intent).
                    if (screen.requestCode >= 0 && screen.starter != null && !screen.starter.isFinishing() && !screen.starter.isDestroyed()) {
                        ShadowActivity shadow = shadowOf(activity);
                        shadowOf(screen.starter).internalCallDispatchActivityResult(null, screen.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                    }
                }
            }
        }
    }

    private Screen running(Class<? extends Activity> type) {
        for (Screen screen : screens) {
            Activity activity = screen.controller.get();
            if (activity.getClass() == type && !activity.isFinishing()) {
                return screen;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> ownActivity(Intent intent) {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        String className = null;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                className = info.activityInfo.name;
            }
        }
        if (className == null || intent.getComponent() != null && !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Lets time pass on the main thread and background threads finish their work. */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            pump();
            sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // What Dart does

    /** The reply to one call: kind is success, error, notImplemented or "no reply". */
    public static class Reply {
        public String kind = "no reply";
        public Object value;
        public String errorCode;
        public String errorMessage;
        boolean waitedOut;

        @Override
        public String toString() {
            switch (kind) {
                case "success":
                    return "reply: " + new Gson().toJson(value);
                case "error":
                    return "reply error: " + errorCode + " " + errorMessage;
                default:
                    return "reply: " + kind;
            }
        }
    }

    /** Sends a call from Dart and waits a while for its reply. */
    public Reply call(String channel, String method, Object arguments) {
        final Reply reply = new Reply();
        DartExecutor dart = ((io.flutter.embedding.android.FlutterActivity) screens.get(0).controller.get()).getFlutterEngine().getDartExecutor();
        dart.sendFromDart(channel, new MethodCall(method, arguments), envelope -> {
            synchronized (reply) {
                boolean late = reply.waitedOut;
                if (envelope == null) {
                    reply.kind = "notImplemented";
                } else {
                    List<?> list = (List<?>) envelope;
                    if ("success".equals(list.get(0))) {
                        reply.kind = "success";
                        reply.value = list.get(1);
                    } else {
                        reply.kind = "error";
                        reply.errorCode = (String) list.get(1);
                        reply.errorMessage = (String) list.get(2);
                    }
                }
                if (late) {
                    out.println("late " + reply);
                }
                if (reply.value != null) {
                    lastReply = reply;
                }
            }
        });
        long end = System.currentTimeMillis() + REPLY_WAIT_MS;
        while ("no reply".equals(reply.kind) && System.currentTimeMillis() < end) {
            pump();
            sleep(5);
        }
        pump();
        synchronized (reply) {
            reply.waitedOut = "no reply".equals(reply.kind);
        }
        return reply;
    }

    /** JSON as Flutter's codec would hand it over: whole numbers become Integer or Long. */
    public Object parseArguments(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return flutterTypes(gson.fromJson(json, new TypeToken<Object>() { }.getType()));
    }

    @SuppressWarnings("unchecked")
    private static Object flutterTypes(Object value) {
        if (value instanceof Double) {
            double d = (Double) value;
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE ? (Object) (int) d : (Object) (long) d;
            }
        } else if (value instanceof Map) {
            Map<String, Object> map = new java.util.HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                map.put(e.getKey(), flutterTypes(e.getValue()));
            }
            return map;
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                list.add(flutterTypes(o));
            }
            return list;
        }
        return value;
    }

    // ---------------------------------------------------------------------------------------------
    // What a person does

    /** Prints the foreground activity and its visible views; saves a PNG when graphics allow. */
    public void screen() {
        frame();
        Activity activity = foreground();
        out.println("screen: " + (activity == null ? "none" : activity.getClass().getName()));
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        dump(root, 1);
        List<View> activityWindows = new ArrayList<>();
        for (Screen screen : screens) {
            activityWindows.add(screen.controller.get().getWindow().getDecorView());
        }
        List<View> shownWindows = new ArrayList<>();
        for (View window : windows()) {
            if (!activityWindows.contains(window) && window.isShown()) {
                out.println("  window:");
                dump(window, 2);
                shownWindows.add(window);
            }
        }
        try {
            int w = root.getWidth() > 0 ? root.getWidth() : 320;
            int h = root.getHeight() > 0 ? root.getHeight() : 480;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            // The dialogs and popups on top, placed by their gravity on the screen, dimming what is behind as the device does.
            for (View window : shownWindows) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(android.graphics.Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                }
                Rect at = placed(window, w, h);
                canvas.save();
                canvas.translate(at.left, at.top);
                window.draw(canvas);
                canvas.restore();
            }
            List<View> all = new ArrayList<>();
            all.add(root);
            all.addAll(shownWindows);
            lastFaults = new ArrayList<>();
            for (View window : all) {
                faults(window, window, placed(window, w, h), bitmap, lastFaults);
            }
            lastFaults.forEach(fault -> out.println("  fault: " + fault));
            File png = new File(tmp, "screen-" + (++screenshots) + ".png");
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            out.println("  saved " + png);
        } catch (Throwable e) {
            out.println("  (no picture: " + e + ")");
        }
    }

    /** What the newest `screen` found that a person can't use: controls and texts 0 px, off the screen, covered or not seen. */
    public List<String> lastFaults = new ArrayList<>();

    /**
     * Each shown control (a view that takes taps) and text under the view that a person can't use on the drawn screen: 0 px, not
     * wholly on the screen (outside a list or scroll view that brings it in), covered at its middle by another view, or drawn
     * as one flat colour (a text in the colour of its background, a control with no word or picture).
     */
    private void faults(View view, View window, Rect at, Bitmap screen, List<String> found) {
        if (!view.isShown() || view.getAlpha() == 0) {
            return;
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        if ((view.isClickable() || text) && view != window) {
            String name = idName(view) + " " + view.getClass().getSimpleName() + (text ? " \"" + ((TextView) view).getText() + "\"" : "");
            Rect seen = new Rect();
            boolean scrolled = false;
            for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
                scrolled |= p instanceof android.widget.ScrollView || p instanceof android.widget.HorizontalScrollView
                        || p instanceof android.widget.AdapterView || ((View) p).canScrollVertically(1) || ((View) p).canScrollHorizontally(1)
                        || ((View) p).canScrollVertically(-1) || ((View) p).canScrollHorizontally(-1)
                        || p.getClass().getName().contains("RecyclerView") || p.getClass().getName().contains("ViewPager");
            }
            boolean empty = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0;
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                // An empty holder (a panel that code fills later) is 0 px with nothing in it to use.
                if (!empty) {
                    found.add(name + " is " + view.getWidth() + "x" + view.getHeight());
                }
            } else if (!view.getGlobalVisibleRect(seen)) {
                if (!scrolled) {
                    found.add(name + " is outside its window");
                }
            } else {
                seen.offset(at.left, at.top);
                Rect shown = new Rect(seen);
                if (!scrolled && (!shown.intersect(0, 0, screen.getWidth(), screen.getHeight()) || seen.width() * 2 < view.getWidth()
                        || seen.height() * 2 < view.getHeight() || !shown.equals(seen) && (shown.width() * 2 < view.getWidth() || shown.height() * 2 < view.getHeight()))) {
                    found.add(name + " is off the screen at " + seen.toShortString() + " (" + view.getWidth() + "x" + view.getHeight() + ")");
                } else if (shown.intersect(0, 0, screen.getWidth(), screen.getHeight())) {
                    View top = topmost(window, view, seen.centerX() - at.left, seen.centerY() - at.top);
                    // A copy of the view laid over it (the same id and text, as a cell over its placeholder) shows the same.
                    if (top != view && top != null && !(top.getId() == view.getId() && (!text || top instanceof TextView
                            && ((TextView) top).getText().toString().equals(((TextView) view).getText().toString())))) {
                        found.add(name + " is covered by " + idName(top) + " " + top.getClass().getSimpleName());
                    } else if (text || view.getBackground() == null && !(view instanceof ImageView && ((ImageView) view).getDrawable() != null)
                            && (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0)) {
                        java.util.Set<Integer> colours = new java.util.HashSet<>();
                        for (int y = shown.top; y < shown.bottom && colours.size() < 2; y++) {
                            for (int x = shown.left; x < shown.right && colours.size() < 2; x++) {
                                colours.add(screen.getPixel(x, y));
                            }
                        }
                        if (colours.size() < 2) {
                            found.add(name + " shows one flat colour (no word or picture seen)");
                        }
                    }
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            faults(((ViewGroup) view).getChildAt(i), window, at, screen, found);
        }
    }

    /** Where a window is on a w x h screen: placed by its gravity and offset, as the device places a dialog or popup. */
    private static Rect placed(View window, int w, int h) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        Rect at = new Rect();
        android.view.Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, w, h), params.x, params.y, at);
        return at;
    }

    private void dump(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        line.append(idName(view)).append(' ').append(view.getClass().getSimpleName())
                .append(" @").append(at[0]).append(',').append(at[1]).append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    /** The app's windows (activities, dialogs, popups), the newest last. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> list = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
            // An activity's own window lies beneath its dialogs, even one shown before it was (from onCreate), as a device stacks them.
            for (View window : new ArrayList<>(list)) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                for (int i = 0; params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && params.token != null && i < list.size(); i++) {
                    if (((WindowManager.LayoutParams) list.get(i).getLayoutParams()).token == params.token) {
                        list.add(i, list.remove(list.indexOf(window)));
                        break;
                    }
                }
            }
            return list;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A shown view in the newest window that has it (a dialog, a popup, the activity); Android's ids too. */
    public View find(String idName) {
        Activity activity = foreground();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        View view = null;
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0 && view == null && id != 0; i--) {
            view = behind(roots.get(i)) ? null : shown(roots.get(i), id);
        }
        if (view == null && id != 0) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /** Whether the window is another activity's, behind the foreground one (one it was brought in front of). */
    private boolean behind(View window) {
        for (Screen screen : screens) {
            Activity activity = screen.controller.get();
            if (activity != foreground() && activity.getWindow().getDecorView() == window) {
                return true;
            }
        }
        return false;
    }

    /** The first shown view with this id under the root (tabs keep hidden views with the same ids). */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets a frame pass, so that the windows lay out and draw, as they do before a person looks or acts. */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        pump();
        // Each shown window draws in the frame, as on a device: views that set up their touch areas in onDraw need it.
        for (View window : windows()) {
            if (window.isShown() && window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** The shown view of this id that a person can act on: laid out (a frame passes first), inside its window, not covered. */
    private View usable(String idName, String action) {
        frame();
        View view = find(idName);
        Rect seen = new Rect();
        String why = null;
        if (!view.isShown()) {
            why = "it is not shown";
        } else if (view.getWidth() == 0 || view.getHeight() == 0) {
            why = "it is " + view.getWidth() + "x" + view.getHeight();
        } else if (!view.getGlobalVisibleRect(seen)) {
            why = "it is outside its window";
        } else {
            View top = topmost(view.getRootView(), view, seen.centerX(), seen.centerY());
            if (top != view) {
                why = "it is covered by " + idName(top) + " " + top.getClass().getSimpleName();
            } else {
                why = taken(view.getRootView(), seen.centerX(), seen.centerY());
            }
        }
        if (why != null) {
            throw new IllegalStateException("can't " + action + " " + idName + ": " + why);
        }
        return view;
    }

    /**
     * A tap at this point of the window, as a device's input dispatcher hands it on: a window above that takes touches and holds the
     * point, or a touch-modal one (a dialog, a focusable popup) wherever the point is, takes it (a popup closes, a dialog cancels if
     * set to on a touch outside); a window above that watches outside touches gets ACTION_OUTSIDE. Says which took it, or null.
     */
    private String taken(View root, int x, int y) {
        View screen = foreground().getWindow().getDecorView();
        Rect at = placed(root, screen.getWidth(), screen.getHeight());
        List<View> roots = windows();
        View taker = null;
        Rect bounds = null;
        for (int i = roots.size() - 1; i >= 0 && roots.get(i) != root && taker == null; i--) {
            View window = roots.get(i);
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            bounds = placed(window, screen.getWidth(), screen.getHeight());
            if (!window.isShown() || behind(window) || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0
                    || bounds.contains(at.left + x, at.top + y)) {
                taker = window;
            } else if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
                window.dispatchTouchEvent(event);
                event.recycle();
            }
        }
        if (taker == null) {
            return null;
        }
        long down = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, down + 10, action, at.left + x - bounds.left, at.top + y - bounds.top, 0);
            taker.dispatchTouchEvent(event);
            event.recycle();
        }
        pump();
        return "the tap is taken by the open " + owner(taker) + ", which " + (windows().contains(taker) && taker.isShown() ? "stays open" : "closes");
    }

    /** The dialog or popup that a window shows, by its class (LSShareDialog, WhiteBoardFunctionSpinnerStyle2, ...). */
    private static String owner(View window) {
        try {
            java.lang.reflect.Field field = window.getClass().getDeclaredField(window.getClass().getName().endsWith("PopupDecorView") ? "this$0" : "mWindow");
            field.setAccessible(true);
            Object owner = field.get(window);
            Class<?> type = (owner instanceof android.view.Window ? ((android.view.Window) owner).getCallback() : owner).getClass();
            return type.isAnonymousClass() ? type.getSuperclass().getSimpleName() : type.getSimpleName();
        } catch (ReflectiveOperationException e) {
            return "window";
        }
    }

    /** The view seen at this point of the window: the target (with its children), or one drawn or tappable above it. */
    private static View topmost(View view, View target, int x, int y) {
        Rect bounds = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) {
            return null;
        }
        if (view == target) {
            return view;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = topmost(children.get(i), target, x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return solid(view) ? view : null;
    }

    /** Whether a view takes a tap or draws something (a background, text, an image, its own drawing). */
    private static boolean solid(View view) {
        Drawable background = view.getBackground();
        if (view.isClickable() || view.isLongClickable()
                || background != null && !(background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() == 0)) {
            return true;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        return !(view instanceof ViewGroup) && view.getClass() != View.class;
    }

    public void click(String idName) {
        usable(idName, "click").performClick();
        pump();
    }

    /** A one-finger stroke on the view through the points, given as fractions of its size. */
    public void touch(String idName, float... fractions) {
        View view = usable(idName, "touch");
        long down = android.os.SystemClock.uptimeMillis();
        int last = fractions.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = fractions[i] * view.getWidth();
            float y = fractions[i + 1] * view.getHeight();
            MotionEvent event = MotionEvent.obtain(down, down + i * 10L, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            if (i == 0) {
                // A move right after the press, as a finger makes, starts the stroke there.
                MotionEvent move = MotionEvent.obtain(down, down + 5, MotionEvent.ACTION_MOVE, x, y, 0);
                view.dispatchTouchEvent(move);
                move.recycle();
            }
        }
        pump();
    }

    /** A double tap at one point of the view (fractions of its size), as a finger makes it: two taps, the second 100 ms on. */
    public void doubleTap(String idName, float x, float y) {
        touch(idName, x, y, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        touch(idName, x, y, x, y);
    }

    public void type(String idName, String text) {
        ((EditText) usable(idName, "type into")).setText(text);
        pump();
    }

    /** The back key pressed and let go, sent through the newest window that takes keys (a dialog, the activity), as a device does. */
    public void back() {
        key(KeyEvent.KEYCODE_BACK);
    }

    /** A key (back, volume up or down) pressed and let go, sent as back is. */
    public void key(int code) {
        List<View> roots = windows();
        View window = foreground().getWindow().getDecorView();
        for (int i = roots.size() - 1; i >= 0; i--) {
            ViewGroup.LayoutParams params = roots.get(i).getLayoutParams();
            if (roots.get(i).isShown() && !behind(roots.get(i)) && params instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                window = roots.get(i);
                break;
            }
        }
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        pump();
    }

    /** The newest activity started outside the app that waits for a result, or null. */
    public Intent waitingOutside() {
        return outside.isEmpty() ? null : outside.get(outside.size() - 1).intent;
    }

    /** Answers the newest activity started outside the app for a result. */
    public void result(int resultCode, Map<String, Object> extras) {
        if (outside.isEmpty()) {
            throw new IllegalStateException("no activity outside the app is waiting for a result");
        }
        Outside o = outside.remove(outside.size() - 1);
        Intent data = new Intent();
        if (extras != null) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, Object> e : extras.entrySet()) {
                Object v = e.getValue();
                if (v instanceof Integer) {
                    bundle.putInt(e.getKey(), (Integer) v);
                } else if (v instanceof Long) {
                    bundle.putLong(e.getKey(), (Long) v);
                } else if (v instanceof Boolean) {
                    bundle.putBoolean(e.getKey(), (Boolean) v);
                } else {
                    bundle.putString(e.getKey(), v == null ? null : v.toString());
                }
            }
            data.putExtras(bundle);
        }
        shadowOf(o.starter).receiveResult(o.intent, resultCode, data);
        pump();
    }

    /** Prints the files that the newest reply's JSON names: path, size and, for a picture, its size in pixels. */
    public void files() {
        if (lastReply == null || !(lastReply.value instanceof String)) {
            out.println("files: none named");
            return;
        }
        String text = (String) lastReply.value;
        Object json = text.trim().startsWith("{") ? gson.fromJson(text, Map.class) : text;
        for (Object value : json instanceof Map ? ((Map<?, ?>) json).values() : java.util.Collections.singleton(json)) {
            File file = value instanceof String ? new File((String) value) : null;
            if (file != null && file.isFile()) {
                android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                android.graphics.BitmapFactory.decodeFile(file.getPath(), size);
                out.println("file: " + file + " (" + file.length() + " bytes"
                        + (size.outWidth > 0 ? ", " + size.outWidth + "x" + size.outHeight + ")" : ")"));
            }
        }
    }

    /**
     * A custom IM message that another room member's device sends, as the IM server hands it on:
     * to is {@code group:GROUPID} or the logged-in user's IM id, json the payload the app's senders build.
     */
    public void im(String from, String to, String json) {
        boolean group = to.startsWith("group:");
        String why = com.tencent.imsdk.v2.V2TIMManager.getMessageManager().receive(from, group ? to.substring(6) : null,
                group ? null : to, json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        if (why != null) {
            throw new IllegalStateException("can't hand on the message: " + why);
        }
        pump();
    }

    /**
     * Another member's device (a web page of the room's, such as the teacher's timer) calls the backend stand-in
     * with its token: METHOD, a path under the base URL and an optional JSON body. Returns the answer's body.
     */
    public String backendCall(String token, String method, String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("token", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend call failed: " + e);
        }
    }

    /**
     * The custom IM messages the app sent since the last call, each as an `im` step would give it; a message
     * that differs from the one before only in its time ("t") is counted, not repeated.
     */
    public List<String> imSent() {
        List<String> lines = new ArrayList<>();
        String last = null;
        int same = 0;
        for (com.tencent.imsdk.v2.V2TIMMessage m : com.tencent.imsdk.v2.V2TIMManager.getMessageManager().takeSent()) {
            if (m.getCustomElem() == null) {
                continue;
            }
            String line = "im " + m.getSender() + " " + (m.getGroupID() != null ? "group:" + m.getGroupID() : m.getUserID())
                    + " " + new String(m.getCustomElem().getData(), java.nio.charset.StandardCharsets.UTF_8);
            String form = line.replaceAll("\"t\":\\d+", "");
            if (form.equals(last)) {
                same++;
                continue;
            }
            if (same > 0) {
                lines.add("  (and " + same + " more like it)");
            }
            lines.add(line);
            last = form;
            same = 0;
        }
        if (same > 0) {
            lines.add("  (and " + same + " more like it)");
        }
        return lines;
    }

    public void grant(String permission) {
        shadowOf((Application) org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    // ---------------------------------------------------------------------------------------------
    // The steps file

    @SuppressWarnings("unchecked")
    public void runStep(String line) {
        for (Map.Entry<String, String> var : vars.entrySet()) {
            line = line.replace("${" + var.getKey() + "}", var.getValue());
        }
        String[] words = line.trim().split("\\s+", 4);
        switch (words[0]) {
            case "call":
                out.println(call(words[1], words[2], words.length > 3 ? parseArguments(words[3]) : null));
                break;
            case "screen":
                screen();
                break;
            case "click":
                click(words[1]);
                break;
            case "type":
                type(words[1], line.trim().split("\\s+", 3)[2]);
                break;
            case "back":
                back();
                break;
            case "volume":
                key("up".equals(words[1]) ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN);
                break;
            case "touch": {
                String[] points = line.trim().split("\\s+");
                float[] fractions = new float[(points.length - 2) * 2];
                for (int i = 2; i < points.length; i++) {
                    String[] xy = points[i].split(",");
                    fractions[2 * (i - 2)] = Float.parseFloat(xy[0]);
                    fractions[2 * (i - 2) + 1] = Float.parseFloat(xy[1]);
                }
                touch(words[1], fractions);
                break;
            }
            case "doubletap": {
                String[] xy = words[2].split(",");
                doubleTap(words[1], Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                break;
            }
            case "wait":
                waitMs(Long.parseLong(words[1]));
                break;
            case "result": {
                String[] parts = line.trim().split("\\s+", 3);
                result(Integer.parseInt(parts[1]), parts.length > 2 ? (Map<String, Object>) parseArguments(parts[2]) : null);
                break;
            }
            case "grant":
                grant(words[1]);
                break;
            case "files":
                files();
                break;
            case "server":
                out.println("server state: " + backend.state());
                imSent().forEach(m -> out.println(m.startsWith(" ") ? m : "sent: " + m));
                break;
            case "im":
                im(words[1], words[2], words[3]);
                break;
            case "backend": {
                String[] parts = line.trim().split("\\s+", 5);
                out.println("backend: " + backendCall(parts[1], parts[2], parts[3], parts.length > 4 ? parts[4] : null));
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        start(null);
        for (String line : Files.readAllLines(new File(steps).toPath())) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            out.println("> " + line.trim());
            try {
                runStep(line);
            } catch (RuntimeException e) {
                out.println("step failed: " + (e instanceof IllegalStateException ? e.getMessage() : e));
            }
        }
        stop();
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("steps", args[0]);
        }
        Result result = new JUnitCore().run(Request.method(FlutterPart.class, "run"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
