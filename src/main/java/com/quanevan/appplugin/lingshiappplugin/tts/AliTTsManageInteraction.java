/*
 * Bridges a Flutter method channel to AliTTsManage. "startProcess" takes a three-item list of
 * text, token and voice name and replies with a JSON AliTTsResult, and "destroy" releases the
 * engine and replies 0 or -1. An atomic flag lets one synthesis run at a time, and a call that
 * arrives while one is running gets an error reply at once. The flag is cleared when the listener
 * fires, when the call throws, or on destroy.
 */
package com.quanevan.appplugin.lingshiappplugin.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;

import io.flutter.Log;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AliTTsManageInteraction extends BaseInteraction {
    private final String TAG = "AliTTsManageInteractionUtils";
    private final Context mContext;
    private AliTTsManage aliTTsManage;
    private final String startProcess_MethodName = "startProcess";
    private final String destroy_MethodName = "destroy";
    private final AtomicBoolean isProcessing = new AtomicBoolean(false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AliTTsManageInteraction(Context context) {
        addMethodCallName(startProcess_MethodName);
        addMethodCallName(destroy_MethodName);
        this.mContext = context;
        setContext(context);
    }

    @Override
    public String getChannel() {
        return "com.quanevan.plugin.tts";
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        switch (call.method) {
            case startProcess_MethodName:
                try {
                    // The list order is text, token, voice, while process below takes the token
                    // first.
                    List<Object> argumentsList = call.arguments();
                    if (argumentsList == null || argumentsList.size() != 3) {
                        result.success(new Gson().toJson(new AliTTsResult(-1, "", "入参错误")));
                        break;
                    }
                    String msg = argumentsList.get(0).toString();
                    String token = argumentsList.get(1).toString();
                    String fontName = argumentsList.get(2).toString();
                    // No reply is sent here; it comes later from the listener, or from the catch
                    // block if this throws.
                    process(token, msg, fontName, result);
                } catch (Exception e) {
                    // Clears the busy flag so that an exception before the synthesis starts does
                    // not block later calls.
                    isProcessing.set(false);
                    result.success(new Gson().toJson(new AliTTsResult(-1, "", e.getMessage())));
                }
                break;
            case destroy_MethodName:
                result.success(destroy());
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    private void process(String token, String msg, String fontName, MethodChannel.Result result) {
        // 1. 互斥检查：如果已在处理中，返回繁忙错误
        if (!isProcessing.compareAndSet(false, true)) {
            result.success(new Gson().toJson(new AliTTsResult(-1, "", "上一次合成正在进行中，请稍后再试")));
            return;
        }
        if (aliTTsManage == null) {
            aliTTsManage = new AliTTsManage(mContext);
        }

        // 2. 防止 result.success 被调用两次
        final AtomicBoolean replied = new AtomicBoolean(false);

        aliTTsManage.process(msg, token, fontName, new AliTTsManage.TTsCallBackListener() {
            @Override public void onTTsCallBackFinish(int resultCode, String filePath, String errorMsg) {
                if (replied.compareAndSet(false, true)) {
                    String json = new Gson().toJson(new AliTTsResult(resultCode, filePath, errorMsg));
                    // 3. 保证回主线程
                    mainHandler.post(() -> result.success(json));
                    // 4. 重置标志位
                    isProcessing.set(false);
                } else {
                    Log.d(TAG, "TTS reply already submitted, ignored");
                }
            }
        });
    }

    /**
     * Returns 0 if a manager existed and was released, and -1 if there was none; the next
     * startProcess creates a new manager.
     */
    private int destroy() {
        Log.d(TAG, "destroy");
        isProcessing.set(false);  // 5. destroy 时重置标志位
        if (aliTTsManage != null) {
            aliTTsManage.destroy();
            aliTTsManage = null;
            return 0;
        } else {
            return -1;
        }
    }
}
