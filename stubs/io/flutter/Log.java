/*
 * Stand-in for the Flutter embedding (not served from Maven Central; the Dart side is not in this
 * repository): a small host that routes channel messages between native handlers and whatever
 * stands in for Dart.
 */
package io.flutter;

public final class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
