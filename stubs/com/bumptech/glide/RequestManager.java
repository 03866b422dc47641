// Stand-in for Glide 4.x (com.github.bumptech.glide:glide is on Maven Central, but its classes need
// androidx core/fragment/tracing/exifinterface/vectordrawable/appcompat, which are not served here):
// starts requests for a Drawable, a Bitmap or a GIF.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ViewTarget;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    @NonNull
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, RequestBuilder.AS_BITMAP);
    }

    @NonNull
    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>(context, RequestBuilder.AS_GIF);
    }

    @NonNull
    public RequestBuilder<Drawable> load(@Nullable String string) {
        return new RequestBuilder<Drawable>(context, RequestBuilder.AS_DRAWABLE).load(string);
    }

    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Integer resourceId) {
        return new RequestBuilder<Drawable>(context, RequestBuilder.AS_DRAWABLE).load(resourceId);
    }

    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return new RequestBuilder<Drawable>(context, RequestBuilder.AS_DRAWABLE).load(drawable);
    }

    /** Cancels the view's current request, so that it no longer reaches the view. */
    public void clear(@NonNull View view) {
        ViewTarget.setRequest(view, null);
    }
}
