// Stand-in for Glide 4.x (com.github.bumptech.glide:glide is on Maven Central, but its classes need
// androidx core/fragment/tracing/exifinterface/vectordrawable/appcompat, which are not served here):
// where a load came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE
}
