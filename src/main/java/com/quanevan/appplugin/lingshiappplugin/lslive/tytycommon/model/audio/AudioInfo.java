/*
 * Describes the audio for a lesson in one of two forms. SINGLE is one track with cumulative
 * segment end times and a flag per segment for whether it has sound. MULTIPLE is a list of
 * separate audio items. Static factories build it from a Lesson: createLesson uses the lesson's
 * own audio, createAgcAudioInfo uses its AGC page items, and createAgc makes one instance per
 * picture. Callers then ask hasAudios(index) for each segment.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AgcAudioItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioInfo {

    private String audioUrl;
    /**
     * times holds cumulative end offsets, one per segment, and hasAudios runs parallel to it.
     */
    private int[] times;
    private boolean[] hasAudios;

    private List<AgcAudioItem> agcAudioItems;
    private ArrayList<String> audioList;

    private int totalTime;
    private AudioType audioType;

    public enum AudioType {
        SINGLE,
        MULTIPLE,
    }

    /**
     * Returns the local path of the lesson's audio file, or null when the lesson has no audio
     * record.
     */
    public String getAudio(Lesson lesson){
        if (lesson.getLessonDb() != null && lesson.getLessonDb().audio != null ){
            return Global.downloadedFileManager.getLocalFilePath(lesson.getLessonDb().audio.fileUrl);
        }
        return null;
    }

    public String getAgcAudio(String contentUrl){
        return Global.downloadedFileManager.getLocalFilePath(contentUrl);
    }
    public void setAgcAudioItems(List<AgcAudioItem> agcAudioItems) {
        this.agcAudioItems = agcAudioItems;
    }

    public List<AgcAudioItem> getAgcAudioItems() {
        return agcAudioItems;
    }

    /**
     * Returns null when the lesson has no audio. isDownload chooses lesson.getAudio() over the
     * remote fileUrl.
     */
    public static AudioInfo createLesson(Lesson lesson, boolean isDownload){
        if (TextUtils.isEmpty(lesson.getAudio())) return null;


        int[] times = lesson.getTimes();

        AudioInfo audioInfo = new AudioInfo();
        audioInfo.setAudioType(AudioType.SINGLE);
        audioInfo.setAudio(isDownload ? lesson.getAudio() : lesson.getLessonDb().audio.fileUrl);
        audioInfo.setAudioType(AudioInfo.AudioType.SINGLE);

        // Without breakpoints, the track becomes one segment as long as the measured length of the
        // audio file.
        if (times == null || times.length <= 0){
            long duration = AudioUtils.getAudioLength(lesson.getAudio());
            times = new int[]{(int) duration};
        }
        // Because the offsets are cumulative, the last breakpoint is the total length.
        int total = times[times.length - 1];
        audioInfo.setTimes(times);
        audioInfo.setTotalTime(total);

        // A segment has audio only when it is longer than zero. For example, times {0, 1500, 1500,
        // 3000} gives {false, true, false, true}.
        boolean[] hasAudios = new boolean[times.length];
        for (int i = 0; i < times.length; i++) {
            if (i == 0){
                hasAudios[i] = times[0] > 0;
            }else {
                hasAudios[i] = times[i] - times[i-1] > 0;
            }
        }
        audioInfo.setHasAudios(hasAudios);
        return audioInfo;
    }


    /**
     * Returns null when there are no page items. One item gives SINGLE, with times taken from its
     * breakpoints. Several items give MULTIPLE, which carries the item list and sets no times.
     */
    public static AudioInfo createAgcAudioInfo(Lesson lesson, boolean isDownload){
        if (lesson == null) return null;
        if (lesson.getLessonDb() == null) return null;
        if (lesson.getLessonDb().agcPageItems == null) return null;
        if (lesson.getLessonDb().agcPageItems.size() == 0) return null;

        AudioInfo audioInfo = new AudioInfo();
        if (lesson.getLessonDb().agcPageItems.size() == 1){
            AgcAudioItem agcAudioItems = lesson.getLessonDb().agcPageItems.get(0);
            String agcAudio = isDownload ? audioInfo.getAgcAudio(agcAudioItems.audioUrl) : agcAudioItems.audioUrl;
            audioInfo.setAudio(agcAudio);
            audioInfo.setAudioType(AudioType.SINGLE);
            // The duration string is parsed as a double and truncated, so "3.7" becomes 3.
            int duration = (int)Double.parseDouble(agcAudioItems.duration);
            audioInfo.setTotalTime(duration);

            int[] times = KidsUtils.timesStringToArray(agcAudioItems.singleItemBreakPoint);

            // With fewer than two breakpoints, the whole track is one segment. When breakpoints
            // are used, totalTime still stays the parsed duration rather than the last breakpoint.
            if (times == null || times.length <= 1){
                audioInfo.setTimes(new int[]{duration});
                audioInfo.setHasAudios(new boolean[]{duration > 0});
            }else {
                boolean[] hasAudios = new boolean[times.length];
                for (int i = 0; i < times.length; i++) {
                    if (i == 0){
                        hasAudios[i] = times[0] > 0;
                    }else {
                        hasAudios[i] = times[i] - times[i-1] > 0;
                    }
                }
                audioInfo.setTimes(times);
                audioInfo.setHasAudios(hasAudios);
            }

            return audioInfo;
        }
        audioInfo.setAudioType(AudioType.MULTIPLE);
        audioInfo.setAgcAudioItems(lesson.getLessonDb().agcPageItems);
        return audioInfo;
    }

    /**
     * Builds one MULTIPLE entry per picture. Picture i gets the audioUrl of page item i, or a null
     * URL when there are fewer items than pictures. No times are set.
     */
    public static List<AudioInfo> createAgc(Lesson lesson) {
        List<AudioInfo> resultList = new ArrayList<>();
        for (int i = 0; i < lesson.getPictures().size(); i++) {
            AudioInfo info = new AudioInfo();
            info.setAudioType(AudioType.MULTIPLE);
            if (lesson.getLessonDb().agcPageItems != null && lesson.getLessonDb().agcPageItems.size() > i) {
                info.setAudio(lesson.getLessonDb().agcPageItems.get(i).audioUrl);
            }
            resultList.add(info);
        }
        return resultList;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setAudio(String audio) {
        this.audioUrl = audio;
    }

    public void setTimes(int[] times) {
        this.times = times;
    }

    public void setAudioList(ArrayList<String> audioList) {
        this.audioList = audioList;
    }

    public ArrayList<String> getAudioList() {
        return audioList;
    }
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setAudioType(AudioType audioType) {
        this.audioType = audioType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int[] getTimes() {
        return times;
    }

    public AudioType getAudioType() {
        return audioType;
    }

    /**
     * Negative and out-of-range indexes both return false.
     */
    public boolean hasAudios(int index) {
        if (index < 0){
            return false;
        }
        return index < hasAudios.length && hasAudios[index];
    }

    public void setHasAudios(boolean[] hasAudios) {
        this.hasAudios = hasAudios;
    }



}
