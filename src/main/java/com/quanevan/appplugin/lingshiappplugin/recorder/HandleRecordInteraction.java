/*
 * Bridges a Flutter method channel to a native speech recording and evaluation flow. onMethodCall
 * sends each incoming name to a private handler. The handler checks the argument list and answers
 * with a RecordResultConst code or JSON. Results that arrive later are serialized with Gson and
 * pushed back through invokeMethod. One LSSpeechEvaluator is created on first need and shared by
 * startRecord and startEvaluate, while each startRecord replaces evaluatorProgram, the session
 * that the other calls act on. Without a session, pause, resume and stopRecord answer
 * kInvalidStatus, isRecording answers 2, and toPage and cancelRecord still answer kSuccess.
 */
package com.quanevan.appplugin.lingshiappplugin.recorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;
import com.quanevan.appplugin.lingshiappplugin.common.FolderHelper;
import com.quanevan.appplugin.lingshiappplugin.common.buff.EvaluateParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.recorder.config.EvaluatorConfig;
import com.quanevan.appplugin.lingshiappplugin.recorder.evaluator.LSSpeechEvaluator;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.ASRResult;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.EvaluateItem;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.EvaluteResult;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.RecordResult;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.RecordResultItem;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Handles the "com.quanevan.plugin.recorder" channel: the names registered below are the calls
 * Flutter may make, and results travel back to Flutter through invokeMethod under the three
 * k*MethodName names.
 */
public class HandleRecordInteraction extends BaseInteraction {

    private final String TAG = "HandleRecordInteractionUtils";

    // channel 方法名
    private final String startRecord_MethodName = "startRecord";
    private final String toPage_MethodName = "toPage";
    private final String pauseRecord_MethodName = "pauseRecord";
    private final String resumeRecord_MethodName = "resumeRecord";
    private final String cancelRecord_MethodName = "cancelRecord";
    private final String isRecording_MethodName = "isRecording";
    private final String stopRecord_MethodName = "stopRecord";
    private final String startEvaluate_MethodName = "startEvaluate";

    /**
     * Names Flutter listens for: record results (stop, cancel, interruption), evaluation results
     * (session and standalone) and speech recognition results.
     */
    private final String kRecordResultMethodName = "kRecordResultMethodName";
    private final String kEvaluteResultMethodName = "kEvaluteResultMethodName";
    private final String kASRResultMethodName = "kASRResultMethodName";

    /**
     * Created on first need and kept for the life of this object, so recording sessions and
     * standalone evaluations share one evaluator instance.
     */
    private LSSpeechEvaluator lsSpeechEvaluator;
    /**
     * The current recording session: null until the first startRecord and replaced on every later
     * one, which is why each session handler checks it for null.
     */
    private SpeechEvaluatorProgram evaluatorProgram;

    /**
     * Registers every call name with the base class and keeps the context, which startRecord and
     * startEvaluate use for the permission check and for creating the evaluator.
     */
    public HandleRecordInteraction(Context context) {
        super();
        addMethodCallName(startRecord_MethodName);
        addMethodCallName(toPage_MethodName);
        addMethodCallName(pauseRecord_MethodName);
        addMethodCallName(resumeRecord_MethodName);
        addMethodCallName(cancelRecord_MethodName);
        addMethodCallName(isRecording_MethodName);
        addMethodCallName(stopRecord_MethodName);
        addMethodCallName(startEvaluate_MethodName);
        setContext(context);
    }

