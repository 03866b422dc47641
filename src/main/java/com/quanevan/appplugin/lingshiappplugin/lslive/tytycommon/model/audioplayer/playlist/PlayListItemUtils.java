/*
 * Formats playlist item durations and records recently studied content with the achievements
 * service. getDuration builds a display string for a PlaylistItem. When no duration is stored it
 * reads the audio file's length, and it writes the formatted result back into item.duration so
 * later calls reuse it. getTimeCode turns milliseconds into minutes:seconds.
 * markRecentStudyContent drops unsupported input, reports the record for the current global user,
 * and calls back only when the response passes the service check.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.playlist;

import android.app.Activity;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.musicplaylist.PlaylistItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

public class PlayListItemUtils {

    public static String getDuration(PlaylistItem item) {
        String duration = null;
        // Items with a non-empty audioPathList skip the file checks and return the stored duration
        // as it is, which may be null.
        if (item.audioPathList != null && item.audioPathList.size() > 0) {
            duration = item.duration;
        } else {
            if (!FileUtils.isFileExists(item.audioPath)) {
                // A missing local file yields this placeholder and leaves item.duration untouched.
                duration = "-- : --";
            } else {
                if (item.duration == null || TextUtils.isEmpty(item.duration)) {
                    int time = KidsUtils.getAudioDuration(item.audioPath);
                    item.duration = getTimeCode(time);
                }
                // A stored value without a colon is taken as raw milliseconds and reformatted in
                // place, so "125000" becomes "02:05". Non-numeric text makes Integer.valueOf throw
                // NumberFormatException.
                if (!item.duration.contains(":")) {
                    item.duration = getTimeCode(Integer.valueOf(item.duration));
                }
                duration = item.duration;
            }
        }
        return duration;
    }

    /**
     * Minutes do not wrap at an hour: 3900000 ms gives 65 minutes and 0 seconds, formatted
     * "65:00". Seconds are the whole-second count modulo 60.
     */
    public static String getTimeCode(int timems) {
        int min = timems / (1000 * 60);
        int sec = (timems / 1000) % 60;
        return String.format("%02d:%02d", min, sec);
    }

    /**
     * 标签最近学习过的内容***************
     *
     * @param activity      所在的acitivity
     * @param courseId      标签的id
     * @param contentType   内容的类型
     * @param courseVersion 内容的版本
     * @param contentTitle  内容的名字
     * @param listener      标记成功后的回调
     */
    public static void markRecentStudyContent(final Activity activity, final String courseId,
                                              final eContentType contentType, final int courseVersion,
                                              final String contentTitle, final iAsyncCallListener listener) {
        // Agc and AgcShow content, or a missing id, type or title, return without calling the
        // service or the listener.
        if (contentType == eContentType.Agc) return;
        if (contentType == eContentType.AgcShow) return;
        if (TextUtils.isEmpty(courseId)) return;
        if (contentType == null) return;
        if (TextUtils.isEmpty(contentTitle)) return;
        DCPService.achievementsService.markRecentStudyContent(courseId, contentType,
                Global.user.profile.userId, courseVersion, contentTitle, new onServiceListener<ServiceResponse>() {
                    @Override
                    public void onFinish(ServiceResponse response, Exception e) {
                        // listener runs only on success and only with true, so callers get no
                        // callback on failure. It must be non-null whenever the call succeeds.
                        if (ServiceUtils.checkServiceResponse(activity, response, e, SkinResourcesUtils.getString(R.string.title_zjxx))) {

                            listener.onFinish(true);
                        }

                    }
                });
    }
}
