/*
 * Stand-in for the Flutter embedding (not served from Maven Central; the Dart side is not in this
 * repository): a small host that routes channel messages between native handlers and whatever
 * stands in for Dart.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

/** The surface Flutter draws on; here it stays empty, Dart's screens not being in this repository. */
public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
    }
}
