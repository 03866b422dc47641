package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem;

/**
 * What one photo-show page shows: its index and its point-read marks.
 */
public class PhotoShowPageModel {
    public SPagePointRead pointReadPage;
    public int pageIndex;
    public boolean multipleChoose;
    public boolean hasVideo;

    public boolean hasPointRead() {
        return pointReadPage != null && pointReadPage.getItems() != null && !pointReadPage.getItems().isEmpty();
    }

    /**
     * Null when there is no item at index.
     */
    public SPointReadItem getPointReadItem(int index) {
        return pointReadPage == null ? null : pointReadPage.getItemAtIndex(index);
    }
}
