/*
 * Describes one attached item by its file type, content ids, URLs and media flags. Attachments are
 * compared by contentId, and each one can convert itself into a Paper for code that works with
 * that model.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;

import java.io.Serializable;

public class SAgcAttach implements Serializable {

    public eFileType fileType;
    public String id;
    public String contentId;
    public eContentType contentType;
    public String sourceContentId;
    public eContentType sourceContentType;
    public String contentUrl;
    public String thumbnailUrl;
    public String paidBookType;
    public boolean hasPicture;
    public boolean hasAudio;
    public boolean hasVideo;
    public String title;
    public int attachType;
    public int sortIndex;
    public int openWith;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // An attachment without a contentId equals only the same instance, so separate attachments
        // that lack ids are never treated as duplicates.
        if (TextUtils.isEmpty(this.contentId)) return false;

        SAgcAttach that = (SAgcAttach) o;

        return this.contentId.equals(that.contentId);
    }

    @Override
    public int hashCode() {
        // A null contentId hashes to 0. Equal attachments are either the same instance or share a
        // non-null contentId, so they always share a hash.
        return this.contentId != null ? this.contentId.hashCode() : 0;
    }

    public SAgcAttach() {

    }

    /**
     * Leaves sourceContentId, sourceContentType, title and the ordering fields unset.
     */
    public SAgcAttach(eFileType fileType, String contentId, eContentType contentType, String contentUrl, String thumbnailUrl, String paidBookType, boolean hasVideo, boolean hasAudio, boolean hasPicture) {
        this.fileType = fileType;
        this.contentId = contentId;
        this.contentType = contentType;
        this.contentUrl = contentUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.paidBookType = paidBookType;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
        this.hasPicture = hasPicture;
    }

    /**
     * Sets the source content fields but leaves paidBookType and the media flags at their defaults
     * of null and false.
     */
    public SAgcAttach(eFileType fileType, String contentId, eContentType contentType, String sourceContentId, eContentType sourceContentType, String contentUrl, String thumbnailUrl) {
        this.fileType = fileType;
        this.contentId = contentId;
        this.contentType = contentType;
        this.sourceContentId = sourceContentId;
        this.sourceContentType = sourceContentType;
        this.contentUrl = contentUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * thumbnailUrl becomes snapshotUrl, and contentId fills both contentId and mediaId, so
     * Paper.toShare keeps it as the media id. hasPicture is not carried across.
     */
    public Paper toPaper() {
        Paper paper = new Paper();
        paper.title = this.title;
        paper.snapshotUrl = this.thumbnailUrl;
        paper.contentId = this.contentId;
        paper.contentType = this.contentType;
        paper.mediaId = this.contentId;
        paper.hasAudio = this.hasAudio;
        paper.hasVideo = this.hasVideo;
        paper.sourceContentId = this.sourceContentId;
        paper.sourceContentType = this.sourceContentType;

        return paper;
    }

}
