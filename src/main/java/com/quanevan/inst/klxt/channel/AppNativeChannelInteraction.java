package com.quanevan.inst.klxt.channel;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;
import com.quanevan.appplugin.lingshiappplugin.common.MethodChannelName;
import com.quanevan.appplugin.lingshiappplugin.native_channel.FPMCommandList;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The app's own channel: routes Flutter's calls to the app's commands by method name.
 */
public class AppNativeChannelInteraction extends BaseInteraction {

    FPMCommandList _commandList = new FPMCommandList();

    public AppNativeChannelInteraction(Context context) {
        _commandList.addCommand(new GetLaunchIntentUriCommand());
        _commandList.addCommand(new GoToAppStoreDetailCommand(context));
        _commandList.addCommand(new InstallPackageCommand(context));
        _commandList.addCommand(new PreInitUmengNativeCommand(context));
        for (String methodName : _commandList.getCommandNames()) {
            this.addMethodCallName(methodName);
        }
        this.setContext(context);
    }

    @Override
    public String getChannel() {
        return MethodChannelName.nativeAppChannel;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        _commandList.onMethodCall(methodCall, result);
    }
}
