/*
 * Times usage in milliseconds and reports per-content usage to the achievements service. mDuration
 * holds the total and mInitTimeMills the start of the running interval. addDuration adds the time
 * since that start and restarts it at now. interrupt pauses the timer, filter restarts it without
 * counting, and resetDuration clears everything. Each reporting method sends an SUsageArgu through
 * DCPService.achievementsService.setUsage and, on success, posts MessageID.NotifyScoreUpdated.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SUsageArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message.MessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户课程使用记录
 */
public class UserUsage {
    private Map<String/*课程ID*/, SUsageArgu> mUsageMap = new HashMap<String, SUsageArgu>();
    // 时长相关
    private int mDuration;
    /**
     * Start of the running interval; 0 means paused or not started, and then addDuration only sets
     * it.
     */
    private long mInitTimeMills;
    private boolean hasInitDuration;

    /**
     * Counts addDuration calls since the last reset, and getDuration treats 0 as never timed.
     */
    private int mCheckFlag = 0;
    /**
     * Label logged when getDuration finds no timing; the no-arg constructor uses "UserUsage".
     */
    private String mFlag;

    public UserUsage(String flag) {
        mFlag = flag;
    }

    public UserUsage() {
        this("UserUsage");
    }

    /**
     * Converts to milliseconds, e.g. 90 seconds becomes 90000.
     */
    public void initDuration(int durationSeconds) {
        mDuration = durationSeconds * 1000;
        hasInitDuration = true;
    }

    public boolean hasInitDuration() {
        return hasInitDuration;
    }

    public void addDuration() {
        addDuration(0);
    }

    // 累计自计时起点以来的时长，并重新设置计时起点
    public void addDuration(long startTime) {
        // 记录调用次数，getDuration 据此判断时长是否累计过
        mCheckFlag++;
        // Wrapping 1000 back to 10 keeps the count positive and a multiple of ten, so logging
        // every tenth call continues.
        if (mCheckFlag == 1000) {
            mCheckFlag = 10;
        }
        if (mCheckFlag % 10 == 0) {
            LSLogUtils.d("lsDuration, addDuration时长:" + mDuration + ", initMills: " + mInitTimeMills);
        }
        // Example: start 1000, now 5000, startTime 0 adds 4000 ms and moves the start to 5000.
        // With startTime 3000 the start becomes 3000 and nothing is added.
        if (mInitTimeMills != 0) {
            long duration = System.currentTimeMillis() - mInitTimeMills;
            if (startTime > 0 && startTime > mInitTimeMills) {
                // 开始时间晚于计时起点，记录一下并以开始时间重新计时
                LSLogUtils.d("lsDuration, 错误的时间计算,startTime->%d,initTime->%d,current->%d", startTime, mInitTimeMills, System.currentTimeMillis());
                mInitTimeMills = startTime;
                return;
            }
            mDuration += duration;
        }
        mInitTimeMills = System.currentTimeMillis();
    }

    public void interrupt() {
        // Counts the interval up to now before clearing the start, so pausing loses no time.
        addDuration();
        mInitTimeMills = 0;
        if (mCheckFlag % 10 == 0) {
            LSLogUtils.d("lsDuration, interrupt暂停:" + mDuration);
        }
    }

    public void filter() {
        // Moves the start to now without adding, so the time since the last start is excluded.
        mInitTimeMills = System.currentTimeMillis();
        LSLogUtils.d("lsDuration, filter过滤:" + mDuration + "mInitTimeMills->" + mInitTimeMills);
    }

    public int getDuration() {
        // Returns 0 until addDuration runs, even if initDuration already set a total.
        if (mCheckFlag < 1) {
            LSLogUtils.dAli("时长存在问题\nflag: " + mFlag);
            return 0;
        }
        return mDuration;
    }

    /**
     * 重置持续时长
     */
    public void resetDuration() {
        // hasInitDuration reads false until initDuration runs again.
        mDuration = 0;
        hasInitDuration = false;
        mCheckFlag = 0;
        mInitTimeMills = 0;
    }

    public void listen(String contentID, eContentType contentType, int duration) {
        // Durations under 1000 are dropped; the rest goes through TimeUtil.formatRoundSecond and
        // is sent as listening time only.
        if (duration < 1000) {
            return;
        }

        recordUsageNow(contentID, contentType, TimeUtil.formatRoundSecond(duration), 0, 0);
    }

    public void readRecord(String contentID, eContentType eType, int readDur, int recordDur) {
        // Skipped only when both are under 1000; otherwise both values are converted and sent.
        if (readDur < 1000 && recordDur < 1000) {
            return;
        }
        recordUsageNow(contentID, eType, 0, TimeUtil.formatRoundSecond(readDur), TimeUtil.formatRoundSecond(recordDur));
    }

