/*
 * Static logging helpers that print every call through Logger and, on some paths, also build one
 * record and hand it to DCPService.aliLogService. A record is an instance of this class. Its topic
 * is fixed at infoCollection, and its store name is either "Logger" or a name the caller passes
 * in. It carries a "message" field and sometimes a "tag" field. The *Ali, *Source, category and
 * three-String tag helpers always try to upload, while plain d and i follow isLog2Ali. The public
 * paths check the service field and drop the record when it is null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.PrettyFormatStrategy;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Utils;

import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public class LSLogUtils extends AliLogBase {
    public static final boolean sLoggable = false;
    /**
     * Default upload flag for d(Object), dTag, d(String, Object...), dSimple, dTim, dTwb and the
     * flagless i overloads; nothing in this class assigns it, so those calls print locally only.
     */
    private static boolean isLog2Ali = false;

    public static final String COMMAND = "command";
    public static final String WISDOM = "wisdom";

    /**
     * Each instance is one upload record; the store name is the source or topic string the static
     * helpers pass in.
     */
    public LSLogUtils(String logStoreName) {
        super(eLogTopic.infoCollection, logStoreName);
    }

    public static final String ERROR = "logicError";//代码逻辑错误上报
    public static final String POINT = "preset_point";//预设point
    public static final String DURATION = "duration";//预设耗时
    public static final String SMART_CLASSROOM = "smart_classroom";
    public static final String EVALUATE = "evaluate_result";//评测
    public static final String RECORD_ERROR = "record_error";
    public static final String RECORD = "recordLog";
    public static final String FINANCE_TYPE = "FINANCE_TYPE";//付费相关

    /**
     * Like the helpers below it, this passes its constant as the store name to dSource, so it
     * always uploads; point("join", 3) records "join[3]" in store "preset_point".
     */
    public static void point(String tag, Object... param) {
        dSource(POINT, tag, param);
    }

    public static void duration(String tag, Object... param) {
        dSource(DURATION, tag, param);
    }

    public static void smartClassroom(String tag, Object... param) {
        dSource(SMART_CLASSROOM, tag, param);
    }

    public static void evaluate(String tag, Object... param) {
        dSource(EVALUATE, tag, param);
    }

    public static void saveRecordError(String tag, Object... param) {
        dSource(RECORD_ERROR, tag, param);
    }

    public static void record(String tag, Object... param) {
        dSource(RECORD, tag, param);
    }

    public static void finance(String tag, Object... param) {
        dSource(FINANCE_TYPE, tag, param);
    }

    public static void financeError(String msg, Object... param) {
        dSource(FINANCE_TYPE, msg, param);
    }

    /**
     * msg and tag are joined by a newline, so logicError("npe", "Room") records "npe\nRoom" plus
     * the params in store "logicError".
     */
    public static void logicError(String msg, String tag, Object... param) {
        dSource(ERROR, msg + "\n" + tag, param);
    }

    public static final String UPLOAD = "upload";

    public static void dUpload(String tag, Object... param) {
        dSource(UPLOAD, tag, param);
    }

    public LSLogUtils() {
        super(eLogTopic.infoCollection, "Logger");
    }

    /**
     * A single String argument also lands here rather than on d(String, Object...), because Java
     * tries non-varargs overloads first.
     */
    public static void d(Object object) {
        d(isLog2Ali, object);
    }

    /**
     * Prints locally only. Any two-argument call with a String first resolves here before the
     * varargs overload, so d("x", y) never uploads while d("x", y, z) follows isLog2Ali.
     */
    public static void d(String tag, Object object) {
        Logger.d(tag, object);

    }

    public static void dTag(String tag, Object object) {
        String format = tag + ":%s";
        // Wrapping keeps the object a single argument even when it is itself an Object[];
        // dTag("net", 5) gives format "net:%s" with args [5].
        d(isLog2Ali, format, new Object[]{object});
    }

    public static void dTagAli(String tag, Object object) {
        // Reaches the varargs dAli, so the uploaded message is the raw format plus the bracketed
        // argument, e.g. "net:%s[5]".
        dAli(tag + ":%s", object);
    }

    public static void dTag(String tag, String message, Object... args) {
        String format = tag + ":" + message;
        d(isLog2Ali, format, args);
    }

    public static void dAli(Object object) {
        d(true, object);
    }

    private static void d(boolean log2Ali, Object object) {
        Logger.d(object);
        if (log2Ali) {
            // The object must be non-null on the upload path, since toString() is called on it.
            String msg = object.toString();
            LSLogUtils logModel = new LSLogUtils();
            logModel.addLog("message", msg);
            if (DCPService.aliLogService != null)
                DCPService.aliLogService.log(logModel);
        }
    }

    private static void e(boolean log2Ali, Object object) {
        Logger.e(Utils.toString(object));
        if (log2Ali) {
            String msg = object.toString();
            LSLogUtils logModel = new LSLogUtils();
            logModel.addLog("message", msg);
            DCPService.aliLogService.log(logModel);
        }
    }

    public static void e(String msg) {
        e(false, null, msg, null);
    }

    public static void e(String msg, Object object) {
        e(false, null, msg, object);
    }

    public static void eAli(String msg) {
        e(true, null, msg, null);
    }

    public static void eAli(String msg, Object object) {
        e(true, null, msg, object);
    }

    /**
     * When uploading, msg and object.toString() are joined with no separator, so eAli("fail ",
     * 404) records "fail 404"; a null source selects the "Logger" store.
     */
    private static void e(boolean log2Ali, String source, String msg, Object object) {
        Logger.e(msg, object);

        if (log2Ali) {
            LSLogUtils logModel;
            if (source == null) {
                logModel = new LSLogUtils();
            } else {
                logModel = new LSLogUtils(source);
            }
            logModel.addLog("message", msg + (object != null ? object.toString() : ""));
            if (DCPService.aliLogService != null)
                DCPService.aliLogService.log(logModel);
        }
    }

    public static void d(String message, Object... args) {
        d(isLog2Ali, message, args);
    }

    public static final String TIM = "tim";

    public static final String TWB = "twb";//班班通

    public static final String LIVE = "live";

    /**
     * Sent as the "tag" field by dTXVideoTag, while TXVideo is the store name.
     */
    public static final String TXVideoCode = "TencentPlayer";

    public static final String TXVideo = "TXVideo";

    /**
     * 简单log打印的工具，不打印线程信息
     */
    @Deprecated
    public static void dSimple(String msg, Object... args) {
        // The thread-info setting is applied before d, so it is already in place when this call
        // prints.
        PrettyFormatStrategy.setNextLogShowThreadInfo(false);
        d(isLog2Ali, msg, args);
    }


    @Deprecated
    public static void dSource(String source, String message, Object... args) {
        d(true, source, message, args);
    }

    public static void eSource(String source, String message, Object... args) {
        // Args are flattened to one string and passed as the object, so eSource("upload", "fail",
        // 1, 2) records "fail[1, 2]"; an empty args list still appends "[]".
        e(true, source, message, args != null ? Arrays.toString(args) : null);
    }

    public static void dLiveTag(String tag, String message) {
        // Three String arguments pick the private d(topic, source, message), which uploads
        // regardless of isLog2Ali, into store "live" with tag as the "tag" field.
        d(LIVE, tag, message);
    }

    public static void dTXVideoTag(String message) {
        d(TXVideo, TXVideoCode, message);
    }

    public static void dLive(String message, Object... args) {
        d(true, LIVE, message, args);
    }

    public static void dTimTag(String tag, String message) {
        d(TIM, tag, message);
    }

    public static void dTim(String message, Object... args) {
        // Unlike dTimTag, this goes through d(String, Object...), so the prefixed line uploads
        // only when isLog2Ali is true.
        d("tim : " + message, args);
    }

    public static void dTwbTag(String tag, String message) {
        d(TWB, tag, message);
    }

    public static void dTwb(String message, Object... args) {
        d("twb : " + message, args);
    }

    public static void dAli(String message, Object... args) {
        d(true, message, args);
    }


    private static void d(boolean log2Ali, String message, Object... args) {
        d(log2Ali, null, message, args);//topic 为 null 时使用默认构造
    }

    private static void d(boolean log2Ali, String topic, String message, Object... args) {
        // Local printing happens first on every call, whether or not an upload follows.
        Logger.d(message, args);
        if (log2Ali) {
            LSLogUtils logModel;
            if (topic == null) {
                logModel = new LSLogUtils();
            } else {
                logModel = new LSLogUtils(topic);
            }
            // Args are appended as Arrays.toString text, not formatted in, so "net:%s" with [5]
            // becomes "net:%s[5]"; null args add nothing.
            logModel.addLog("message", message + (args != null ? Arrays.toString(args) : ""));
            // With no service set, the built record is discarded, not queued.
            if (DCPService.aliLogService != null)
                DCPService.aliLogService.log(logModel);
        }
    }

    /**
     * No upload flag: every call builds a record and sends it whenever the service exists.
     */
    private static void d(String topic, String source, String message) {
        Logger.d(message);
        LSLogUtils logModel;
        if (topic == null) {
            logModel = new LSLogUtils();
        } else {
            logModel = new LSLogUtils(topic);
        }
        logModel.addLog("message", message);

        // A null or empty source gives a message-only record.
        if (!TextUtils.isEmpty(source)) {
            logModel.addLog("tag", source);
        }
        if (DCPService.aliLogService != null)
            DCPService.aliLogService.log(logModel);
    }

    public static void i(String message, Object... args) {
        i(isLog2Ali, message, args);
    }

    public static void iAli(String message, Object... args) {
        i(true, message, args);
    }

    public static void i(boolean log2Ali, String message, Object... args) {
        Logger.i(message, args);

        if (log2Ali) {
            LSLogUtils logModel = new LSLogUtils();
            logModel.addLog("message", message + (args != null ? Arrays.toString(args) : ""));
            if (DCPService.aliLogService != null)
                DCPService.aliLogService.log(logModel);
        }
    }

    public static void i(String message) {
        // Resolves to i(boolean, String), not the varargs i, because the first argument is a
        // boolean.
        i(isLog2Ali, message);
    }

    public static void iAli(String message) {
        i(true, message);
    }

    public static void i(boolean log2Ali, String message) {
        Logger.i(message);

        if (log2Ali) {
            // On the upload path the message is also printed at debug level, so it appears twice
            // locally.
            Logger.d(message);
            LSLogUtils logModel = new LSLogUtils();
            logModel.addLog("message", message);
            if (DCPService.aliLogService != null)
                DCPService.aliLogService.log(logModel);
        }
    }
}
