// Stand-in for androidx.media3 (media3-transformer is not served here): a media item with the frame
// rate and effects the caller set.
package androidx.media3.transformer;

import androidx.media3.common.MediaItem;

public final class EditedMediaItem {

    public final MediaItem mediaItem;
    public final int frameRate;
    public final Effects effects;

    private EditedMediaItem(MediaItem mediaItem, int frameRate, Effects effects) {
        this.mediaItem = mediaItem;
        this.frameRate = frameRate;
        this.effects = effects;
    }

    public static final class Builder {
        private final MediaItem mediaItem;
        private int frameRate;
        private Effects effects;

        public Builder(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setEffects(Effects effects) {
            this.effects = effects;
            return this;
        }

        public EditedMediaItem build() {
            return new EditedMediaItem(mediaItem, frameRate, effects);
        }
    }
}
