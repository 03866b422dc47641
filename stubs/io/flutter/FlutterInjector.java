/*
 * Stand-in for the Flutter embedding (not served from Maven Central; the Dart side is not in this
 * repository): a small host that routes channel messages between native handlers and whatever
 * stands in for Dart.
 */
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

public final class FlutterInjector {
    private static final FlutterInjector instance = new FlutterInjector();
    private final FlutterLoader flutterLoader = new FlutterLoader();

    public static FlutterInjector instance() {
        return instance;
    }

    public FlutterLoader flutterLoader() {
        return flutterLoader;
    }
}
