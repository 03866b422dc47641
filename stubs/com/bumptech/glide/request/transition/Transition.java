// Stand-in for Glide 4.x (com.github.bumptech.glide:glide is on Maven Central, but its classes need
// androidx core/fragment/tracing/exifinterface/vectordrawable/appcompat, which are not served here):
// the transition handed to a target with its resource (none is animated here).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
