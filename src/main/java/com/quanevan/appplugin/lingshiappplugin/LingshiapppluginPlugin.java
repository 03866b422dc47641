/*
 * Registers one Flutter plugin that fans out into several native feature handlers, each a
 * BaseInteraction with its own method channel, plus a progress event channel and a nested
 * screenshot plugin. When the plugin is attached to the engine, it builds every interaction with
 * the application context, gives each one a MethodChannel named by its getChannel(), and hands
 * that channel back to the interaction. Activity attach and reattach pass a weak activity
 * reference to three of the interactions and route every activity result to all of them. Engine
 * detach unhooks the channel handlers and the screenshot plugin.
 */
package com.quanevan.appplugin.lingshiappplugin;

import android.app.Activity;
import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.appPlugin.AppPluginInteraction;
import com.quanevan.appplugin.lingshiappplugin.app_pay.AppPayInteraction;
import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;
import com.quanevan.appplugin.lingshiappplugin.faac.FAACInteraction;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.app.InstGlobal;
import com.quanevan.appplugin.lingshiappplugin.mini_program.OpenMiniProgramInteraction;
import com.quanevan.appplugin.lingshiappplugin.native_channel.NativeChannelInteraction;
import com.quanevan.appplugin.lingshiappplugin.native_channel.NativeEventChannelInteraction;
import com.quanevan.appplugin.lingshiappplugin.recorder.HandleRecordInteraction;
import com.quanevan.appplugin.lingshiappplugin.screen_record.RecordScreenInteraction;
import com.quanevan.appplugin.lingshiappplugin.share.ShareInteraction;
import com.quanevan.appplugin.lingshiappplugin.tts.AliTTsManageInteraction;

import fit_system_screenshot.FitSystemScreenshotPlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LingshiapppluginPlugin implements FlutterPlugin, ActivityAware {
    /**
     * Set by attachAty and cleared by detachAty, so it is null whenever no activity is bound.
     */
    private WeakReference<Activity> activity = null;
    
    private Context context;
    private List<MethodChannel> methodChannels;
    private EventChannel progressEventChannel;
    
    /**
     * List order is both the order in which channels are registered and the order in which
     * activity results are delivered.
     */
    private List<BaseInteraction> baseInteractions;
    
    private FitSystemScreenshotPlugin fitSystemScreenshotPlugin;
    
    private AppPayInteraction appPayInteraction;
    
    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The application context outlives any single activity, so every interaction is built with
        // it rather than with an activity.
        this.context = flutterPluginBinding.getApplicationContext();
        
        // Runs before any interaction is constructed.
        InstGlobal.initInstGlobal(context);
        
        baseInteractions = new ArrayList<>();
        methodChannels = new ArrayList<>();
        
        baseInteractions.add(new AppPluginInteraction(context));
        baseInteractions.add(new HandleRecordInteraction(context));
        baseInteractions.add(new FAACInteraction(context));
        baseInteractions.add(new ShareInteraction(context));
        baseInteractions.add(new AliTTsManageInteraction(context));
        // Kept in a field because attachAty later passes the current activity to it.
        nativeChannelInteraction = new NativeChannelInteraction(context);
        baseInteractions.add(nativeChannelInteraction);
        // The same object is registered below both as a method channel handler and as the stream
        // handler of the progress event channel.
        NativeEventChannelInteraction nativeProgressEventChannelInteraction = new NativeEventChannelInteraction(context);
        baseInteractions.add(nativeProgressEventChannelInteraction);
        recordScreenInteraction = new RecordScreenInteraction(context);
        baseInteractions.add(recordScreenInteraction);
        baseInteractions.add(new OpenMiniProgramInteraction(context));
        appPayInteraction = new AppPayInteraction(context);
        baseInteractions.add(appPayInteraction);
        
        // This nested plugin is never registered with the engine on its own, so this class
        // forwards engine and activity lifecycle calls to it by hand.
        fitSystemScreenshotPlugin = new FitSystemScreenshotPlugin();
        fitSystemScreenshotPlugin.onAttachedToEngine(flutterPluginBinding);
        
        for (BaseInteraction baseInteraction : baseInteractions) {
            // Each interaction answers calls on the channel name it returns from getChannel, and
            // receives its channel through setMethodChannel.
            MethodChannel methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), baseInteraction.getChannel());
            methodChannel.setMethodCallHandler(baseInteraction);
            baseInteraction.setMethodChannel(methodChannel);
            methodChannels.add(methodChannel);
        }
        progressEventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), "com.quanevan.flutter.native.observable/event/progress");
        progressEventChannel.setStreamHandler(nativeProgressEventChannelInteraction);
    }
    
    /**
     * Assigned in onAttachedToEngine and dereferenced in attachAty, which Flutter only calls after
     * the engine attach.
     */
    private NativeChannelInteraction nativeChannelInteraction;
    private RecordScreenInteraction recordScreenInteraction;
    
    
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {
        // The null checks and nulling-out make a second detach a no-op for the screenshot plugin
        // and the event channel.
        if (this.fitSystemScreenshotPlugin != null) {
            this.fitSystemScreenshotPlugin.onDetachedFromEngine(flutterPluginBinding);
            this.fitSystemScreenshotPlugin = null;
        }
        
        if (progressEventChannel != null) {
            progressEventChannel.setStreamHandler(null);
            progressEventChannel = null;
        }
        // Removing the handlers stops Dart calls from reaching the interactions once the engine is
        // gone.
        for (MethodChannel methodChannel : methodChannels) {
            methodChannel.setMethodCallHandler(null);
        }
    }
    
    
    @Override
    public void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
        attachAty(activityPluginBinding);
    }
    
    @Override
    public void onDetachedFromActivityForConfigChanges() {
        detachAty();
    }
    
    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
        attachAty(activityPluginBinding);
    }
    
    @Override
    public void onDetachedFromActivity() {
        detachAty();
    }
    
    /**
     * Shared by the first attach and by reattach after a configuration change, so both paths
     * refresh the same three interactions.
     */
    private void attachAty(ActivityPluginBinding activityPluginBinding) {
        activity = new WeakReference<>(activityPluginBinding.getActivity());
        
        nativeChannelInteraction.refreshActivity(activity);
        recordScreenInteraction.refreshActivity(activity);
        this.appPayInteraction.refreshActivity(activity);
        
        if (this.fitSystemScreenshotPlugin != null) {
            this.fitSystemScreenshotPlugin.onAttachedToActivity(activityPluginBinding);
        }
        // Every result is offered to every interaction in list order, whatever its request code,
        // and the listener always reports it as handled.
        activityPluginBinding.addActivityResultListener((requestCode, resultCode, data) -> {
            for (BaseInteraction baseInteraction : baseInteractions) {
                baseInteraction.onActivityResult(requestCode, resultCode, data);
            }
            return true;
        });
    }
    
    /**
     * Only the screenshot plugin and this class's own reference are updated here; the interactions
     * keep the weak reference they were last given.
     */
    private void detachAty() {
        
        
        if (this.fitSystemScreenshotPlugin != null) {
            this.fitSystemScreenshotPlugin.onDetachedFromActivity();
        }
        
        activity = null;
        
    }
}
