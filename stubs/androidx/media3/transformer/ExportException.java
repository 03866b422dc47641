// Stand-in for androidx.media3 (media3-transformer is not served here): why an export failed.
package androidx.media3.transformer;

public final class ExportException extends Exception {

    ExportException(String message, Throwable cause) {
        super(message, cause);
    }
}
