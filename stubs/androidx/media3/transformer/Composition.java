// Stand-in for androidx.media3 (media3-transformer is not served here): the composition an export
// ran on, handed to the listener.
package androidx.media3.transformer;

public final class Composition {

    Composition() {
    }
}
