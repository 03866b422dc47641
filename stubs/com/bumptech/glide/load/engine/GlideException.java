// Stand-in for Glide 4.x (com.github.bumptech.glide:glide is on Maven Central, but its classes need
// androidx core/fragment/tracing/exifinterface/vectordrawable/appcompat, which are not served here):
// the failure handed to RequestListener.onLoadFailed.
package com.bumptech.glide.load.engine;

public final class GlideException extends Exception {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
