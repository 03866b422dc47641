/*
 * Registry and dispatcher for the native command channel. Commands are stored by method name. Each
 * incoming call is looked up, given the string under "jsonStr" from its argument map, and answered
 * through result.success with whatever the command reports.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;

import io.flutter.Log;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FPMCommandList {

    private static final String TAG = "FPMCommandList";

    static final String kJsonStrKey = "jsonStr";
    /**
     * Calls whose method is in this set return without any reply to result.
     */
    static Set<String> _windowsOnlyMethod = new HashSet<>();
    static {
        _windowsOnlyMethod.add("FlutterNativeActionModel");
    }

    Map<String, FPMCommandBase> _cmdMap = new HashMap();

    /**
     * The first command registered for a name wins, and later ones with the same name are ignored.
     */
    public void addCommand(FPMCommandBase cmd) {
        if (!_cmdMap.containsKey(cmd.getMethodName())) {
            _cmdMap.put(cmd.getMethodName(), cmd);
        }
    }

    static boolean isSkippedMethod(String aMethodName) {
        return _windowsOnlyMethod.contains(aMethodName);
    }

    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        Log.d(TAG, "FPMCommand: " + call.method);

        if (isSkippedMethod(call.method)) {
            return;
        }

        FPMCommandBase cmd = _cmdMap.get(call.method);
        if (null != cmd) {
            Map<String, Object> callArgu = (Map<String, Object>) call.arguments();
            Map<String, Object> objList = new HashMap();
            // A missing "jsonStr" key gives the command an empty string to parse.
            String jsonStr = callArgu.containsKey(kJsonStrKey) ? (String) callArgu.get(kJsonStrKey) : "";
            cmd.doCommand(jsonStr, new IAsyncCallP1Listener<String>() {
                @Override
                public void onFinish(String resultJsonStr) {
                    result.success(resultJsonStr);
                }
            });
        }
        else {
            result.notImplemented();
        }
    }

    public Collection<String> getCommandNames(){

        // The key set is a view of the map, so commands added later show up in it.
        return _cmdMap.keySet();
    }
}
