// Stand-in for androidx.media3 (media3-transformer is not served here): progress in percent.
package androidx.media3.transformer;

public final class ProgressHolder {

    public int progress;
}
