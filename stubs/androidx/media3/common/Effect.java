// Stand-in for androidx.media3 (media3-common is not served here): marker type of a video effect.
package androidx.media3.common;

public interface Effect {
}
