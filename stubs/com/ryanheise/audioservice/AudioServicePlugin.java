/*
 * Stand-in for the audio_service Flutter plugin (a Flutter plugin, not served from Maven
 * Central): it keeps the one engine that outlives the activity, so sound can play in the
 * background.
 */
package com.ryanheise.audioservice;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;

public class AudioServicePlugin {
    private static FlutterEngine flutterEngine;

    /** The cached engine of this application, made on first use. */
    public static synchronized FlutterEngine getFlutterEngine(Context context) {
        if (flutterEngine == null || flutterEngine.getApplicationContext() != context.getApplicationContext()) {
            flutterEngine = new FlutterEngine(context);
        }
        return flutterEngine;
    }
}
