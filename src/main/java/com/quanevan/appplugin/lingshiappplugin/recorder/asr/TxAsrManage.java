/*
 * Queues speech-recognition jobs and runs them one at a time on a Tencent AAI client. start
 * enqueues an item holding a buffer reader, a result id and a callback. When no item is current,
 * nextAsr pops the head, wraps its reader in a BufferPcmAudioDataSource and starts recognition on
 * one worker thread. The shared result listener records voice ids, reports success or failure to
 * the current item's callback and then advances the queue. A single instance is built lazily from
 * global config; release frees the client and clears the instance so the next getInstance builds a
 * new one.
 */
package com.quanevan.appplugin.lingshiappplugin.recorder.asr;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.common.buff.iBufferReader;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.TxAsrBean;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.TxAsrResultItem;
import com.tencent.aai.AAIClient;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TxAsrManage implements TxAsrManageInterface {
    private String TAG = TxAsrManage.class.getName();
    public AAIClient aaiClient;
    final int projectId = 0;
    private LocalCredentialProvider credentialProvider;
    /**
     * One worker thread runs the start calls in the order they are submitted.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * The queue and the current item are shared by callers and SDK callbacks and are guarded by
     * this object's monitor.
     */
    private LinkedList<TxAsrResultItem> mQueueToAsr = new LinkedList<>();
    private TxAsrResultItem mCurAsrItem;

    String secretId="";
    String secretKey="";
    String appId="";
    Context mContext;
    private volatile static TxAsrManage instance = null;//必须加禁止重排的关键字，禁止指令重排
    private static final Object lock = new Object();
    public int requestId=0;

    public static int ASR_SUCCESS = 0;
    public static int ASR_FAIL = -1;


    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * theirs.
     */
    public static TxAsrManage getInstance(Context context){
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TxAsrManage(context,
                            ServiceGlobal.urls.ARSAppId,
                            ServiceGlobal.urls.ARSSecretId,
                            ServiceGlobal.urls.ARSSecretKey);
                }
            }
        }
        return instance;
    }

    private TxAsrManage(Context context, String appId, String secretId, String secretKey) {
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
        mContext = context;
        init();
    }
    private void init(){
        // 创建一个本地鉴权类实例，适合调试使用，线上建议在服务端获取签名后返回
        credentialProvider = new LocalCredentialProvider(secretKey);
        // Integer.parseInt throws NumberFormatException if the configured app id is not numeric,
        // and construction then fails.
        aaiClient = new AAIClient(mContext, Integer.parseInt(appId),projectId,secretId,secretKey,credentialProvider);
    }

    /**
     * Because the method is synchronized, the enqueue and the idle check happen together. nextAsr
     * re-enters the same monitor. Otherwise the item waits until a result, a failure or cancel
     * advances the queue.
     */
    @Override
    public synchronized void start(iBufferReader bufferReader , String resultUniqueId,TxResultCallBackListener txResultCallBackListener ) {
        TxAsrResultItem txAsrResultItem = new TxAsrResultItem();
        txAsrResultItem.iBufferReader = bufferReader;
        txAsrResultItem.resultUniqueId = resultUniqueId;
        txAsrResultItem.txResultCallBackListener = txResultCallBackListener;
        startAsrInternal(txAsrResultItem);

        LSLogUtils.d("------------------asr","getCurAsrItem是否为null"+(getCurAsrItem() == null));
        if(getCurAsrItem() == null) {
            nextAsr();
        }
    }
    final AudioRecognizeResultListener audioRecognizeResultlistener = new AudioRecognizeResultListener() {
        @Override
        public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {

        }

        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            // Keeps the latest segment's voice id on the current item so that the final success
            // report can carry it.
            if(mCurAsrItem != null){
                mCurAsrItem.voiceId = result.getVoiceId();
            }
        }


        // Reports ASR_SUCCESS with the full text and the stored voice id, then advances even if no
        // item was current.
        @Override
        public void onSuccess(AudioRecognizeRequest request, String result) {
            if(mCurAsrItem != null){
                mCurAsrItem.txResultCallBackListener.onSuccess(ASR_SUCCESS,mCurAsrItem.resultUniqueId,new TxAsrBean(result,mCurAsrItem.voiceId));
            }
            nextAsr();
        }

        // A failure goes through the same onSuccess callback, but with ASR_FAIL, the response text
        // (empty if null) and an empty voice id.
        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {
            LSLogUtils.d("------------------asr","失败");
            if(mCurAsrItem != null){
                mCurAsrItem.txResultCallBackListener.onSuccess(ASR_FAIL,mCurAsrItem.resultUniqueId,new TxAsrBean(response == null? "":response,""));
            }
            nextAsr();
        }
    };


    /**
     * 识别状态回调
     */
    private AudioRecognizeStateListener getAudioRecognizeStateListener(){
        // These state callbacks only log; none of them touches the queue or the current item.
        AudioRecognizeStateListener stateListener = new AudioRecognizeStateListener() {
            @Override
            public void onStartRecord(AudioRecognizeRequest request) {
                //外部file的场景不应该通过回调通知用户说话了
                LSLogUtils.d("------------------asr","onStartRecord");
            }

            @Override
            public void onNextAudioData(short[] voiceData, int voiceLen) {
                //外部file的场景不应该回调通知用户数据
            }

            @Override
            public void onStopRecord(AudioRecognizeRequest request) {
                LSLogUtils.d("------------------asr","ASR MANAGE stop");

                //这里不要对录音进行stop,和音频的stop是不一样的
            }

            @Override
            public void onVoiceDb(float db) {

            }

            @Override
            public void onVoiceVolume(AudioRecognizeRequest request, int volume) {
            }

            @Override
            public void onSilentDetectTimeOut() {

            }
        };
        return stateListener;
    }

    /**
     * Returns with nothing current when the queue is empty, so the next start begins at once.
     */
    private void nextAsr() {
        TxAsrResultItem item;
        // The poll happens under the lock, but the request is built outside it.
        synchronized (this) {
            mCurAsrItem = null;
            item = mCurAsrItem = mQueueToAsr.pollFirst();
        }
        if(item != null) {
            AudioRecognizeRequest request = new AudioRecognizeRequest.Builder()
                    .pcmAudioDataSource(new BufferPcmAudioDataSource(item.iBufferReader,new BufferPcmAudioDataSource.OnReadStatusListener() {
                        @Override
                        public void onStop() {
                            aaiClient.stopAudioRecognize();
                        }

                        @Override
                        public void onCancel() {
                            aaiClient.cancelAudioRecognize();
                        }
                    }))
                    .setEngineModelType("16k_en")
                    .setFilterDirty(0)
                    .setFilterModal(0)
                    .setFilterPunc(0)
                    .setConvert_num_mode(1)
                    .setNeedvad(1)
                    .build();
            // Records the SDK's request id on the queued item.
            item.requestId = request.getRequestId();

            // Recognition starts on the worker thread with silence detection on and the timeout
            // and volume-callback values given to the configuration builder.
            mExecutorService.execute(() -> {
                        aaiClient.startAudioRecognize(request,
                                audioRecognizeResultlistener,
                                getAudioRecognizeStateListener(),
                                new AudioRecognizeConfiguration.Builder().setSilentDetectTimeOut(true)
                                        .audioFlowSilenceTimeOut(60000).minVolumeCallbackTime(80).build());
                    }
            );
        }
    }


    private TxAsrResultItem getCurAsrItem() {
        synchronized (this) {
            return mCurAsrItem;
        }
    }

    private void startAsrInternal(TxAsrResultItem txAsrResultItem) {
        synchronized (this) {
            mQueueToAsr.add(txAsrResultItem);
        }
    }

    /**
     * The active recognition is canceled only when an item is current. The current item is then
     * cleared, and the next queued item, if any, is started.
     */
    @Override
    public void cancel() {
        if(aaiClient!=null&&mCurAsrItem!=null){
            aaiClient.cancelAudioRecognize();
        }
        synchronized (this) {
            mCurAsrItem = null;
            if(!mQueueToAsr.isEmpty()) {
                nextAsr();
            }
        }
    }

    /**
     * Only asks the client to end the current recognition. Moving the queue forward is left to the
     * result listener. The method always returns true.
     */
    @Override
    public boolean stop() {
        if(aaiClient!=null&&mCurAsrItem!=null){
            aaiClient.stopAudioRecognize();
        }
        return true;
    }

    public void release() {
        if (aaiClient != null) {
            aaiClient.release();
        }
        // Clears the instance under the same lock getInstance uses, so a later call creates a new
        // client.
        synchronized (lock) {
            instance = null;
        }
    }

}
