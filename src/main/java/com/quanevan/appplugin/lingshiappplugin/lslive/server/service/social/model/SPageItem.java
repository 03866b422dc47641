/*
 * Describes one page of content with its source and transcoded file URLs, its frame images and
 * content that depends on the file type. getUrl serves the transcoded URL once transcoding has
 * finished and the source URL before that.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMediaStatus;

import java.io.Serializable;

public class SPageItem implements Serializable {
    public String id;
    public String srcOssUrl;
    private String outOssUrl;

    public String imgBian;
    public String imgBgUrl;
    public String contentUrl;
    public String imgBianTop;
    public eFileType fileType;
    public eMediaStatus status;
    public String content;
    public String thumbnailUrl;

    /**
     * Status done with an empty outOssUrl still returns srcOssUrl, because isTranscodeDone
     * requires both.
     */
    public String getUrl() {
        if (isTranscodeDone()){
            return outOssUrl;
        }else {
            return srcOssUrl;
        }
    }

    /*
    * 校验转码是否结束
    * */
    public boolean isTranscodeDone(){
        if (!TextUtils.isEmpty(outOssUrl) && status != null && status == eMediaStatus.done){
            return true ;
        }else {
            return false ;
        }
    }

    /**
     * Any one of the three frame images being set counts as having a frame.
     */
    public boolean hasFrame(){
        return !TextUtils.isEmpty(imgBian) || !TextUtils.isEmpty(imgBianTop) || !TextUtils.isEmpty(imgBgUrl);
    }
    /**
     * Both photo page types need a non-empty contentUrl; any other file type, including null,
     * counts as valid.
     */
    public boolean checkValid() {
        if (fileType == eFileType.PagePhoto) {
            return this.contentUrl != null && !TextUtils.isEmpty(this.contentUrl);
        } else if (fileType == eFileType.PagePhotoMix){
            return this.contentUrl != null && !TextUtils.isEmpty(this.contentUrl);
        }else {
            return true;
        }
    }
}
