package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AgcAudioItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An agc (audio, picture and video content): one audio with breakpoints or an audio per page,
 * picture pages, page videos, or a single video.
 */
public class SAgcContent implements Serializable {
    public String id;
    public String title;
    public int version;
    public eContentType contentType;
    public String snapshotUrl;
    public SAgcAudio agcAudio;
    public SAgcVideo agcVideo;
    public List<SContentPage> pages;

    public boolean hasAudio() {
        return hasSingleAudio() || hasPageAudio();
    }

    public boolean hasSingleAudio() {
        return agcAudio != null && !TextUtils.isEmpty(agcAudio.audioUrl);
    }

    public boolean hasPageAudio() {
        return hasPageItem(eFileType.PageAudio);
    }

    public boolean hasPageVideo() {
        return hasPageItem(eFileType.PageVideo);
    }

    public boolean hasVideo() {
        return agcVideo != null && !TextUtils.isEmpty(agcVideo.videoUrl);
    }

    public String getVideoUrl() {
        return agcVideo == null ? null : agcVideo.videoUrl;
    }

    private boolean hasPageItem(eFileType fileType) {
        if (pages == null) return false;
        for (SContentPage page : pages) {
            if (page != null && page.getItem(fileType) != null) return true;
        }
        return false;
    }

    /**
     * The agc as a lesson: pictures from the PagePhoto items, page videos, and either the single
     * audio with its breakpoints or one AgcAudioItem per page that has a PageAudio item.
     */
    public SLesson toLesson() {
        SLesson lesson = new SLesson();
        lesson.mediaId = id;
        lesson.lessonId = id;
        lesson.title = title;
        lesson.lessonVersion = version;
        lesson.snapshotUrl = snapshotUrl;
        lesson.setContentType(contentType);
        if (hasSingleAudio()) {
            lesson.audioUrl = agcAudio.audioUrl;
            lesson.config = agcAudio.breakpoint;
        }
        if (hasVideo()) {
            lesson.videoUrl = agcVideo.videoUrl;
        }
        if (pages != null) {
            ArrayList<String> photoUrls = new ArrayList<>();
            List<String> videoUrls = new ArrayList<>();
            List<AgcAudioItem> audioItems = new ArrayList<>();
            for (SContentPage page : pages) {
                if (page == null) continue;
                SPageItem photo = page.getItem(eFileType.PagePhoto);
                if (photo != null) {
                    photoUrls.add(TextUtils.isEmpty(photo.contentUrl) ? photo.getUrl() : photo.contentUrl);
                }
                SPageItem video = page.getItem(eFileType.PageVideo);
                if (video != null) {
                    videoUrls.add(video.getUrl());
                }
                SPageItem audio = page.getItem(eFileType.PageAudio);
                if (audio != null) {
                    AgcAudioItem item = new AgcAudioItem(TextUtils.isEmpty(audio.contentUrl) ? audio.getUrl() : audio.contentUrl, page.pageDuration);
                    item.id = page.id;
                    audioItems.add(item);
                }
            }
            if (!photoUrls.isEmpty()) lesson.photoUrls = photoUrls;
            if (!videoUrls.isEmpty()) lesson.videoUrls = videoUrls;
            if (!audioItems.isEmpty()) lesson.agcAudioItems = audioItems;
        }
        return lesson;
    }
}
