// Stand-in for androidx.media3 (media3-transformer is not served here): the result of an export,
// handed to the listener.
package androidx.media3.transformer;

public final class ExportResult {

    ExportResult() {
    }
}
