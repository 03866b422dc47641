package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenMode;

/**
 * One story (lesson) of a book: what it holds and whether the user may open it.
 */
public interface iBVStory {

    String getID();

    String getLessonId();

    String getMediaId();

    ServiceParam getServiceParam();

    String getTitle();

    eContentType getContentType();

    String getCoverUrl();

    boolean hasAudio();

    String getAudioUrl();

    boolean hasVideo();

    String getVideoVid();

    String getVideo();

    String getVideoUrl();

    boolean isVideoDownloaded();

    boolean hasPictures();

    boolean supportPointRead();

    String getExamUrl();

    boolean hasLinkUrl();

    String getLinkUrl();

    String getAudioSecond();

    String getVideoSecond();

    boolean isPractised();

    boolean isLocked();

    boolean hasRelated();

    boolean isRelatedLock();

    boolean unlock();

    boolean hasGate();

    boolean hasDubbing();

    eOpenMode getOpenMode();

    void setOpenMode(eOpenMode openMode);
}
