// Stand-in for androidx.media3 (media3-transformer is not served here): the effect lists of an
// item (not kept: the Transformer stand-in applies none).
package androidx.media3.transformer;

import androidx.media3.common.Effect;

import java.util.List;

public final class Effects {

    public Effects(List<?> audioProcessors, List<Effect> videoEffects) {
    }
}
