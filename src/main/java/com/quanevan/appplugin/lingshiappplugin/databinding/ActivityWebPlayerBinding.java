/*
 * Binds the activity_web_player layout: a FrameLayout root plus one X5WebView child found by id.
 * Both inflate overloads inflate the layout and pass the root to bind. bind builds the binding, or
 * throws a NullPointerException naming the web_player id when that child is absent.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.X5WebView;

public final class ActivityWebPlayerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView, because bind fills both from the cast root.
     */
    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final X5WebView webPlayer;


    private ActivityWebPlayerBinding(@NonNull FrameLayout rootView,
                                     @NonNull FrameLayout contentView,
                                     @NonNull X5WebView webPlayer) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.webPlayer = webPlayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout's top view rather than parent. Passing true
        // for attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_web_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebPlayerBinding bind(@NonNull View rootView) {

        // The cast runs before the lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even if web_player exists.
        FrameLayout contentView = (FrameLayout) rootView;

        int id = R.id.web_player;
        X5WebView webPlayer = ViewBindings.findChildViewById(rootView, id);
        if (webPlayer == null) {
            // Converts the id to its full resource name, so the message ends in id/web_player.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivityWebPlayerBinding((FrameLayout) rootView, contentView, webPlayer);
    }
}
