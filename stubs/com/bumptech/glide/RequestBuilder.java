// Stand-in for Glide 4.x (com.github.bumptech.glide:glide is on Maven Central, but its classes need
// androidx core/fragment/tracing/exifinterface/vectordrawable/appcompat, which are not served here):
// a request that reads its model (an http(s) URL, a file path or file:// / content:// URI, a
// drawable resource id, or a Drawable) on a worker thread, decodes it (sampled down to the override
// size unless it is SIZE_ORIGINAL or downsampling is NONE) and hands the result to the target on the
// main thread. An ImageView shows the placeholder meanwhile and the error drawable on failure; a newer
// request into the same view replaces the older one, and nothing is delivered to a destroyed activity.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<TranscodeType> {
    static final int AS_DRAWABLE = 0;
    static final int AS_BITMAP = 1;
    static final int AS_GIF = 2;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final int resourceClass;
    private Object model;
    private int overrideWidth = Target.SIZE_ORIGINAL, overrideHeight = Target.SIZE_ORIGINAL;
    private boolean downsample = true;
    private RequestListener<TranscodeType> listener;
    private Drawable placeholder;
    private int placeholderId;
    private Drawable errorDrawable;

    RequestBuilder(Context context, int resourceClass) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    @NonNull
    public RequestBuilder<TranscodeType> load(@Nullable Object model) {
        this.model = model;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        downsample = strategy != DownsampleStrategy.NONE;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        listener = requestListener;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        placeholder = drawable;
        placeholderId = 0;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholder = null;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    @NonNull
    public <Y extends Target<TranscodeType>> Y into(@NonNull Y target) {
        start(target, null);
        return target;
    }

    /** Loads into the view: the drawable (or bitmap) becomes its image. */
    public void into(@NonNull ImageView view) {
        Drawable holder = placeholder != null ? placeholder : placeholderId != 0 ? context.getDrawable(placeholderId) : null;
        if (holder != null || placeholderId != 0) {
            view.setImageDrawable(holder);
        }
        Target<TranscodeType> target = (resource, transition) -> {
            if (resource instanceof Drawable) {
                view.setImageDrawable((Drawable) resource);
            } else if (resource instanceof Bitmap) {
                view.setImageBitmap((Bitmap) resource);
            }
        };
        ViewTarget.setRequest(view, target);
        start(target, view);
    }

    private void start(Target<TranscodeType> target, ImageView view) {
        final Object source = model;
        EXECUTOR.execute(() -> {
            TranscodeType resource = null;
            Exception failure = null;
            DataSource dataSource = isRemote(source) ? DataSource.REMOTE : DataSource.LOCAL;
            try {
                resource = decode(source);
            } catch (Exception e) {
                failure = e;
            }
            final TranscodeType result = resource;
            final GlideException error = result != null ? null
                    : new GlideException("Failed to load resource for " + source, failure);
            MAIN.post(() -> deliver(target, view, source, result, error, dataSource));
        });
    }

    private void deliver(Target<TranscodeType> target, ImageView view, Object source, TranscodeType result,
                         GlideException error, DataSource dataSource) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (view != null && ViewTarget.getRequest(view) != target) {
            return;
        }
        if (result != null) {
            if (listener == null || !listener.onResourceReady(result, source, target, dataSource, true)) {
                target.onResourceReady(result, null);
            }
        } else if (listener == null || !listener.onLoadFailed(error, source, target, true)) {
            if (view != null && errorDrawable != null) {
                view.setImageDrawable(errorDrawable);
            }
            target.onLoadFailed(errorDrawable);
        }
    }

    private static boolean isRemote(Object source) {
        return source instanceof String && ((String) source).matches("(?i)^https?://.*");
    }

    @SuppressWarnings("unchecked")
    private TranscodeType decode(Object source) throws IOException {
        if (source == null) {
            throw new IOException("Received null model");
        }
        if (source instanceof Drawable) {
            Drawable drawable = (Drawable) source;
            return (TranscodeType) (resourceClass == AS_DRAWABLE ? drawable : toBitmap(drawable));
        }
        if (source instanceof Integer && resourceClass == AS_DRAWABLE) {
            Drawable drawable = context.getDrawable((Integer) source);
            return (TranscodeType) drawable;
        }
        byte[] bytes = read(source);
        Bitmap bitmap = decodeBitmap(bytes);
        if (bitmap == null) {
            throw new IOException("Can't decode " + bytes.length + " bytes from " + source);
        }
        switch (resourceClass) {
            case AS_BITMAP:
                return (TranscodeType) bitmap;
            case AS_GIF:
                return (TranscodeType) new GifDrawable(context.getResources(), bitmap);
            default:
                return (TranscodeType) new BitmapDrawable(context.getResources(), bitmap);
        }
    }

    private byte[] read(Object source) throws IOException {
        InputStream in;
        if (source instanceof Integer) {
            in = context.getResources().openRawResource((Integer) source);
        } else {
            String text = source.toString();
            if (isRemote(text)) {
                URL url = new URL(text);
                // Only this machine is reached (the backend stand-in); other hosts fail as unreachable.
                if (!url.getHost().startsWith("127.") && !"localhost".equals(url.getHost())) {
                    throw new IOException("Unreachable host " + url.getHost());
                }
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + text);
                }
                in = connection.getInputStream();
            } else if (text.startsWith("content://") || text.startsWith("file://") || text.startsWith("android.resource://")) {
                in = context.getContentResolver().openInputStream(Uri.parse(text));
            } else {
                in = new FileInputStream(text);
            }
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private Bitmap decodeBitmap(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (downsample && overrideWidth > 0 && overrideHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= overrideWidth && options.outHeight / (sample * 2) >= overrideHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth()), height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
