package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;

/**
 * Error-topic log of a lesson the photoshow found broken (bad audio, audio and picture counts that
 * differ, no pages); the details come from the LessonLogItem added to it.
 */
public class PhotoshowLog extends AliLogBase {

    public PhotoshowLog() {
        super(eLogTopic.error, "photoshow");
    }
}
