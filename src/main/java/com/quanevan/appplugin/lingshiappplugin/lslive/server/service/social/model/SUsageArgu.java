package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

/**
 * Study time spent on one content, in seconds, plus counters.
 */
public class SUsageArgu {
    public String contentId;
    public eContentType contentType = eContentType.EduLesson;
    public int listenDur;
    public int readDur;
    public int recordDur;
    public int videoDur;
    public int agcDur;
    public int agcNum;
    public int wordReadNum;

    /**
     * Negative values (a clock moved back) are sent as 0.
     */
    public void checkUsage() {
        if (listenDur < 0) listenDur = 0;
        if (readDur < 0) readDur = 0;
        if (recordDur < 0) recordDur = 0;
        if (videoDur < 0) videoDur = 0;
        if (agcDur < 0) agcDur = 0;
        if (agcNum < 0) agcNum = 0;
        if (wordReadNum < 0) wordReadNum = 0;
    }
}
