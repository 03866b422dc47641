/*
 * Routes calls on the "com.quanevan.flutter.native" method channel to a list of commands. The
 * constructor registers each command and then copies every registered command name into the base
 * class's method-name list. Incoming method calls go to the command list as a whole. Activity
 * refreshes and activity results go only to the window command, because it is the one registered
 * command also kept in a field.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;
import com.quanevan.appplugin.lingshiappplugin.native_channel.flutter_request_data.FPMFlutterRequestDataCommand;
import com.quanevan.appplugin.lingshiappplugin.native_channel.native_window.ShowNativeWindowCommand;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;

public class NativeChannelInteraction extends BaseInteraction {


    FPMCommandList _commandList=new FPMCommandList();

    /**
     * Kept in a field as well as in the list because it needs the current activity and must
     * receive activity results.
     */
    private final ShowNativeWindowCommand showNativeWindowCommand;
    public NativeChannelInteraction(Context context){
        _commandList.addCommand(new AlilogToNativeCommand());
        showNativeWindowCommand=new ShowNativeWindowCommand(context);
        _commandList.addCommand(showNativeWindowCommand);
        _commandList.addCommand(new FPMSyncDataUserRegularUpdateCommand(context));
        //同步繁简转换字典路径
        _commandList.addCommand(new FPMSyncOpenccDictPathCommand());
        //同步首页数据
        _commandList.addCommand(new FPMSyncDataHomePageCommand());
        //flutter 请求数据
        _commandList.addCommand(new FPMFlutterRequestDataCommand(context));
        //添加命令的名字
        for(String methodName:_commandList.getCommandNames()){
            // Names are copied only after every command is added, so a command added below this
            // loop would be left out.
            this.addMethodCallName(methodName);
        }

        this.setContext(context);
    }

    /**
     * Must be called with a live activity before the scan or live-class route is shown, because
     * the window command reads the activity from this reference.
     */
    public void refreshActivity(WeakReference<Activity> activity){
        showNativeWindowCommand.refreshActivity(activity);
    }


    @Override
    public String getChannel() {
        return "com.quanevan.flutter.native";
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        _commandList.onMethodCall(methodCall,result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        showNativeWindowCommand.onActivityResult(requestCode,resultCode,data);
    }
}
