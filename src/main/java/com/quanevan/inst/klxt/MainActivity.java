/*
 * Main Flutter screen that moves the FlutterView into an AspectRatioFlutterContainer, so the
 * Flutter UI is letterboxed to a bounded aspect ratio. The container's orientation is kept in sync
 * at creation and on configuration changes. The activity also records the launch intent for
 * GetLaunchIntentUriCommand and registers one MethodChannel per BaseInteraction on the engine.
 */
package com.quanevan.inst.klxt;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;
import com.quanevan.inst.klxt.channel.AppNativeChannelInteraction;
import com.quanevan.inst.klxt.channel.GetLaunchIntentUriCommand;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFlutterActivity {

    private AspectRatioFlutterContainer container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = new AspectRatioFlutterContainer(this);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // This searches the window for the FlutterView that the base activity created. If none is
        // found, a new view is attached to the same engine.
        FlutterView view = findFlutterViewInView(getWindow().getDecorView().getRootView());
        if (view == null) {
            view = new FlutterView(this);
            view.attachToFlutterEngine(getFlutterEngine());
        }
        // A view can have only one parent, so it is detached before being added to the container.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(container);

        // The container starts out assuming landscape, so a portrait start needs this update
        // before the first measure.
        int orientation = getResources().getConfiguration().orientation;
        if (container.activityOrientation != orientation) {
            container.requestLayout(orientation);
        }

        // The intent is stored for GetLaunchIntentUriCommand, because shouldHandleDeeplinking
        // returns false and Flutter does not route the launch link itself.
        GetLaunchIntentUriCommand.setLaunchIntentUri(getIntent());

    }

    /**
     * Depth-first search that returns the first FlutterView found, or null when the tree has none.
     */
    private FlutterView findFlutterViewInView(View view) {
        if (view instanceof FlutterView) {
            return (FlutterView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                FlutterView ret = findFlutterViewInView(group.getChildAt(i));
                if (ret != null) {
                    return ret;
                }
            }
        }
        return null;
    }

    // *****************************************************************************************
    // Channel
    List<BaseInteraction> baseInteractions = new ArrayList<>();

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        List<MethodChannel> channels = new ArrayList<>();
        baseInteractions.add(new AppNativeChannelInteraction(this));
        for (BaseInteraction baseInteraction : baseInteractions) {
            // Each interaction names its own channel and handles the method calls on that channel.
            MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), baseInteraction.getChannel());
            channel.setMethodCallHandler(baseInteraction);
            channels.add(channel);
        }
    }

    // *****************************************************************************************
    // 横竖屏切换

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change triggers a new measure pass.
        if (container.activityOrientation != newConfig.orientation) {
            container.requestLayout(newConfig.orientation);
        }
    }

    @Override
    public boolean shouldHandleDeeplinking() {
        return false;
    }
}
