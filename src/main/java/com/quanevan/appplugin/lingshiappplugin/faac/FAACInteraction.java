/*
 * Exposes a Flutter method channel call that concatenates PCM files into one AAC file.
 * onMethodCall checks and unpacks a five-element argument list and passes it to
 * concatPcmAndConvertToAac. That method builds an AACAudioFileConnector, runs it on a new
 * single-thread executor and posts the integer result back through a Handler. Result codes are 0
 * for success, -1 when the connector returns false, and -2 for bad arguments or an exception.
 */
package com.quanevan.appplugin.lingshiappplugin.faac;

import android.content.Context;
import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;

import io.flutter.Log;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FAACInteraction extends BaseInteraction {
    private final String TAG = "FAACRecordInteraction";
    /**
     * Created with no Looper argument, so it posts to the thread that constructed this object, and
     * the channel reply is sent there.
     */
    private final Handler handler = new Handler();

    public FAACInteraction(Context context) {
        setContext(context);
        addMethodCallName("concatPcmAndConvertToAac");
    }

    @Override
    public String getChannel() {
        return "com.quanevan.plugin.faac";
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if ("concatPcmAndConvertToAac".equals(methodCall.method)) {
            try {
                List l = (List) methodCall.arguments();
                // Expects [path list, output path, sample rate, sample size, channel count]; any
                // other shape or size is answered with -2.
                if (null == l || l.size() != 5) {
                    result.success(-2);
                    return;
                }
                Object listObj = l.get(0);
                List<String> pcmPathList = new ArrayList<>();
                if (listObj instanceof List) {
                    List listT = (List) listObj;
                    for (Object pathObj : listT) {
                        // Non-string entries in the path list are dropped without an error.
                        if (pathObj instanceof String) {
                            pcmPathList.add((String) pathObj);
                        }
                    }
                }
                // Arguments with the wrong type become null or 0 instead of being rejected, so for
                // example a missing rate is passed on as 0.
                concatPcmAndConvertToAac(pcmPathList, l.get(1) instanceof String ? (String) l.get(1) : null,
                        l.get(2) instanceof Integer ? (Integer) l.get(2) : 0,
                        l.get(3) instanceof Integer ? (Integer) l.get(3) : 0,
                        l.get(4) instanceof Integer ? (Integer) l.get(4) : 0, result);
            } catch (Exception e) {
                e.printStackTrace();
                result.success(-2);
            }
        } else {
            // Any other method name is reported back as not implemented.
            result.notImplemented();
        }
    }


    /**
     * @param pcmPathList 合成pcm的pathList
     * @param aacPath     aac文件保存path
     * @param sampleRate  采样率
     * @param sampleSize  采样位数
     * @param channelCnt  声道数
     */
    private void concatPcmAndConvertToAac(List<String> pcmPathList, String aacPath, int sampleRate, int sampleSize, int channelCnt, MethodChannel.Result result) {
        AACAudioFileConnector aacAudioFileConnector = new AACAudioFileConnector();
        for (String pcmPath : pcmPathList) {
            aacAudioFileConnector.addFile(pcmPath);
        }
        // A fresh executor for each call; calling shutdown right after execute lets the queued
        // task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The connector takes channel count before sample size, which is the reverse
                    // of this method's parameter order.
                    boolean ret = aacAudioFileConnector.DoConnect(aacPath, sampleRate, channelCnt, sampleSize,
                            new iGroupProgressListener() {
                                @Override
                                public void onProgress(String curGroupId, long index, long max) {
                                    Log.d(TAG, "progress：" + index);
                                }
                            });
                    // The result is posted to the handler's thread, not sent from the worker
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.success(ret ? 0 : -1);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.success(-2);
                        }
                    });
                }
            }
        });
        executor.shutdown();
    }
}
