/*
 * Stand-in for the Flutter embedding (not served from Maven Central; the Dart side is not in this
 * repository): a small host that routes channel messages between native handlers and whatever
 * stands in for Dart.
 */
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    /** Flutter's assets are packed under this folder of the APK's assets. */
    private static final String ASSETS_DIR = "flutter_assets";

    public String getLookupKeyForAsset(String asset) {
        return ASSETS_DIR + "/" + asset;
    }

    public String getLookupKeyForAsset(String asset, String packageName) {
        return getLookupKeyForAsset("packages/" + packageName + "/" + asset);
    }
}
