/*
 * Describes one media attachment. It adds a rotation, an upload-cancel flag, a progress value, an
 * original URL and plug-in units to the id, URL, thumbnail and file type fields inherited from
 * MediaItemBase. A placeholder item is marked by a fixed mediaId constant that createLocalData
 * sets and isLocalData tests.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PluggableUnitBean;

import java.io.Serializable;
import java.util.List;


public class MediaItem extends MediaItemBase implements Serializable {


    public float rotate;
    public boolean cancelUpload;
    private int progress;
    public String originalMediaUrl;
    private static final String LOCAL_DATA = "local_add";
    public List<PluggableUnitBean> pluggableUnit;

    public MediaItem(String mediaId, String mediaUrl, String fileType) {
        // Passes an empty string as the thumbnail URL.
        this(mediaId, mediaUrl, "", fileType);
    }

    public MediaItem(String mediaId, String mediaUrl, String thumbnailUrl, String fileType) {
        this.mediaId = mediaId;
        this.mediaUrl = mediaUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.fileType = fileType;
    }


    /**
     * Placeholder whose mediaId is the marker constant, with an empty URL and an empty file type.
     */
    public static MediaItem createLocalData() {
        return new MediaItem(LOCAL_DATA, "", "");
    }

    public boolean isLocalData() {
        // Compares mediaId to the marker, so a null mediaId makes this throw.
        return mediaId.equals(LOCAL_DATA);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
