/*
 * Captures microphone PCM with AudioRecord, splits it into per-page WAV files, and can stream a
 * mono copy of the audio to an external buffer writer. A reader task pulls chunks into a
 * FIFOBuffer made anew for each session, tracking loudness, voice presence and missing input along
 * the way. A writer task drains that FIFO into a raw temp file and the external writer. nextRecord
 * closes the temp file, turns it into a .wav in the current page slot and switches to the next
 * page. Call prepareRecorder before starting, since it builds the page list that nextRecord fills;
 * then start, call nextRecord for each page, and end with stopRecord or cancelRecord. A Handler
 * poll of the audio mode stops the session during a call, and the writer reports the file list
 * once the FIFO reaches EOF.
 */
package com.quanevan.appplugin.lingshiappplugin.recorder;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.common.FolderHelper;
import com.quanevan.appplugin.lingshiappplugin.common.buff.BufferItem;
import com.quanevan.appplugin.lingshiappplugin.common.buff.FIFOBuffer;
import com.quanevan.appplugin.lingshiappplugin.common.buff.iBufferWriter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.common.utils.WAVUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.recorder.utils.AudioUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class WAVRecord {
    private final String TAG = "WAVRecord";
    private AudioRecord mAudioRecord;
    /**
     * Each of these executors runs one task at a time, in submission order; awaitLastSession
     * relies on that to know when a previous session's tasks have ended.
     */
    private ExecutorService mRecordReaderThread = Executors.newSingleThreadExecutor();
    private ExecutorService mRecordWriterThread = Executors.newSingleThreadExecutor();
    /**
     * True while a session is active. It is cleared by stopRecord, by the reader after 3 s with no
     * data, and by a failed start; postModeCheck and the reader's exit path read it.
     */
    private boolean mInRecord = false;
    private boolean mIsRecording = false;
    /**
     * Set true on the first read that returns data, and set false when no data arrives within 3 s
     * of the reader starting.
     */
    private boolean mIsRecordValid = false;
    /**
     * Once true, the one-time status report is not posted again.
     */
    private boolean mRecordStatusChecked = false;
    private String mEvaluateAudio = null;
    private iRecordListener recordListener;
    private iVolumeListener mVolumeListener;
    private iVoiceDetection mVoiceDetection;
    /**
     * Delivers onVolume on its own thread, so a slow volume listener does not hold up the reader
     * loop.
     */
    private ExecutorService mVolumeService = Executors.newSingleThreadExecutor();
    /**
     * Minimum gap in ms between volume calculations; at 100, about ten values per second while
     * data flows.
     */
    private int mVolumeInterval = 100;
    /**
     * Time of the last volume calculation. Starting at 0 makes the first chunk with data always
     * get measured.
     */
    private long mThrowVolumeListenerTime;
    private BufferedOutputStream currentOutputStream;
    /**
     * The writer opens a new temp file only while this is true. nextRecord(true, ...) clears it,
     * so chunks that arrive after the last page are not saved to any file.
     */
    private boolean nextRecord;
    /**
     * Counts chunks whose volume came out as -Infinity (all samples zero). Only the reader's
     * no-data branch resets it.
     */
    private int silentSampleCount = 0;
    /**
     * Threshold in dB, as returned by calculateVolume, at or above which a chunk counts as voice.
     */
    private static final int MIN_VOCALS = 30;
    private static final int MODE_CHECK_INTERVAL_MS = 300;
    private AtomicBoolean includingVocals = new AtomicBoolean(false);
    /**
     * Loudest volume seen, stored in thousandths of a dB. For example, 33.9794 dB is stored as
     * 33979 after the int cast.
     */
    private AtomicInteger maxVolume = new AtomicInteger(0);
    private volatile boolean isPauseRecord = false; //是否暂停
    private volatile boolean isCancelRecord = false; //是否取消录音
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * every post below runs on that thread.
     */
    private Handler mainthreadHandler = new Handler();
    private iCheckRecordStatusListener mCheckRecordStatusListener;
    /**
     * Kept as a single instance so that removeCallbacks in stopInterruptionMonitoring can cancel
     * the pending repost.
     */
    private final Runnable mModeCheckRunnable = new Runnable() {
        @Override
        public void run() {
            postModeCheck();
        }
    };
    private AudioManager mAudioManager;
    private Context mContext;
    /**
     * Raw temp file of the current page. initStream sets it, and nextRecord reads it under the
     * lock; it is not cleared after a copy.
     */
    private String currentAudioFile;
    private FileOutputStream currentFileOutputStream = null;
    /**
     * Volatile because start and stop set it from the caller's thread while the posted check reads
     * it on the Handler thread.
     */
    private volatile boolean mInterruptionMonitoring = false;
    /**
     * Set by the mode poll or by the reader when a call mode is seen. The writer's posted finish
     * callback reads it when it runs.
     */
    boolean isRecordInterruption = false;
    /**
     * Used only in log lines.
     */
    int pageIndex = 0;

    public WAVRecord(Context context) {
        mContext = context;
    }

    /**
     * Sets the evaluate path that is passed with the current page to copyWaveFile and
     * onCurrentFinish. It also sets the writer that receives mono copies of the chunks that
     * follow.
     */
    public void setEvaluateAudio(String evaluateAudio, iBufferWriter bufferWriter) {
        mEvaluateAudio = evaluateAudio;
        _bufferWriter = bufferWriter;
        LSLogUtils.d("setEvaluateAudio evaluateAudio=" + evaluateAudio);
        if (_bufferWriter != null) {
            LSLogUtils.d("测评设置新的_bufferWriter hashCode:" + _bufferWriter.hashCode());
        }
    }

    public String getEvaluateAudio() {
        return mEvaluateAudio;
    }

    public void setVolumeListener(iVolumeListener listener) {
        mVolumeListener = listener;
    }

    public void setVoiceDetection(iVoiceDetection listener) {
        mVoiceDetection = listener;
    }

    /**
     * Read under the lock because stopRecord clears this flag under the same lock from another
     * thread.
     */
    public boolean isRecording() {
        synchronized (this) {
            return mIsRecording;
        }
    }

    /**
     * 暂停录音
     */
    public void pauseRecord() {
        // While paused, the reader keeps reading and measuring volume but puts nothing into the
        // FIFO. Paused time is therefore absent from the file rather than stored as silence.
        synchronized (this) {
            if (!isPauseRecord) {
                isPauseRecord = true;
                LSLogUtils.d("录音暂停");
            }
        }
    }

    /**
     * 恢复录音
     */
    public void resumeRecord() {
        synchronized (this) {
            if (isPauseRecord) {
                isPauseRecord = false;
                LSLogUtils.d("录音恢复");
            }
        }
    }

    //取消录音
    public void cancelRecord() {
        LSLogUtils.d("取消录音");
        // Set before stopping so that the writer's end-of-session code sees it and deletes the
        // files.
        isCancelRecord=true;
        stopRecord();
    }

    /**
     * Any running session is stopped first, and its reader and writer tasks are awaited, so they
     * neither read into the new buffer nor release the new session's AudioRecord. A new
     * FIFOBuffer is made before either task is submitted, and the writer is queued before the
     * reader. Returns false if the AudioRecord could not be created or did not enter the
     * recording state.
     */
    public synchronized boolean startRecordAndFile(iRecordListener listener) {
        if (mInRecord) {
            stopRecord();
        }
        // Called after stopRecord so that the old reader can still break out of its loop and set
        // EOF, which lets the old writer finish.
        awaitLastSession();
        recordListener = listener;
        // Per-session flags are reset here. nextRecord=true makes the writer open a temp file when
        // the first chunk arrives.
        isCancelRecord=false;
        nextRecord=true;
        includingVocals.set(false);
        isRecordInterruption = false;
        try {
            // Reuses the AudioRecord made by prepareRecorder. One is created here only if none
            // exists, for example after a previous reader released it.
            if (mAudioRecord == null) {
                creatAudioRecord();
            }
            mAudioRecord.startRecording();
            // startRecording can return without entering the recording state (for example, when
            // another app holds the mic). This check turns that case into the false return.
            if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                LSLogUtils.record("AudioRecord启动录音失败，状态: " + mAudioRecord.getRecordingState());
                throw new Exception("AudioRecord启动录音失败");
            }
            mIsRecording = true;
            mInRecord = true;
            // Checks the audio mode right away on this thread, then every 300 ms on the Handler.
            startInterruptionMonitoring();
            tempBufferWriter = new FIFOBuffer();
            mRecordWriterThread.execute(new Runnable() {
                @Override
                public void run() {
                    LSLogUtils.d("writeDateTOFile 开始执行  currentOutputStream == null"+(currentOutputStream == null)+" nextRecord:"+nextRecord);
                    writeDateTOFile();
                    // The list is copied before the cancel branch below clears recordFileList, so
                    // the listener gets the paths as they were at the end. On cancel, the files it
                    // names may already be deleted by the time the post runs.
                    final List<String> finishedFileList = new ArrayList<>(recordFileList);
                    // Read now, since a later start replaces the field before this post runs.
                    final iRecordListener recordListener = WAVRecord.this.recordListener;
                    if(recordListener!=null) {
                        mainthreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mVoiceDetection) {
                                    mVoiceDetection.onVoiceDetection(includingVocals.get());
                                }
                                if (!includingVocals.get()) {
                                    LSLogUtils.record("无声音调查 - 声音：" + includingVocals.get() + ",maxVolume=" + maxVolume.get() / 1000.0f);
                                }
                                recordListener.onRecordFinish(finishedFileList, isRecordInterruption);
                            }
                        });
                    }else{
                        mainthreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mVoiceDetection) {
                                    mVoiceDetection.onVoiceDetection(includingVocals.get());
                                }
                                if (!includingVocals.get()) {
                                    LSLogUtils.record("无声音调查 - 声音：" + includingVocals.get() + ",maxVolume=" + maxVolume.get() / 1000.0f);
                                }
                            }
                        });
                    }
                    if (isCancelRecord) {
                        if(mEvaluateAudio!=null){
                            FileUtils.delFile(mEvaluateAudio);
                        }
                        for (String recordFile : recordFileList) {
                            FileUtils.delFile(recordFile);
                        }
                        recordFileList.clear();
                        LSLogUtils.d("取消了录音 删除相关录音文件");
                    }
                }
            });
            mRecordReaderThread.execute(new Runnable() {
                @Override
                public void run() {
                    readDateToBuffer();
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            mInRecord = false;
        }
        return mInRecord;
    }
    /**
     * Waits, letting go of this object's lock that the tasks take, until the reader and writer
     * tasks already queued have ended. Both executors run one task at a time, in order.
     */
    private void awaitLastSession() {
        // Each no-op task can complete only after every task queued before it on the same
        // executor. Both futures being done therefore means the previous session's tasks have
        // ended.
        Future<?> reader = mRecordReaderThread.submit(() -> { });
        Future<?> writer = mRecordWriterThread.submit(() -> { });
        try {
            while (!reader.isDone() || !writer.isDone()) {
                // wait needs this object's monitor, which the synchronized caller holds. The 10 ms
                // timeout re-checks the futures, since no task calls notify.
                wait(10);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void creatAudioRecord() throws Exception {
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, WAVUtils.kSampleRate.getValueHz(),
                WAVUtils.kChannel, WAVUtils.kBitPerSample, WAVUtils.kBufferSizeInBytes);

        // On failure the record is released and the field set to null, so the next start or
        // prepare builds a fresh one instead of reusing a broken one.
        if(mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED){
            LSLogUtils.record("AudioRecord初始化失败，状态: " +mAudioRecord.getState()+ " (可能原因: 权限拒绝、设备不支持、参数错误)");
            int state = mAudioRecord.getState();
            mAudioRecord.release();
            mAudioRecord = null;
            throw  new Exception("AudioRecord初始化失败，状态: " +state);
        }
    }


    public boolean isRecordAvaliable() {
        return mIsRecordValid;
    }
    public boolean  startRecorder(iRecordListener listener){

        return startRecordAndFile(listener);
    }
    public void setPageIndex(int index){
        LSLogUtils.d(TAG,"setPageIndex pageIndex:"+index);
        pageIndex=index;
    }
    /**
     * The list gets count empty slots, so nextRecord can set any index from 0 to count-1. An index
     * outside that range makes nextRecord throw IndexOutOfBoundsException. index becomes the first
     * page's slot.
     */
    public boolean prepareRecorder(int count, int index) {
        currentIndex=index;

        recordFileList=new ArrayList<>();
        for(int i=0;i<count;i++){
            recordFileList.add("");
        }
        // An idle AudioRecord is released before a new one is made, so only one is held.
        if (mAudioRecord != null && !mInRecord) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
        try {
            creatAudioRecord();
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            LSLogUtils.record("AudioRecord准备失败: " + t.getMessage());
            return false;
        }

    }

    public void stopRecord() {
        LSLogUtils.d("stopRecord");
        stopInterruptionMonitoring();
        // Does nothing unless a session is running. The reader notices the stop through mInRecord
        // once reads stop returning data.
        if (mAudioRecord != null && mInRecord) {
            try {
                mAudioRecord.stop();
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
            // Cleared under the lock that isRecording and the reader's inRecord check use.
            synchronized (this) {
                mIsRecording = false;
                mInRecord = false;
            }
        }

    }

    public interface iVolumeListener {
        void onVolume(double volume);
    }

    public interface iVoiceDetection {
        void onVoiceDetection(boolean hasVoice);
    }

    /**
     * onCurrentFinish runs once per page on whichever thread calls nextRecord (the writer thread
     * for the last page). onRecordFinish runs once per session on the Handler thread.
     */
    public interface iRecordListener {
        void onRecordFinish(List<String> recordFileList, boolean isRecordInterruption);
        void onCurrentFinish(String currentFile, String evaluateAudio, int pageIndex);
    }

    public void setCheckRecordStatusListener(iCheckRecordStatusListener l) {
        mCheckRecordStatusListener = l;
    }

    public void setVolumeInterval(int interval) {
        mVolumeInterval = interval;
    }

    /**
     * Sums the squares of the 16-bit samples, divides by twice the byte length, and converts to
     * dB. For example, if every sample is 100 in an n-byte buffer: sum = (n/2)*10000, amplitude =
     * 2500, volume = 10*log10(2500), about 33.98 dB, which is above MIN_VOCALS. An all-zero buffer
     * gives log10(0) = -Infinity.
     */
    private double calculateVolume(byte[] audioData) {
        double sum = 0;
        for (int i = 0; i < audioData.length; i += 2) {
            short sample = AudioUtils.getAudioShort(audioData[i], audioData[i + 1], false);
            sum += sample * sample;
        }
        double amplitude = sum / audioData.length / 2;
        double volume = 10 * Math.log10(amplitude);
        return volume;
    }
    private void readDateToBuffer() {
        // Read audio data, source is AudioRecord
        int totalSize = 0;
        byte mData[] = new byte[WAVUtils.kBufferSizeInBytes];
        long startTime = System.currentTimeMillis();
        double[] allVolum = new double[]{0.0};
        int[] readTimes = new int[]{0};
        LinkedList<Double> volume = new LinkedList<Double>();
        long endTime = 0;

        //无声音调查用的变量
        boolean insufficientRecordTime = false; // 录音时间不足
        boolean noDataRead = false;             // 没有读取到录音数据

        // The loop exits only through a break in the no-data branch, or if mAudioRecord becomes
        // null. Chunks that contain data never check mInRecord.
        while (mAudioRecord != null) {
            // Reads at most one buffer; numRead can be zero or a negative error code, and a
            // negative value lowers totalSize.
            int numRead = mAudioRecord.read(mData, 0, WAVUtils.kBufferSizeInBytes);
            totalSize += numRead;
            if(numRead>0) {
                try {
                    mIsRecordValid = true;
                    // The first chunk with data reports a valid status once, posted to the Handler
                    // thread.
                    if (!mRecordStatusChecked) {
                        // 录音结果检测
                        mainthreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mCheckRecordStatusListener != null) {
                                    if (!mIsRecordValid) {
                                        LSLogUtils.d("record error cord" + numRead);
                                    }
                                    mCheckRecordStatusListener.onCheckRecordStatus(mIsRecordValid);
                                }
                            }
                        });
                        mRecordStatusChecked = true;
                    }
                    double volumeDB;
                    long timeNow = System.currentTimeMillis();
                    long intervalTime = timeNow - mThrowVolumeListenerTime;
                    if (intervalTime >= mVolumeInterval) {
                        mThrowVolumeListenerTime = System.currentTimeMillis();
                        // Measured over all of mData, including bytes left from earlier reads when
                        // numRead is shorter.
                        volumeDB = calculateVolume(mData);
                        // Only finite readings go into the average, the volume list and the
                        // maximum.
                        if (volumeDB != Double.NEGATIVE_INFINITY) {
                            volume.add(volumeDB);
                            ++readTimes[0];
                            allVolum[0] += volumeDB;
                            if (volumeDB * 1000 > maxVolume.get()) {
                                maxVolume.set((int) (volumeDB * 1000));
                            }
                        }
                        // -Infinity is below 30, so silent chunks never mark voice.
                        if (volumeDB >= MIN_VOCALS) {
                            includingVocals.set(true);
                        }

                        if (Double.isInfinite(volumeDB)) {
                            silentSampleCount++;
                            // Fires once, when the count reaches exactly 50 silent measurements
                            // (about 5 s at the default interval). It runs on the reader thread,
                            // not on the Handler.
                            if (silentSampleCount == 50) {
                                if (mCheckRecordStatusListener != null) {
                                    mCheckRecordStatusListener.onCheckRecordVoiceStop(true);
                                }
                            }
                        }
                        // volumeDB can be -Infinity for silent chunks, and the listener receives
                        // that value as is.
                        if (mVolumeListener != null) {
                            mVolumeService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    mVolumeListener.onVolume(volumeDB);
                                }
                            });
                        }
                    }
                    if (!isPauseRecord) {//没有暂停录音，写入音频
                        // 写入公共缓存
                        writeDateTOBufferList(mData, numRead);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // In a call mode, a failed read ends the session as an interruption. Otherwise the
                // 3 s startup rule applies, but only until the status has been reported.
                if(!isPhoneAudioMode()) {
                    if (!mRecordStatusChecked) {
                        // No data for more than 3000 ms since the reader started: report invalid,
                        // end the session and leave the loop.
                        if (System.currentTimeMillis() - startTime > 1000 * 3) {
                            mIsRecordValid = false;
                            mRecordStatusChecked = true;
                            if (mCheckRecordStatusListener != null) {
                                mainthreadHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCheckRecordStatusListener != null) {
                                            if (!mIsRecordValid) {
                                                LSLogUtils.d("record error cord" + numRead);
                                            }
                                            mCheckRecordStatusListener.onCheckRecordStatus(mIsRecordValid);
                                        }
                                    }
                                });
                            }
                            silentSampleCount = 0;
                            mInRecord = false;
                            noDataRead = true;
                            break;
                        }else {
                            // These flags are used only in the no-voice log lines below.
                            insufficientRecordTime=true;
                            noDataRead=true;
                        }
                    }
                }else {
                    //读不到数据的时候后检测一下是否有电话等音频
                    LSLogUtils.record("WAVRecord", "readDateToBuffer: 检测到电话音频模式，标记为中断结束");
                    isRecordInterruption = true;
                    //检测到是电话中断break
                    break;
                }
                // After a stop, failed reads are retried every 100 ms. The first one records
                // endTime, and the loop breaks once more than 300 ms have passed, around the fifth
                // try.
                boolean inRecord;
                synchronized (this) {
                    inRecord = mInRecord;
                }
                if (!inRecord) {
                    if (endTime == 0) {
                        endTime = System.currentTimeMillis();
                    } else {
                        long nowTime = System.currentTimeMillis();
                        long intervalTime = nowTime - endTime;
                        if (intervalTime > 300) {
                            break;
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        LSLogUtils.record("WAVRecord", "录音完毕，读入数据长度(无声音调查) ：" + "readtotalsize = " + totalSize + " || totaltime " + (endTime - startTime));

        //检测无声音
        if (!includingVocals.get()) {
            StringBuilder sb = new StringBuilder();
            for (Double value :volume){
                sb.append(value).append(",");
            }
            // The average covers finite readings only; for example, 20, 25 and 30 dB give 75/3 =
            // 25. With no finite readings it is 0/0, which is NaN.
            LSLogUtils.record("WAVRecord", "无声音调查 - 平均音量" + allVolum[0] + "/" + readTimes[0] + "=" + (allVolum[0]/readTimes[0])+"volumeList:"+sb);

            // 录音时间不足
            if (insufficientRecordTime) {
                LSLogUtils.record("WAVRecord", "无声音调查 - 录音时间不足");
            }

            // 没有读取到录音数据
            if (noDataRead) {
                LSLogUtils.record("WAVRecord", "无声音调查 - 没有读取到录音数据");
            }

        }



        // EOF lets the writer's do-while end. It is set under the lock the writer uses around its
        // file writes.
        synchronized (this) {
            tempBufferWriter.setEOF(true);
        }
        // The reader owns the release. Its AudioRecord is freed and the field nulled, so the next
        // start creates a new one.
        if (mAudioRecord != null) {
            mAudioRecord.release();
        }
        mAudioRecord = null;
    }
    /**
     * Each startWriteBuffer is paired with a finishWriteBuffer. When the FIFO has no room (null
     * item), finishing with 0 drops that chunk.
     */
    public void  writeDateTOBufferList(byte[] mData,int numRead){
        if(tempBufferWriter==null||mData==null){
            return;

        }
        BufferItem buffer = tempBufferWriter.startWriteBuffer(numRead);
        if (buffer != null) {
            // 成功取到共享缓冲区
            System.arraycopy(mData, 0, buffer.buffer, buffer.offset, numRead);
            tempBufferWriter.finishWriteBuffer(numRead);
        } else {
            tempBufferWriter.finishWriteBuffer(0);
        }
    }
    /**
     * Slot in recordFileList that the page being recorded will fill.
     */
    private int currentIndex;
    /**
     * Built by prepareRecorder; nextRecord sets its entries.
     */
    private List<String> recordFileList;

    /**
     * Ends the current page and starts the next. The old external writer gets EOF, later chunks go
     * to newBufferWriter, and the page's temp file becomes a .wav in slot currentIndex. Passing
     * finish=true stops further temp files from being opened.
     */
    public void nextRecord(boolean finish,int newPageIndex,String newEvaluateAudio,iBufferWriter newBufferWriter){
        LSLogUtils.d("nextRecord page:"+newPageIndex+"endRecord:"+finish);
        if (newBufferWriter != null) {
            LSLogUtils.d("nextRecord设置新的bufferWriter hashCode:" + newBufferWriter.hashCode());
        }
        iBufferWriter saveBufferWriter=_bufferWriter;
        _bufferWriter=newBufferWriter;
        if( newBufferWriter!=null){
            LSLogUtils.d("_bufferWriter变更 hashCode:"+_bufferWriter.hashCode());
        }
        if(saveBufferWriter!=null){
            saveBufferWriter.setEOF(true);
            LSLogUtils.d("saveBufferWriter.setEOF(true) hashCode:"+saveBufferWriter.hashCode());
        }
        // When finish is false, the writer opens a new temp file as the next chunk arrives.
        nextRecord=!finish;
        String audioFile;
        // Closing happens under the lock the writer holds while writing, so no write lands on a
        // closed stream. Nulling the stream makes the writer open a fresh file for the next page.
        synchronized (this) {
            audioFile = currentAudioFile;
            if (currentFileOutputStream != null) {
                try {
                    if (currentOutputStream != null) {
                        currentOutputStream.close();
                        currentFileOutputStream.close();
                    }
                } catch (IOException e) {
                    // A close failure reaches the calling thread as an unchecked exception, before
                    // any .wav is made.
                    throw new RuntimeException(e);
                }
                currentOutputStream = null;
                currentFileOutputStream=null;
            }
        }
        // The .wav gets its own UUID path, separate from the raw temp file.
        String filepath=newFile()+".wav";
        recordFileList.set(currentIndex,filepath);
        // Copies the raw PCM file to the .wav path, passing the page's evaluate path as the third
        // argument.
        WAVUtils.copyWaveFile(audioFile, filepath, mEvaluateAudio);
        LSLogUtils.record("录音完毕 ：FilePath = " + filepath + "  Length = " + new File(filepath).length());
        if (recordListener != null) {
            recordListener.onCurrentFinish(filepath, mEvaluateAudio,currentIndex);
        }

        // The evaluate path and slot are switched only after the callback, so onCurrentFinish
        // reports the page that just ended.
        this.mEvaluateAudio=newEvaluateAudio;
        currentIndex =newPageIndex;

    }

    /**
     * Writer loop. It reads one FIFO item at a time, appends it to the current temp file, and
     * forwards a mono copy to the external writer. It repeats until the FIFO reports EOF, then
     * finalises the last page.
     */
    public void writeDateTOFile() {
        do {
            try {
                BufferItem buffer = tempBufferWriter.startReadBuffer(WAVUtils.kBufferSizeInBytes);
                if (buffer != null && buffer.buffer != null) {
                    synchronized (this) {
                        // The temp file is opened lazily on the first chunk, and only while
                        // nextRecord is true.
                        if (currentOutputStream == null) {
                            if (nextRecord) {
                                initStream();
                            }
                        }
                        if (currentOutputStream != null) {
                            currentOutputStream.write(buffer.buffer, buffer.offset, buffer.dataLen);
                        }
                    }
                    tempBufferWriter.finishReadBufer(WAVUtils.kBufferSizeInBytes);

                    // Read once so that a nextRecord swap cannot split this start/finish pair
                    // across two different writers.
                    iBufferWriter bufferWriter = _bufferWriter;
                    if (bufferWriter != null && !isPauseRecord) {//无暂停录音，写入音频
                        BufferItem bufferItem = bufferWriter.startWriteBuffer(buffer.dataLen);
                        if (bufferItem != null) {
                            // The external writer receives the mono length that stereoToMono
                            // returns, not the input length.
                            int newDataLen = WAVUtils.stereoToMono(buffer.buffer, buffer.offset,
                                    buffer.dataLen,
                                    bufferItem.buffer, bufferItem.offset);
                            bufferWriter.finishWriteBuffer(newDataLen);
                        } else {
                            bufferWriter.finishWriteBuffer(0);
                        }
                    }
                } else {
                    // An empty read is still finished with 0, so each startReadBuffer is paired.
                    tempBufferWriter.finishReadBufer(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } while (!tempBufferWriter.isEOF());
        // Closes and converts the last page, sends EOF to the external writer, and clears it.
        nextRecord(true,currentIndex,null,null);
    }

    private iBufferWriter _bufferWriter;

    private FIFOBuffer tempBufferWriter;


    /**
     * Opens a new raw temp file named by a UUID under the temp folder. If opening fails, the
     * stream stays null and the writer skips file writes for the chunks that follow.
     */
    private void initStream() {
        currentAudioFile =  FolderHelper.tempFolder + UUID.randomUUID().toString();
        LSLogUtils.d(TAG,"initStream 初始化 currentAudioFile："+ currentAudioFile+"pageIndex:"+pageIndex);
        try {
            // 开启写入文件流
            File file = new File(currentAudioFile);
            // An existing file at that path is deleted, so the new page starts empty.
            if (file.exists()) {
                file.delete();
            }
            currentFileOutputStream = new FileOutputStream(file);
            currentOutputStream = new BufferedOutputStream(currentFileOutputStream);

        } catch (Exception e) {
            e.printStackTrace();
            LSLogUtils.d(TAG,"initStream 初始化 失败了：pageIndex:"+pageIndex+" error:"+e.getMessage());
        }

    }

    public boolean isPauseRecord() {
        return isPauseRecord;
    }

    public List<String> getRecordFileList() {
        return recordFileList;
    }

    /**
     * The path has no extension; nextRecord appends ".wav".
     */
    public String newFile() {
        return FolderHelper.tempFolder+UUID.randomUUID().toString();
    }

    public boolean includingVocals() {
        return includingVocals.get();
    }

    // ==================== 电话/VoIP中断检测 ====================

    /**
     * 启动电话/VoIP音频模式轮询
     * 仅检测 MODE_IN_CALL/IN_COMMUNICATION/RINGTONE，不做焦点loss/restore
     */
    private void startInterruptionMonitoring() {
        // Without a Context or an AudioManager, no poll runs, and isPhoneAudioMode stays false
        // because mAudioManager is null.
        if (mContext == null) {
            LSLogUtils.d(TAG, "startInterruptionMonitoring: mContext is null, skip");
            return;
        }
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        if (mAudioManager == null) {
            LSLogUtils.d(TAG, "startInterruptionMonitoring: AudioManager is null, skip");
            return;
        }

        mInterruptionMonitoring = true;
        postModeCheck();
    }

    /**
     * 停止电话/VoIP音频模式轮询
     */
    private void stopInterruptionMonitoring() {
        // The flag stops a check that is already running from reposting, and removeCallbacks drops
        // the one still queued.
        mInterruptionMonitoring = false;
        mainthreadHandler.removeCallbacks(mModeCheckRunnable);
    }

    /**
     * 检测 AudioManager 音频模式
     */
    private void postModeCheck() {
        // Runs first on the thread that starts recording, then on the Handler thread every 300 ms
        // while a session is active.
        if (!mInterruptionMonitoring) {
            return;
        }
        if (isPhoneAudioMode()) {
            LSLogUtils.record(TAG, "检测到电话/VoIP音频模式，录音被中断");
            handleRecordInterruption();
            return;
        }
        // Polling ends on its own once mInRecord is false.
        if (mInRecord) {
            mainthreadHandler.postDelayed(mModeCheckRunnable, MODE_CHECK_INTERVAL_MS);
        }
    }

    /**
     * 检测是否处于电话/VoIP音频模式
     */
    private boolean isPhoneAudioMode() {
        // Null until the first start that has a Context, so no mode counts as a call before then.
        if (mAudioManager == null) {
            return false;
        }
        int mode = mAudioManager.getMode();
        return mode == AudioManager.MODE_RINGTONE
                || mode == AudioManager.MODE_IN_CALL
                || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    /**
     * 处理录音中断
     */
    private void handleRecordInterruption() {
        // Only a running session is marked as interrupted.
        if (!mInRecord) {
            return;
        }
        // Set before stopping, so that the writer's finish callback reports the interruption.
        isRecordInterruption = true;
        stopRecord();
    }

}
