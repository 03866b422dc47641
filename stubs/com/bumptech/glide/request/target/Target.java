// Stand-in for Glide 4.x (com.github.bumptech.glide:glide is on Maven Central, but its classes need
// androidx core/fragment/tracing/exifinterface/vectordrawable/appcompat, which are not served here):
// what receives a loaded resource.
package com.bumptech.glide.request.target;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> {
    /** Asks for the resource at its own size. */
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onResourceReady(@NonNull R resource, Transition<? super R> transition);
}
