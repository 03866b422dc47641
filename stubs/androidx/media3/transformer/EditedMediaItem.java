// Stand-in for androidx.media3 (media3-transformer is not served here): a media item; the frame
// rate and effects the caller sets are not kept, the Transformer stand-in not re-encoding.
package androidx.media3.transformer;

import androidx.media3.common.MediaItem;

public final class EditedMediaItem {

    public final MediaItem mediaItem;

    private EditedMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public static final class Builder {
        private final MediaItem mediaItem;

        public Builder(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        public Builder setFrameRate(int frameRate) {
            return this;
        }

        public Builder setEffects(Effects effects) {
            return this;
        }

        public EditedMediaItem build() {
            return new EditedMediaItem(mediaItem);
        }
    }
}
