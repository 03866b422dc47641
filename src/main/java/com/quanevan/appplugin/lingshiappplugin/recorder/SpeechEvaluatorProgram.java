/*
 * Drives one recording session that splits audio into pages and feeds it either to the TxAsrManage
 * recognizer or to a per-page LSSpeechEvaluator. startRecord parses the page texts and builds a
 * result item plus evaluation parameters for each page. handlerRecord then starts the WAVRecord
 * and wires its callbacks, and toPage moves recording to another page and starts that page's
 * evaluation. Completion is tracked with WaitAllFinishHelper waiting objects: one for the recorder
 * and one per ASR or evaluation task, each finished from its own callback. Listeners should be set
 * before the matching events fire, and stopRecord stores its listener before stopping the
 * recorder.
 */
package com.quanevan.appplugin.lingshiappplugin.recorder;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.FolderHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.common.buff.EvaluateParam;
import com.quanevan.appplugin.lingshiappplugin.common.buff.FIFOBuffer;
import com.quanevan.appplugin.lingshiappplugin.common.buff.iBufferWriter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.common.wait.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.eSpeechCategory;
import com.quanevan.appplugin.lingshiappplugin.recorder.asr.TxAsrManage;
import com.quanevan.appplugin.lingshiappplugin.recorder.evaluator.LSSpeechEvaluator;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.ASRResult;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.EvaluateItem;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.EvaluateText;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.EvaluteResult;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.RecordResult;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.RecordResultItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SpeechEvaluatorProgram {
    private final String TAG = "SpeechEvaluatorUtils";

    private LSSpeechEvaluator speechEvaluator;
    private Context mContext;
    private WAVRecord wavRecord;


    /**
     * One entry per page, built in startRecord; each entry has its own FIFOBuffer that the
     * recorder writes into and the evaluator reads through a WavBufferReader.
     */
    private List<EvaluateParam> evaluateParamList;

    private RecordResult recordResult;
    private EvaluteResult evaluteResult;
    private ASRResult asrResult;

    private OnStopRecordListener onStopRecordListener;
    private OnAsrFinishListener onAsrFinishListener;
    private OnEvaluateFinishListener onEvaluateFinishListener;
    private OnRecordInterruptionListener onRecordInterruptionListener;

    /**
     * Only one of these two helpers is created per startRecord, chosen by isNeedAsr; the other
     * stays null, and handlerRecord checks that to decide which finish listener to attach.
     */
    private WaitAllFinishHelper waitEvaluateFinishHelper;
    private WaitAllFinishHelper waitAsrFinishHelper;

    private String resultUniqueId;

    private boolean isNeedAsr;

    /**
     * Waiting object for the recorder itself, finished at the end of onRecordFinish.
     */
    private iAsyncCallListener stopRecordCallListener = null;

    /**
     * Set by cancelRecord; it suppresses the stop callback and keeps evaluation results from being
     * stored.
     */
    private boolean isCancel;

    public SpeechEvaluatorProgram(String uniqueId, LSSpeechEvaluator speechEvaluator) {
        resultUniqueId = uniqueId;
        this.speechEvaluator = speechEvaluator;
    }

    /**
     * Must run before the other control methods, since toPage, stopRecord and the status methods
     * use the recorder and page list it creates. Each textParams entry is parsed with Gson into an
     * EvaluateText, so a malformed entry makes fromJson throw.
     */
    public void startRecord(Context context, List<String> textParams, int pageIndex, boolean isNeedAsr) {
        LSLogUtils.d(TAG,"startRecord开始 isNeedAsr:"+ isNeedAsr);
        this.mContext = context;
        this.isNeedAsr = isNeedAsr;


        int evaluateParamCount = 0;
        // With no texts the session records a single untitled page, so pageIndex is reset to 0 to
        // match it.
        if (textParams == null || textParams.isEmpty()) {
            textParams = new ArrayList<String>();
            pageIndex = 0;
        }

        List<EvaluateText> evaluateTexts = new ArrayList<>();
        if (textParams != null) {
            for (String textJson : textParams) {
                EvaluateText item = new Gson().fromJson(textJson, EvaluateText.class);
                evaluateTexts.add(item);
            }
        }

        evaluateParamList = new ArrayList<>();
        recordResult = new RecordResult();
        recordResult.setResultUniqueId(resultUniqueId);
        List<RecordResultItem> items = new ArrayList<>();
        // Each page gets a result item and an EvaluateParam at the same index, so page i's audio
        // and evaluation land in items.get(i).
        if (!evaluateTexts.isEmpty()) {
            for (int i = 0; i < evaluateTexts.size(); i++) {

                RecordResultItem item = new RecordResultItem();
                EvaluateText text = evaluateTexts.get(i);
                item.setText(text.getText());
                items.add(item);

                EvaluateParam param = new EvaluateParam();
                param.evaluateParam = text.getEvaluateParam();
                param.evaluateText = text.getEvaluateText();
                param.category = text.getCategory();

                eSpeechCategory.read_chapter.name().equals(param.category);

                // Cap on buffered audio per page: 25 × 1024 × 1024 = 26214400 bytes.
                param.maxDataSize = 26214400L;
                param.text = text.getText();

                FIFOBuffer bufferWriter = new FIFOBuffer();
                param.bufferWriter = bufferWriter;

                WavBufferReader wavReader = new WavBufferReader(bufferWriter);
                param.wavReader = wavReader;

                evaluateParamList.add(param);

                // Only pages with evaluation text are counted; a count of 0 means handlerRecord
                // attaches no evaluation finish listener.
                if (!TextUtils.isEmpty(param.evaluateText)) {
                    evaluateParamCount++;
                }
            }
        } else {
            items.add(new RecordResultItem());
        }

        recordResult.setItems(items);

        // In ASR mode no EvaluteResult is built; in evaluation mode the evaluation result is given
        // the same items list as recordResult.
        if (this.isNeedAsr) {
            waitAsrFinishHelper = new WaitAllFinishHelper(TAG);
        } else {
            waitEvaluateFinishHelper = new WaitAllFinishHelper(TAG);

            evaluteResult = new EvaluteResult();
            evaluteResult.setResultUniqueId(resultUniqueId);
            evaluteResult.setItems(items);
        }
        handlerRecord(pageIndex, evaluateParamCount);
    }

    private void handlerRecord(int pageIndex, int evaluateParamCount) {
        wavRecord = new WAVRecord(mContext);
        // The page count passed to the recorder is at least 1, matching the single placeholder
        // item created for an empty text list.
        wavRecord.prepareRecorder(evaluateParamList.isEmpty() ? 1 : evaluateParamList.size(), pageIndex);
        if (isNeedAsr) {
            LSLogUtils.d(TAG,"开始asr处理");
            // 创建等待任务
            stopRecordCallListener = waitAsrFinishHelper.newWaitingObj("startRecorder");

            // 设置fifo缓存，用于写给wav+ 给工具处理
            FIFOBuffer bufferWriter = new FIFOBuffer();
            // ASR gets one buffer for the whole session rather than one per page; the recorder
            // writes its evaluate audio into the same buffer that startAsr hands to the
            // recognizer.
            startAsr(bufferWriter);

            wavRecord.setEvaluateAudio(newEvaluateFileName(), bufferWriter);

        } else {
            // 创建等待任务
            stopRecordCallListener = waitEvaluateFinishHelper.newWaitingObj("startRecorder");
            // Only the starting page's evaluation begins here, and later pages start in toPage. A
            // pageIndex past the page list, or a page without evaluation text, records without
            // evaluation.
            if (evaluateParamList.size() > pageIndex) {
                EvaluateParam param = evaluateParamList.get(pageIndex);
                if (!TextUtils.isEmpty(param.evaluateText)) {
                    startEvaluate(param, pageIndex);
                    wavRecord.setEvaluateAudio(newEvaluateFileName(), param.bufferWriter);
                }
            }
        }
        wavRecord.setPageIndex(pageIndex);
        wavRecord.startRecorder(new WAVRecord.iRecordListener() {

            @Override
            public void onRecordFinish(List<String> audioFiles, boolean isCancel) {
                // The callback's isCancel parameter shadows the field, so the field is reached
                // through SpeechEvaluatorProgram.this. A session cancelled with cancelRecord never
                // reports a stop result, while a recorder-reported cancel still goes to the
                // interruption listener with completeType -1.
                if (onStopRecordListener != null && !SpeechEvaluatorProgram.this.isCancel) {
                    // When the recorder reports no voice, the result is replaced by code -12 with
                    // an empty item list.
                    if(!wavRecord.includingVocals()){
                        recordResult.setCode(-12);
                        recordResult.setItems(new ArrayList<>());
                    }
                    onStopRecordListener.onStopEvaluateListener(recordResult);
                }
                if (isCancel) {
                    recordResult.setCompleteType(-1);
                    if (onRecordInterruptionListener != null) {
                        onRecordInterruptionListener.onRecordInterrupted(recordResult);
                    }
                }
                // Completed on every finish, cancelled or not, so the recorder's waiting object
                // never stays open.
                if (stopRecordCallListener != null) {
                    stopRecordCallListener.onFinish(true);
                }
            }


            @Override
            public void onCurrentFinish(String audioFile, String evaluteAudioFile, int position) {

                File file = new File(audioFile);
                // position is the page index and must fall within the items built in startRecord.
                recordResult.getItems().get(position).setWavFile(file.getPath());
                recordResult.getItems().get(position).setDurationMs(FileUtils.getAudioDuration(file.getPath()));
                // asrResult exists only in ASR mode, where the evaluate audio path is stored on it
                // for the caller.
                if(asrResult!=null){
                    asrResult.setEvaluteAudioFile(evaluteAudioFile);
                }
            }

        });

        // Outward callbacks fire only when the helper reports fromUIThread as true, and every
        // onFinish call in this class passes true.
        if (waitEvaluateFinishHelper != null && evaluateParamCount > 0) {
            waitEvaluateFinishHelper.setOnFinishListener(new iAsyncCallListener() {
                @Override
                public void onFinish(boolean fromUIThread) {
                    // 结束监听

                    if (fromUIThread) {
                        if (onEvaluateFinishListener != null) {
                            onEvaluateFinishListener.onEndEvaluateListener(evaluteResult);
                        }
                    }
                }
            });
        }
        if (waitAsrFinishHelper != null) {
            waitAsrFinishHelper.setOnFinishListener(new iAsyncCallListener() {
                @Override
                public void onFinish(boolean fromUIThread) {
                    // 结束监听

                    if (fromUIThread) {
                        if (onAsrFinishListener != null) {
                            onAsrFinishListener.onEndAsrCallBack(asrResult);
                        }
                    }
                }
            });
        }
    }

    /**
     * 往tx工具类开始录音
     */
    public void startAsr(FIFOBuffer bufferWriter) {
        // Requires ASR mode: waitAsrFinishHelper is created only when isNeedAsr is true, so
        // calling this otherwise throws NullPointerException.
        asrResult = new ASRResult();
        iAsyncCallListener callListener = waitAsrFinishHelper.newWaitingObj("startAsr");
        TxAsrManage.getInstance(mContext).start(bufferWriter, resultUniqueId, (code, resultUniqueId, asrBean) -> {

            asrResult.setCode(code);
            // This resultUniqueId is the lambda parameter reported by the recognizer, not the
            // field.
            asrResult.setResultUniqueId(resultUniqueId);
            String strText = null;
            if (asrBean != null) {
                strText = asrBean.getText();
            }
            asrResult.setText(strText);
            LSLogUtils.d(TAG,"startAsr onSuccess: text"+strText+"code:"+code+"resultUniqueId:"+resultUniqueId);
            callListener.onFinish(true);

        });
    }

    /**
     * finalI is the page index whose evaluation item receives the result.
     */
    private void startEvaluate(EvaluateParam param, int finalI) {
        // 进行语音测评
        if (!TextUtils.isEmpty(param.evaluateText)) {
            LSLogUtils.d(TAG,"startEvaluate: text"+param.evaluateText);
            iAsyncCallListener callListener = waitEvaluateFinishHelper.newWaitingObj("startEvaluate_" + param.evaluateText);
            speechEvaluator.startEvaluate(param, new LSSpeechEvaluator.OnEvaluatorListener() {
                @Override
                public void onFinish(EvaluateItem item) {
                    // 对结果进行赋值。
                    LSLogUtils.d(TAG,"测评完成");

                    // A null item clears every page, not just this one: files already written for
                    // any page are deleted, and their paths and durations are reset.
                    if (item == null) {
                        for (RecordResultItem result : recordResult.getItems()) {
                            if (!TextUtils.isEmpty(result.getEvaluateFile())) {
                                FileUtils.delFile(result.getEvaluateFile());
                            }if (!TextUtils.isEmpty(result.getWavFile())) {
                                FileUtils.delFile(result.getWavFile());
                            }
                            result.setEvaluateFile(null);
                            result.setDurationMs(0);
                            result.setWavFile(null);
                        }
                    } else {
                        // After cancelRecord the result is dropped, but the waiting object below
                        // is still finished.
                        if(!isCancel){
                            if(item.strResult!=null){
                                LSLogUtils.d(TAG,"有测评数据:"+item.strResult);
                                // The raw result text is saved as a randomly named XML file in the
                                // temp folder, and only its path is kept on the item.
                                String fileName = String.format("%s.xml", UUID.randomUUID());
                                String filePath = FolderHelper.tempFolder + File.separator + fileName;
                                FileUtils.saveStrToSDCard(FolderHelper.tempFolder, fileName, item.strResult);
                                File file = new File(filePath);
                                evaluteResult.getItems().get(finalI).setEvaluateFile(file.getPath());
                            }
                            evaluteResult.getItems().get(finalI).setSessionId(item.sessionId);
                            evaluteResult.getItems().get(finalI).setCode(item.code);
                        }
                    }
                    // Finished in every branch so the helper is never left waiting on this page.
                    callListener.onFinish(true);
                }
            }, resultUniqueId);
        }
    }

    /**
     * The listener is stored before stopping so that onRecordFinish can deliver the result;
     * calling this before startRecord only stores the listener.
     */
    public void stopRecord(OnStopRecordListener onStopRecordListener) {
        this.onStopRecordListener = onStopRecordListener;
        if (wavRecord != null) {
            wavRecord.stopRecord();
        }
    }

    /**
     * 状态: 1：正在录制； 2：录制完成，转码中或准备就绪
     */
    public int isRecording() {
        // Also returns 2 when no recorder exists yet.
        if (wavRecord != null && wavRecord.isRecording()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Returns kInvalidStatus only when startRecord has not yet created a recorder.
     */
    public int pauseRecord() {
        if (wavRecord != null) {
            wavRecord.pauseRecord();
            return RecordResultConst.kSuccess;
        } else {
            return RecordResultConst.kInvalidStatus;
        }
    }

    public int resumeRecord() {
        if (wavRecord != null) {
            wavRecord.resumeRecord();
            return RecordResultConst.kSuccess;
        } else {
            return RecordResultConst.kInvalidStatus;
        }
    }

    /**
     * Requires a non-empty page list from startRecord, and an out-of-range index throws. Pages
     * without evaluation text record with a null evaluate file and buffer and start no evaluation.
     */
    public void toPage(int pageIndex) {
        EvaluateParam param =  evaluateParamList.get(pageIndex);
        boolean isEvaluateText = !TextUtils.isEmpty(param.evaluateText);
        String evaluateFile = !isEvaluateText ? null:newEvaluateFileName();
        iBufferWriter bufferWriter = !isEvaluateText ? null:param.bufferWriter;
        wavRecord.nextRecord(false, pageIndex, evaluateFile,bufferWriter);
        if (isEvaluateText) {
            startEvaluate(param, pageIndex);
        }
    }
    private String newEvaluateFileName(){
        // The UUID name is appended directly to FolderHelper.tempFolder with no separator added.
        return FolderHelper.tempFolder + UUID.randomUUID().toString()+"_evaluate.wav";
    }

    /**
     * Without a recorder this only returns the id. Otherwise it cancels the recorder, ASR and
     * evaluator session, then sets isCancel so that later callbacks drop their results.
     */
    public String cancelRecord() {
        if (wavRecord !=null) {
            wavRecord.cancelRecord();
            if (TxAsrManage.getInstance(mContext) != null) {
                TxAsrManage.getInstance(mContext).cancel();
            }
            if(speechEvaluator!=null){
                speechEvaluator.cancelSession(resultUniqueId);
            }
            isCancel = true;
        }
        return resultUniqueId;
    }

    public String getResultUniqueId() {
        return resultUniqueId;
    }


    /**
     * Returns 0 before startRecord, and also for a session started with no texts even though that
     * session records one page.
     */
    public int getEvaluateParamListSize() {
        if (evaluateParamList != null) {
            return evaluateParamList.size();
        }
        return 0;
    }

    public void setOnAsrFinishListener(OnAsrFinishListener onAsrFinishListener) {
        this.onAsrFinishListener = onAsrFinishListener;
    }

    public void setOnEvaluateFinishListener(OnEvaluateFinishListener onEvaluateFinishListener) {
        this.onEvaluateFinishListener = onEvaluateFinishListener;
    }

    public void setOnRecordInterruptionListener(OnRecordInterruptionListener onRecordInterruptionListener) {
        this.onRecordInterruptionListener = onRecordInterruptionListener;
    }

    public interface OnStopRecordListener {
        void onStopEvaluateListener(RecordResult result);
    }

    public interface OnAsrFinishListener {
        void onEndAsrCallBack(ASRResult result);
    }

    /**
     * Called only in evaluation mode when at least one page has evaluation text.
     */
    public interface OnEvaluateFinishListener {
        void onEndEvaluateListener(EvaluteResult result);
    }

    public interface OnRecordInterruptionListener {
        void onRecordInterrupted(RecordResult result);
    }


}
