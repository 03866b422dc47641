/*
 * Log entry for one lesson, keyed by the media and lesson ids given at construction. Each set
 * method puts a localized string resource, read through SkinResourcesUtils, into message, stores
 * the details of that problem in the public string fields, and calls setShouldLog from
 * LogItemBase. Fields that a setter does not touch keep their earlier values.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.log;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog.LogItemBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class LessonLogItem extends LogItemBase {
    public String message;
    public String mediaId;
    public String lessonId;
    public String audio;
    public String times;
    public String timesCount;
    public String pictureCount;

    public LessonLogItem(String mediaIdStr, String lessonIdStr) {
        mediaId = mediaIdStr;
        lessonId = lessonIdStr;
    }

    public void setInvalidAudio(String audioUrl) {
        message = SkinResourcesUtils.getString(R.string.message_tst_invalid_audio_file_download_fail);
        audio = audioUrl;

        setShouldLog();
    }

    /**
     * length is stored as decimal text in timesCount, so 3 becomes "3"; times is kept exactly as
     * given.
     */
    public void setLastAudioTooShort(String times, int length) {
        this.message = SkinResourcesUtils.getString(R.string.message_tst_last_page_too_short);
        this.times = times;
        timesCount = String.valueOf(length);

        setShouldLog();
    }

    /**
     * Both counts become decimal text: 5 audios and 4 pictures log timesCount "5" and pictureCount
     * "4".
     */
    public void setDiffAudioAndPictureCount(String times, int audioCount, int pictureCount) {
        this.message = SkinResourcesUtils.getString(R.string.message_tst_image_audio_not_match);
        this.times = times;
        this.timesCount = String.valueOf(audioCount);
        this.pictureCount = String.valueOf(pictureCount);

        setShouldLog();
    }

    public void setEmpytLesson() {
        setShouldLog();
        message = SkinResourcesUtils.getString(R.string.message_tst_has_no_image_audio);
    }
}
