// Stand-in for androidx.media3 (media3-common is not served here, see GUIDE 'Outside code'): a
// media item only keeps the Uri it was made from.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {

    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
