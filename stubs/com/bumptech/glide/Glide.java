// Stand-in for Glide 4.x (com.github.bumptech.glide:glide is on Maven Central, but its classes need
// androidx core/fragment/tracing/exifinterface/vectordrawable/appcompat, which are not served here):
// the entry point: Glide.with(context) gives a RequestManager.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

public class Glide {
    private Glide() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return new RequestManager(context);
    }
}
