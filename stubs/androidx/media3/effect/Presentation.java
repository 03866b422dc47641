// Stand-in for androidx.media3 (media3-effect is not served here): the output-height effect the
// caller asks for; the Transformer stand-in does not re-encode frames, so the height is not kept.
package androidx.media3.effect;

import androidx.media3.common.Effect;

public final class Presentation implements Effect {

    private Presentation() {
    }

    public static Presentation createForHeight(int height) {
        return new Presentation();
    }
}