    @Override
    public String getChannel() {
        return "com.quanevan.plugin.recorder";
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (startRecord_MethodName.equals(call.method)) {
            // Config is initialized before the arguments are checked, so it runs even for a call
            // that is then rejected.
            EvaluatorConfig.initConfig(getContext());
            try {
                // Expected order is sentence list, config string, start index, PDF flag; a wrong
                // element type throws ClassCastException, or NullPointerException when unboxing
                // null, and the catch below turns either into kInvalidArgu.
                List arguments = (List) call.arguments();
                if (arguments == null || arguments.size() != 4) {
                    result.success(RecordResultConst.kInvalidArgu);
                } else {
                    Object sentenceList = arguments.get(0);
                    String configContent = (String) arguments.get(1);
                    int startIndex = (int) arguments.get(2);
                    boolean isPDFRecord = (boolean) arguments.get(3);
                    if (sentenceList instanceof List) {
                        List<String> itemList = new ArrayList<>();
                        // Non-String entries are dropped silently, so ["a", 5, "b"] becomes ["a",
                        // "b"].
                        for (Object item : (List) sentenceList) {
                            if (item instanceof String) {
                                itemList.add((String) item);
                            }
                        }
                        if (!itemList.isEmpty()) {
                            result.success(startRecord(itemList, configContent, startIndex, isPDFRecord));
                        } else {
                            // When the list was empty or every entry was dropped, the start index
                            // is forced to 0 so the bounds check in startRecord cannot reject it.
                            result.success(startRecord(itemList, configContent, 0, isPDFRecord));
                        }
                    } else {
                        if (sentenceList == null) {
                            // A null sentence list is accepted and passed on as null with index 0;
                            // only a value that is neither null nor a List is rejected.
                            result.success(startRecord(null, configContent, 0, isPDFRecord));
                        } else { // 既不是null 又不是 List，说明参数 sentenceCodeList 不符合规范
                            result.success(RecordResultConst.kInvalidArgu);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.success(RecordResultConst.kInvalidArgu);
            }
        } else if (toPage_MethodName.equals(call.method)) {
            List arguments = (List) call.arguments();
            try {
                // An empty list makes get(0) throw IndexOutOfBoundsException, which the catch
                // turns into kInvalidArgu.
                if (arguments == null || !(arguments.get(0) instanceof Integer)) {
                    result.success(RecordResultConst.kInvalidArgu);
                } else {
                    int index = (int) arguments.get(0);
                    // The bound is inclusive: with 3 params, index 3 passes and 4 is rejected;
                    // with no session the size is 0, so only indexes up to 0 pass.
                    if (index > getEvaluateParamListSize()) {
                        result.success(RecordResultConst.kInvalidArgu);
                    } else {
                        result.success(toPage(index));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.success(RecordResultConst.kInvalidArgu);
            }
        } else if (pauseRecord_MethodName.equals(call.method)) {
            result.success(pauseRecord());
        } else if (resumeRecord_MethodName.equals(call.method)) {
            result.success(resumeRecord());
        } else if (cancelRecord_MethodName.equals(call.method)) {
            cancelRecord(result);
        } else if (isRecording_MethodName.equals(call.method)) {
            result.success(isRecording());
        } else if (stopRecord_MethodName.equals(call.method)) {
            stopRecord(result);
        } else if (startEvaluate_MethodName.equals(call.method)) {
            startEvaluate(call, result);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Answers kSuccess even without a session, in which case no page change happens.
     */
    private int toPage(int index) {
        LSLogUtils.d(TAG, "toPage");
        if (evaluatorProgram != null) {
            evaluatorProgram.toPage(index);
        }
        return RecordResultConst.kSuccess;
    }

    private int pauseRecord() {
        LSLogUtils.d(TAG, "pauseRecord");
        if (evaluatorProgram != null) {
            evaluatorProgram.pauseRecord();
            return RecordResultConst.kSuccess;
        } else {
            return RecordResultConst.kInvalidStatus;
        }
    }

    private int resumeRecord() {
        LSLogUtils.d(TAG, "resumeRecord");
        if (evaluatorProgram != null) {
            evaluatorProgram.resumeRecord();
            return RecordResultConst.kSuccess;
        } else {
            return RecordResultConst.kInvalidStatus;
        }
    }

    private void cancelRecord(MethodChannel.Result result) {
        LSLogUtils.d(TAG, "cancelRecord");
        // Code -11 marks this record result as a cancellation; the unique id is filled in only
        // when a session exists.
        RecordResult r = new RecordResult();
        r.setCode(-11);

        if (evaluatorProgram != null) {
            r.setResultUniqueId(evaluatorProgram.cancelRecord());
        }
        // The channel call is answered before the cancellation result is pushed, so Flutter sees
        // the call complete first.
        result.success(RecordResultConst.kSuccess);
        invokeMethod(kRecordResultMethodName,new Gson().toJson(r));
    }

    private int isRecording() {
        LSLogUtils.d(TAG, "isRecording");
        // 2 is what Flutter gets when no session exists; stopRecord accepts only status 1.
        int status = 2;
        if (evaluatorProgram != null) {
            LSLogUtils.d("isRecording resultUniqueId=" + evaluatorProgram.getResultUniqueId());
            status = evaluatorProgram.isRecording();
        }
        return status;
    }

    private int startRecord(List<String> evaluatorContentList, String configContent, int startIndex, boolean isPDFRecord) {
        LSLogUtils.d(TAG, "开始录音："+configContent);
        // Same inclusive bound as toPage: startIndex may equal the list size, and a null list
        // skips the check.
        if (evaluatorContentList != null && startIndex > evaluatorContentList.size()) {
            return RecordResultConst.kInvalidArgu;
        }
        if (lsSpeechEvaluator == null) {
            lsSpeechEvaluator = new LSSpeechEvaluator(getContext());
        }
        // A new session is built even when permission is missing, so a denied start still replaces
        // the previous session with one that was never started.
        evaluatorProgram = new SpeechEvaluatorProgram(configContent, lsSpeechEvaluator);
        // Without RECORD_AUDIO the session is not started, no listeners are attached, and the call
        // answers kInvalidStatus.
        boolean permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED;
        if (permission) {
            evaluatorProgram.startRecord(getContext(), evaluatorContentList, startIndex, isPDFRecord);
            // Listeners are attached after startRecord returns; each one serializes its result
            // with Gson and pushes it to Flutter under the matching name.
            evaluatorProgram.setOnRecordInterruptionListener(r -> {
                LSLogUtils.d(TAG,"录音被中断，回传Flutter resultUniqueId=" + r.getCompleteType());
                String json = new Gson().toJson(r);
                LSLogUtils.d(TAG, "录音被中断 返回录音文件" + json);
                invokeMethod(kRecordResultMethodName,json);
            });
        evaluatorProgram.setOnEvaluateFinishListener(new SpeechEvaluatorProgram.OnEvaluateFinishListener() {
            @Override
            public void onEndEvaluateListener(EvaluteResult result) {
                LSLogUtils.d("onEndEvaluateListener resultUniqueId=" + evaluatorProgram.getResultUniqueId());
                String json = new Gson().toJson(result);
                LSLogUtils.d(TAG, "测评结束" + json);
                invokeMethod(kEvaluteResultMethodName, json);
            }
        });

        evaluatorProgram.setOnAsrFinishListener(new SpeechEvaluatorProgram.OnAsrFinishListener() {
            @Override
            public void onEndAsrCallBack(ASRResult asrResultMode) {

                String json = new Gson().toJson(asrResultMode);
                LSLogUtils.d(TAG, "asr识别返回" + json);
                invokeMethod(kASRResultMethodName,json);
            }
        });
    }
        return permission ? RecordResultConst.kSuccess : RecordResultConst.kInvalidStatus;
    }

    private void stopRecord(MethodChannel.Result result) {
        LSLogUtils.d(TAG,"stopRecord");
        if (evaluatorProgram != null) {
            LSLogUtils.d("stopRecord方法 resultUniqueId=" + evaluatorProgram.getResultUniqueId());
        }
        // Only a session reporting status 1 can be stopped; in every other case Flutter is
        // answered at once with kInvalidStatus.
        if (evaluatorProgram == null || evaluatorProgram.isRecording() != 1) {
            LSLogUtils.d(TAG,"stopRecord invalid status evaluatorProgram is: " + (evaluatorProgram == null ? "null" : "not null"));
            result.success(RecordResultConst.kInvalidStatus);
            return;
        }
        // The Flutter call is answered inside the listener, so it stays pending until the session
        // reports the stop; the record result is pushed right after the answer.
        evaluatorProgram.stopRecord(new SpeechEvaluatorProgram.OnStopRecordListener() {
            @Override
            public void onStopEvaluateListener(RecordResult recordResult) {
                LSLogUtils.d("onStopEvaluateListener resultUniqueId=" + evaluatorProgram.getResultUniqueId());
                result.success(RecordResultConst.kSuccess);
                String json = new Gson().toJson(recordResult);
                LSLogUtils.d(TAG,"录音结束返回录音文件" + json);
                invokeMethod(kRecordResultMethodName,json);

            }
        });
    }


    /**
     * Evaluates an existing audio file against a text without a recording session; Flutter
     * receives the same JSON twice, as the call's answer and as a kEvaluteResultMethodName event.
     */
    private void startEvaluate(MethodCall call, MethodChannel.Result result) {
        try {
            List arguments = (List) call.arguments();
            if (arguments == null || arguments.size() != 3) {
                result.success(RecordResultConst.kInvalidArgu);
                return;
            }
            // toString on a null element throws NullPointerException, which the catch reports as
            // kInvalidArgu.
            String resultUniqueId = arguments.get(0).toString();
            String text = arguments.get(1).toString();
            String audioFile = arguments.get(2).toString();
            LSLogUtils.d(TAG,"startEvaluate text:" +text + " filePath:"+audioFile);

            if (lsSpeechEvaluator == null) {
                lsSpeechEvaluator = new LSSpeechEvaluator(getContext());
            }
            // The call is answered only from onFinish, so if the evaluator never calls back, the
            // Flutter call never completes.
            lsSpeechEvaluator.startEvaluate(EvaluateParam.stringToEvaluateParam(text, audioFile), new LSSpeechEvaluator.OnEvaluatorListener() {
                @Override
                public void onFinish(EvaluateItem item) {
                    EvaluteResult evaluteResult = new EvaluteResult();
                    evaluteResult.setResultUniqueId(resultUniqueId);
                    List<RecordResultItem> list =new ArrayList<>();
                    RecordResultItem resultItem = new RecordResultItem();
                    resultItem.setCode(item.code);
                    resultItem.setText(item.param.text);

                    if (item.strResult != null) {
                        LSLogUtils.d(TAG,"有测评数据:" + item.strResult);
                        // The raw result string is saved in the temp folder under a random UUID
                        // name ending in .xml, so each evaluation gets its own file; when there is
                        // no result string, no file path is set.
                        String fileName = String.format("%s.xml", UUID.randomUUID());
                        String path = FolderHelper.tempFolder+ File.separator +fileName;
                        FileUtils.saveStrToSDCard(FolderHelper.tempFolder, fileName, item.strResult);
                        resultItem.setEvaluateFile(new File(path).getPath());
                    }
                    list.add(resultItem);
                    evaluteResult.setItems(list);
                    String json = new Gson().toJson(evaluteResult);
                    invokeMethod(kEvaluteResultMethodName,json);
                    LSLogUtils.d(TAG,"startEvaluate onFinish:" +json );

                    result.success(json);
                }
            });
        } catch (Exception e) {
            result.success(RecordResultConst.kInvalidArgu);
        }
    }

    /**
     * Reports 0 when no session exists, which limits toPage to index 0 in that case.
     */
    private int getEvaluateParamListSize() {
        if (evaluatorProgram != null) {
            return evaluatorProgram.getEvaluateParamListSize();
        }
        return 0;
    }


}