    public void recordUsageNow(String contentID, eContentType eType, int listenDur, int readDur, int recordDur) {
        final SUsageArgu usage = new SUsageArgu();
        usage.contentId = contentID;
        usage.contentType = eType;
        usage.listenDur += listenDur;
        usage.readDur += readDur;
        usage.recordDur += recordDur;
        // Only success is acted on; a failed call changes nothing locally and is not retried.
        DCPService.achievementsService.setUsage(usage, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse service, Exception e) {
                if (service.isSucess()) {
                    Global.var.messageHandler.sendMessage(MessageID.NotifyScoreUpdated, null);
                }
            }
        });
    }

    public void setVideoDurationNow(String contentID, int videoDur, eContentType eType) {
        // Only zero is skipped; the content type keeps the SUsageArgu default when eType is null.
        if (videoDur == 0) {
            return;
        }
        SUsageArgu usage = new SUsageArgu();
        usage.contentId = contentID;
        usage.videoDur = videoDur;

        if (eType != null) {
            usage.contentType = eType;
        }
        DCPService.achievementsService.setUsage(usage, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse service, Exception e) {
                if (service.isSucess()) {
                    Global.var.messageHandler.sendMessage(MessageID.NotifyScoreUpdated, null);
                }
            }
        });
    }

    public void setCustomDurationNow(String contentID, int agcDur) {
        // Reports one item (agcNum 1) with its duration under the fixed Agc type; no minimum is
        // checked.
        SUsageArgu usage = new SUsageArgu();
        usage.contentId = contentID;
        usage.agcDur = agcDur;
        usage.agcNum = 1;
        usage.contentType = eContentType.Agc;

        DCPService.achievementsService.setUsage(usage, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse service, Exception e) {
                if (service.isSucess()) {
                    Global.var.messageHandler.sendMessage(MessageID.NotifyScoreUpdated, null);
                }
            }
        });
    }

    /**
     * Same Agc type but sends video time and no item count.
     */
    public void setAgcVideoDurationNow(String contentID, int videoDur) {
        SUsageArgu usage = new SUsageArgu();
        usage.contentId = contentID;
        usage.videoDur = videoDur;
        usage.contentType = eContentType.Agc;

        DCPService.achievementsService.setUsage(usage, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse service, Exception e) {
                if (service.isSucess()) {
                    Global.var.messageHandler.sendMessage(MessageID.NotifyScoreUpdated, null);
                }
            }
        });
    }

    /**
     * Same request as setCustomDurationNow but typed CustomTask.
     */
    public void setCustomTaskDurationNow(String contentID, int agcDur) {
        SUsageArgu usage = new SUsageArgu();
        usage.contentId = contentID;
        usage.agcDur = agcDur;
        usage.agcNum = 1;
        usage.contentType = eContentType.CustomTask;

        DCPService.achievementsService.setUsage(usage, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse service, Exception e) {
                if (service.isSucess()) {
                    Global.var.messageHandler.sendMessage(MessageID.NotifyScoreUpdated, null);
                }
            }
        });
    }

    /**
     * Counts one item with its duration; the type is set only for non-null eType.
     * setAttachedAgcDurationNow builds the same request.
     */
    public void setPractiseDurationNow(String contentID, int agcDur, eContentType eType) {
        SUsageArgu usage = new SUsageArgu();
        usage.contentId = contentID;
        usage.agcDur = agcDur;
        usage.agcNum = 1;
        if (eType != null) {
            usage.contentType = eType;
        }

        DCPService.achievementsService.setUsage(usage, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse service, Exception e) {
                if (service.isSucess()) {
                    Global.var.messageHandler.sendMessage(MessageID.NotifyScoreUpdated, null);
                }
            }
        });
    }

    public void setAttachedAgcDurationNow(String contentID, int agcDur, eContentType eType) {
        SUsageArgu usage = new SUsageArgu();
        usage.contentId = contentID;
        usage.agcDur = agcDur;
        usage.agcNum = 1;
        if (eType != null) {
            usage.contentType = eType;
        }

        DCPService.achievementsService.setUsage(usage, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse service, Exception e) {
                if (service.isSucess()) {
                    Global.var.messageHandler.sendMessage(MessageID.NotifyScoreUpdated, null);
                }
            }
        });
    }

    /**
     * Reports one word read with no duration; eType is assigned even when null.
     */
    public void setReadWord(String contentID, eContentType eType) {
        SUsageArgu usage = new SUsageArgu();
        usage.contentId = contentID;
        usage.contentType = eType;
        usage.wordReadNum = 1;

        DCPService.achievementsService.setUsage(usage, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse service, Exception e) {
                if (service.isSucess()) {
                    Global.var.messageHandler.sendMessage(MessageID.NotifyScoreUpdated, null);
                }
            }
        });
    }
}
