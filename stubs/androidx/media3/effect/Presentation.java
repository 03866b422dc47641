// Stand-in for androidx.media3 (media3-effect is not served here): records the output height the
// caller asked for; the Transformer stand-in does not re-encode frames.
package androidx.media3.effect;

import androidx.media3.common.Effect;

public final class Presentation implements Effect {

    public final int height;

    private Presentation(int height) {
        this.height = height;
    }

    public static Presentation createForHeight(int height) {
        return new Presentation(height);
    }
}
