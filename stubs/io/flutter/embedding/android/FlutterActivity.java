/*
 * Stand-in for the Flutter embedding (not served from Maven Central; the Dart side is not in this
 * repository): a small host that routes channel messages between native handlers and whatever
 * stands in for Dart.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Gets its engine from provideFlutterEngine (else a new one), lets configureFlutterEngine register
 * the plugins, shows a FlutterView and hands activity results to the plugins' listeners.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        configureFlutterEngine(flutterEngine);
        flutterEngine.attachToActivity(this);
        FlutterView view = new FlutterView(this);
        view.attachToFlutterEngine(flutterEngine);
        setContentView(view);
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /**
     * Registers the app's plugins through io.flutter.plugins.GeneratedPluginRegistrant, looked up
     * by name as Flutter does.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class)
                    .invoke(null, flutterEngine);
        } catch (ReflectiveOperationException e) {
            android.util.Log.w("FlutterActivity", "No GeneratedPluginRegistrant: plugins not registered", e);
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public boolean shouldHandleDeeplinking() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        flutterEngine.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        flutterEngine.detachFromActivity();
        super.onDestroy();
    }
}
