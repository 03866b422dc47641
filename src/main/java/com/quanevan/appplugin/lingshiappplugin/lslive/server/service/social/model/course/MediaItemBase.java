package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import java.io.Serializable;

/**
 * Common part of a media item: id, urls and file type.
 */
public class MediaItemBase implements Serializable {
    public String mediaId;
    public String mediaUrl;
    public String thumbnailUrl;
    public String fileType;
}
