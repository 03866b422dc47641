/*
 * Collects the fields of one log record and writes them into an Aliyun log SDK Log object. The
 * constructor stamps shared context (class name, app version, time, subject) into a key/value map.
 * Callers then add more pairs with addLog or addLogs, and grouped items with addLogItem. fillLog
 * writes everything into the Log in a fixed order: first the common user and device snapshot, then
 * the map, then each grouped item that agrees to be logged.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model;

import android.text.TextUtils;

import com.aliyun.logsdk.Log;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iNoObfuscateClassName;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog.AliLogReflectHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog.LogItemBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect.ReflectUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AliLogBase implements iNoObfuscateClassName {

    /**
     * Built when the object is created, before the constructor body runs, so it holds the user and
     * device values current at that moment rather than at fillLog time.
     */
    private final LogItemCommon mCommonItem = new LogItemCommon();                  // 公共字段
    /**
     * topic;
     */
    private eLogTopic mLogTopic;
    /**
     * 来源
     */
    private String mSource;
    /**
     * 不加入group的String日志
     */
    private Map<String, String> mFieldLog;
    /**
     * 加入group的日志
     */
    private final ArrayList<LogItemBase> mLogItems = new ArrayList<>();

    /**
     * A null topic falls back to error and a null source to an empty string; a later setSource
     * call does not apply this default.
     */
    public AliLogBase(eLogTopic logEvent, String source) {
        mLogTopic = logEvent;
        if (mLogTopic == null) {
            mLogTopic = eLogTopic.error;
        }
        mSource = source;
        if (mSource == null) {
            mSource = "";
        }

        // 通用 app信息
        addLog("logClass", this.getClass().getSimpleName());
        if (CommonGlobal.sInst.app.appVersionInt != null)
            addLog("appVersionInt", CommonGlobal.sInst.app.appVersionInt.toString());
        // The stamp has month-day and time down to milliseconds, with no year, and is stored under
        // the key time.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
        this.addLog("time", dateFormat.format(date));
        if (!TextUtils.isEmpty(CommonGlobal.sInst.subject)) {
            addLog("subject", CommonGlobal.sInst.subject);
        }
    }

    public eLogTopic getLogTopic() {
        return mLogTopic;
    }

    protected void setSource(String source) {
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }

    /**
     * The key is the topic's string form, an underscore, then the source; a null source set
     * through setSource appears as null in the key.
     */
    public String getGroupKey() {
        return String.format("%s_%s", mLogTopic.toString(), mSource);
    }

    // 添加一个group内的日志
    public void addLogItem(LogItemBase item) {
        mLogItems.add(item);
    }

    // 添加一个不加入group的日志
    public void addLog(String key, String value) {
        // The map is created on first use, and a repeated key replaces its earlier value, so a
        // caller can override a constructor default such as time.
        if (mFieldLog == null) {
            mFieldLog = new HashMap<>();
        }
        mFieldLog.put(key, value);
    }

    public void addLogs(Map<String, String> iniLog) {
        if (mFieldLog == null) {
            mFieldLog = new HashMap<>();
        }
        mFieldLog.putAll(iniLog);
    }

    public final void fillLog(Log logItem) {
        AliLogReflectHelper reflectHelper = new AliLogReflectHelper(logItem);
        // 公共字段
        ReflectUtils.saveObj(mCommonItem, reflectHelper);
        // 加入不加入group的log
        if (mFieldLog != null) {
            for (Map.Entry<String, String> end : mFieldLog.entrySet()) {
                reflectHelper.setString(end.getKey(), end.getValue());
            }
        }
        // 填加group内的log
        for (LogItemBase item : mLogItems) {
            // Items whose shouldLog returns false are skipped but stay in the list.
            if (item.shouldLog()) {
                ReflectUtils.saveObj(item, reflectHelper);
            }
        }
    }
}
