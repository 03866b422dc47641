package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import java.io.Serializable;
import java.util.List;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eExternalFileType;

/**
 * A lecture file transcoded for the whiteboard.
 */
public class LectureLiveContent implements Serializable {
    public String title;
    public String txTaskId;
    public String txTranscodeUrl;
    public String txTranscodeCompressFileUrl;
    public List<String> txThumbnailUrls;
    public int pages;
    public String resolution;
    public eExternalFileType externalFileType;
}
