/*
 * Pairs a method channel with an event channel on "com.quanevan.flutter.native.observable". Method
 * calls go to a command list holding the video-compression command, which gets this object as its
 * progress publisher. Progress values flow out through the event sink that Flutter supplies when
 * it starts listening; the sink is cleared on cancel.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class NativeEventChannelInteraction extends BaseInteraction implements
        EventChannel.StreamHandler,
        CompressProgressPublisher {

    private final FPMCommandList commandList = new FPMCommandList();
    /**
     * Null before onListen and after onCancel, and progress published while it is null is dropped.
     */
    private EventChannel.EventSink eventSink;

    public NativeEventChannelInteraction(Context context) {
        commandList.addCommand(new FPMCompressVideoCommand(context, this));

        for (String methodName : commandList.getCommandNames()) {
            addMethodCallName(methodName);
        }
        setContext(context);
    }

    @Override
    public String getChannel() {
        return "com.quanevan.flutter.native.observable";
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        commandList.onMethodCall(methodCall, result);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    @Override
    public void publishCompressProgress(double progress) {
        // Read once into a local so that the null check and the send use the same reference even
        // if onCancel clears the field in between.
        EventChannel.EventSink sink = eventSink;
        if (sink != null) {
            sink.success(progress);
        }
    }
}
