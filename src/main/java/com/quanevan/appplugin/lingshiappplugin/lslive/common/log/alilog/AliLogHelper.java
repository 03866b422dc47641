/*
 * Sends structured log records to a Log Service store through LOGClient. initAliLogger must run
 * before anything is uploaded; until then uploads are skipped without error. Each record becomes a
 * one-entry LogGroup named by its topic and source, stamped with time from CommonGlobal's service
 * date and a per-instance sequence number. logMessage, logThrowable and logInThread queue uploads
 * on one background thread, so they are posted one at a time in submission order; logBlock and
 * logMessageBlock post on the caller's thread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog;

import com.aliyun.logsdk.LOGClient;
import com.aliyun.logsdk.Log;
import com.aliyun.logsdk.LogException;
import com.aliyun.logsdk.LogGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.ThrowableLogItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AliLogHelper {

    private LOGClient mLogClient;
    private String kLogStoreName;
    private final ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    /**
     * Advances once per group built, including each retry, so a record retried twice uses three
     * indices.
     */
    private int index;

    public void initAliLogger(String accessKeyId, String accessKeySecret, String endPoint, String project, String logStoreName) {
        mLogClient = new LOGClient(endPoint, accessKeyId, accessKeySecret, project);

        kLogStoreName = logStoreName;
    }

    public boolean isValid() {
        return mLogClient != null;
    }

    public void logMessage(String source, String message) {
        logMessage(eLogTopic.infoCollection, source, message);
    }

    public void logMessage(eLogTopic topic, String source, String message) {
        MessageLog messagelog = new MessageLog(topic, source);
        messagelog.setMessage(message);

        logInThread(messagelog);
    }

    public void logThrowable(Throwable throwable) {
        AliLogBase log = new AliLogBase(eLogTopic.error, "throwable");
        log.addLogItem(new ThrowableLogItem(throwable));

        logInThread(log);
    }

    private LogGroup createLogGroup(AliLogBase log) {
        LogGroup logGroup = new LogGroup(log.getLogTopic().name(), log.getSource());

        addLogIndex(log);

        Log aliLog = new Log();
        // Seconds since the epoch, from the service date's millisecond value.
        int logTime = (int) (CommonGlobal.sInst.serviceDate.getServiceDateToMillis() / 1000);
        aliLog.PutTime(logTime);
        log.fillLog(aliLog);
        logGroup.PutLog(aliLog);

        // Builds an HTTP-style date string in GMT with US day and month names. Built per call, so
        // no SimpleDateFormat is shared between threads.
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        simpleTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formattedTime = simpleTimeFormat.format(new Date(CommonGlobal.sInst.serviceDate.getServiceDateToMillis()));
        logGroup.date = formattedTime;

        return logGroup;
    }

    private void uploadLogWithRetry(AliLogBase log, int retryCount) {
        // A count of 3 allows three attempts: 3, 2 and 1 each try once, and 0 stops.
        if (retryCount == 0) {
            return;
        }

        try {
            if (mLogClient != null) {
                mLogClient.PostLog(createLogGroup(log), kLogStoreName);
            }
        } catch (LogException e) {
            if (retryCount > 0) {
                uploadLogWithRetry(log, retryCount - 1);
            }
            e.printStackTrace();
        }
    }

    public void logInThread(final AliLogBase aliLog) {
        mThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                uploadLogWithRetry(aliLog, 3);
            }
        });
    }

    public void logBlock(AliLogBase log) {
        uploadLogWithRetry(log, 3);
    }

    public void logMessageBlock(eLogTopic topic, String source, String message) throws LogException{
        // Without a client it returns silently. Unlike logBlock, a LogException reaches the caller
        // with no retry.
        if (mLogClient == null) {
            return;
        }

        MessageLog messagelog = new MessageLog(topic, source);
        messagelog.setMessage(message);

        mLogClient.PostLog(createLogGroup(messagelog), kLogStoreName);
    }

    /**
     * Synchronized so that background and blocking uploads running at once still get distinct
     * indices.
     */
    public synchronized void addLogIndex(AliLogBase log) {
        log.addLog(NativeAliLogFieldConstant.kIndex, String.valueOf(index++));
    }
}
