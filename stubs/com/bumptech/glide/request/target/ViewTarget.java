// Stand-in for Glide 4.x (com.github.bumptech.glide:glide is on Maven Central, but its classes need
// androidx core/fragment/tracing/exifinterface/vectordrawable/appcompat, which are not served here):
// the view id under which a view keeps its current request (set once, before any request).
package com.bumptech.glide.request.target;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewTarget {
    private static Integer tagId;
    private static boolean requestMade;
    private static final Map<View, Object> REQUESTS = new WeakHashMap<>();

    private ViewTarget() {
    }

    public static void setTagId(int tagId) {
        if (ViewTarget.tagId != null || requestMade) {
            throw new IllegalArgumentException("You cannot set the tag id more than once or change"
                    + " the tag id after the first request has been made");
        }
        ViewTarget.tagId = tagId;
    }

    /** Makes this request the view's current one (a newer request replaces an older one). */
    public static synchronized void setRequest(View view, Object request) {
        requestMade = true;
        if (tagId != null) {
            view.setTag(tagId, request);
        } else {
            REQUESTS.put(view, request);
        }
    }

    public static synchronized Object getRequest(View view) {
        return tagId != null ? view.getTag(tagId) : REQUESTS.get(view);
    }
}
