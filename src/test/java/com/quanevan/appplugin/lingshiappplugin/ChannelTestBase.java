package com.quanevan.appplugin.lingshiappplugin;

import com.google.gson.Gson;
import com.quanevan.inst.klxt.MainActivity;
import com.quanevan.inst.klxt.example.FlutterPart;

import io.flutter.plugin.common.MethodCall;

import org.junit.After;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Starts the app with its devices and keeps what native code sends to Dart. */
public abstract class ChannelTestBase {
    protected final FlutterPart flutter = new FlutterPart();
    protected final List<MethodCall> toDart = Collections.synchronizedList(new ArrayList<>());
    protected MainActivity activity;

    protected void start() {
        activity = flutter.start(null);
        activity.getFlutterEngine().getDartExecutor().setDartReceiver((channel, message, reply) -> {
            if (message instanceof MethodCall) {
                toDart.add((MethodCall) message);
            }
            if (reply != null) {
                reply.reply(Arrays.asList("success", null));
            }
        });
        flutter.call("com.quanevan.plugin.appplugin", "setTempDataFolder", Collections.singletonList(flutter.tmp + "/data"));
    }

    @After
    public void stopFlutter() {
        flutter.stop();
    }

    /** Waits up to ms for a push of this method to Dart; returns its JSON argument. */
    protected String waitForPush(String method, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            synchronized (toDart) {
                for (MethodCall call : toDart) {
                    if (call.method.equals(method)) {
                        toDart.remove(call);
                        return (String) call.arguments;
                    }
                }
            }
            flutter.waitMs(50);
        }
        throw new AssertionError("no " + method + " pushed to Dart; pushed: " + new Gson().toJson(toDart));
    }

    /** A 16 kHz 16-bit mono WAV of the given samples. */
    public static File wav(File file, short[] samples) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples.length * 2);
        for (short s : samples) {
            b.putShort(s);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** seconds of a 440 Hz tone (peak 0 gives silence). */
    public static short[] tone(double seconds, int peak) {
        short[] s = new short[(int) (16000 * seconds)];
        for (int i = 0; i < s.length; i++) {
            s[i] = (short) (peak * Math.sin(2 * Math.PI * 440 * i / 16000.0));
        }
        return s;
    }
}
