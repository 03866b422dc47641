package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;
import java.util.List;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;

/**
 * One page of an agc: its items (photo, mixed photo, page audio, page video).
 */
public class SContentPage implements Serializable {
    public String id;
    public int sortIndex;
    public String pageDuration;
    public List<SPageItem> items;

    /**
     * First item of the given file type, or null.
     */
    public SPageItem getItem(eFileType fileType) {
        if (items == null) return null;
        for (SPageItem item : items) {
            if (item != null && item.fileType == fileType) return item;
        }
        return null;
    }
}
