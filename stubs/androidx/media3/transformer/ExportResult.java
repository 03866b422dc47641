// Stand-in for androidx.media3 (media3-transformer is not served here): size of the written file.
package androidx.media3.transformer;

public final class ExportResult {

    public final long fileSizeBytes;

    ExportResult(long fileSizeBytes) {
        this.fileSizeBytes = fileSizeBytes;
    }
}
