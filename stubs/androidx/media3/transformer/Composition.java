// Stand-in for androidx.media3 (media3-transformer is not served here): the item an export ran on.
package androidx.media3.transformer;

public final class Composition {

    public final EditedMediaItem item;

    Composition(EditedMediaItem item) {
        this.item = item;
    }
}
