// Stand-in for androidx.media3 (media3-transformer is not served here): holds the effect lists.
package androidx.media3.transformer;

import androidx.media3.common.Effect;

import java.util.List;

public final class Effects {

    public final List<?> audioProcessors;
    public final List<Effect> videoEffects;

    public Effects(List<?> audioProcessors, List<Effect> videoEffects) {
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
