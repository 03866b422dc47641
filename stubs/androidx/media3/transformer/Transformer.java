// Stand-in for androidx.media3 Transformer (media3-transformer is not served here, and no codec
// runs under Robolectric): start() writes the output file from the input's bytes on a worker
// thread, getProgress() reports how much has been written, and the listener hears the end on the
// looper of the thread that built the Transformer. No re-encoding is done.
package androidx.media3.transformer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Transformer {

    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    public static final int PROGRESS_STATE_AVAILABLE = 2;

    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    private final Context context;
    private final List<Listener> listeners;
    private final Handler handler;
    private volatile boolean running;
    private volatile int progress;

    private Transformer(Context context, List<Listener> listeners, Looper looper) {
        this.context = context;
        this.listeners = listeners;
        this.handler = new Handler(looper);
    }

    public int getProgress(ProgressHolder progressHolder) {
        if (!running) {
            return PROGRESS_STATE_NOT_STARTED;
        }
        progressHolder.progress = progress;
        return PROGRESS_STATE_AVAILABLE;
    }

    public void start(EditedMediaItem editedMediaItem, String path) {
        if (running) {
            throw new IllegalStateException("There is already an export in progress.");
        }
        running = true;
        progress = 0;
        Composition composition = new Composition();
        new Thread(() -> {
            Uri uri = editedMediaItem.mediaItem.uri;
            File output = new File(path);
            try (InputStream in = openInput(uri); OutputStream out = new FileOutputStream(output)) {
                long total = uri != null && "file".equals(uri.getScheme()) ? new File(uri.getPath()).length() : -1;
                byte[] buffer = new byte[64 * 1024];
                long written = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    written += n;
                    if (total > 0) {
                        progress = (int) Math.min(99, written * 100 / total);
                    }
                }
                if (written == 0) {
                    throw new java.io.IOException("Input has no data: " + uri);
                }
                ExportResult result = new ExportResult();
                finish(() -> {
                    for (Listener l : listeners) {
                        l.onCompleted(composition, result);
                    }
                });
            } catch (Exception e) {
                output.delete();
                ExportException exception = new ExportException("Export failed: " + e.getMessage(), e);
                ExportResult result = new ExportResult();
                finish(() -> {
                    for (Listener l : listeners) {
                        l.onError(composition, result, exception);
                    }
                });
            }
        }, "Transformer").start();
    }

    private InputStream openInput(Uri uri) throws Exception {
        if (uri != null && "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    private void finish(Runnable callback) {
        handler.post(() -> {
            running = false;
            progress = 100;
            callback.run();
        });
    }

    public static final class Builder {
        private final Context context;
        private final List<Listener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            Looper looper = Looper.myLooper();
            return new Transformer(context, listeners, looper != null ? looper : Looper.getMainLooper());
        }
    }
}
