/*
 * Holds one playlist entry as public mutable fields: identifiers, display text, media urls,
 * per-page timing lists and playback progress. equals(PlaylistItem) decides whether two entries
 * point at the same resource by comparing six identifying fields. getCurrentTime turns the stored
 * progress text into an int. clone gives a shallow copy, so lists and arrays stay shared between
 * the copies.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.musicplaylist;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AgcAudioItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

import java.io.Serializable;
import java.util.List;

public class PlaylistItem implements Serializable, Cloneable {

    public boolean select;

    public String userId;
    public String instId;

    public int index;
    public String itemId;
    public int doneTimes;
    public int cycle;
    public int totalDuration;

    public boolean isDownloadFail;
    public String serverId;

    public String snapshotUrl;
    public String lessonTitle;
    public String lessonId;
    public String musicName;
    public String musicId;
    public eContentType contentType;
    public String contentId;
    public String sourceTitle;
    public String unitsName;
    public String bookTitle;
    public String duration;
    public String pageDuration;
    public String broadcastPace;

    // whether is selected before create playlist, default is false
    public boolean checked;

    public int originIndex;
    public String audioPath;
    public List<String> musicUrls;
    public List<String> musicVideoUrls;

    public int[] validPages;
    public List<Integer> audioDurations;
    public List<Integer> validTimes;
    public List<SPointReadItem> audioTimes;
    public List<String> plyUrls;
    public List<AgcAudioItem> audioPathList;
    public boolean noGoNext;

    public String playModeType;
    /**
     * Kept as text and read back through getCurrentTime, which gives 0 for empty or unparsable
     * values.
     */
    public String current_time = "0";//当前播放的时长
    public boolean isOldData;

    public int number;

    public PlaylistItem(String serverId) {
        this.serverId = serverId;
    }

    /**根据 ‘index’、‘itemId’、‘lessonId’、‘音频的path’、‘musicId’、‘musicName’ 相同判断是否为同一资源
     */
    public boolean equals(PlaylistItem i) {
        // i must not be null, since its fields are read directly. index is compared as an int, and
        // the five strings are compared with TextUtils.equals, where two nulls count as equal.
        // This method overloads rather than overrides equals(Object), so it is chosen only when
        // the argument's static type is PlaylistItem.
        return index == i.index
                && TextUtils.equals(itemId, i.itemId)
                && TextUtils.equals(lessonId, i.lessonId)
                && TextUtils.equals(audioPath, i.audioPath)
                && TextUtils.equals(musicId, i.musicId)
                && TextUtils.equals(musicName, i.musicName);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * 解析播放进度，为空或无法解析时返回 0
     *
     * @return int
     */
    public static int getCurrentTime(String current_time) {
        // Null or empty text gives 0 without logging.
        if (TextUtils.isEmpty(current_time)) {
            return 0;
        }
        try {
            // Parses as a double, then the cast truncates toward zero: "12.9" gives 12 and "-3.5"
            // gives -3. Values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE, and
            // "NaN" gives 0.
            return (int) Double.parseDouble(current_time);
        } catch (NumberFormatException e) {
            // Unparsable text such as "abc" is logged together with the exception message, then
            // falls through to return 0.
            LSLogUtils.dTagAli("getCurrentTime", "current_time:" + current_time
                    + "\n" + e.getMessage());
        }
        return 0;
    }

    @Override
    public PlaylistItem clone() {
        PlaylistItem o = null;
        try {
            // Object.clone copies field values only, so the copy shares musicUrls, validPages,
            // audioTimes and the other lists and arrays with the source. Replace them before
            // changing either side.
            o = (PlaylistItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable.
            throw new AssertionError(); // 不可能发生
        }
        return o;
    }
}
