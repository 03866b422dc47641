/*
 * Carries one page of lesson assets from a service response, with a single URL for the whole
 * resource and paging values. startPos, count and total are kept as strings, so callers parse them
 * before using them as numbers.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

import java.util.List;

public class PagesResponse extends ServiceResponse {
    /**
     * Getter and setter pass the list itself, without copying; it is null when absent.
     */
    private List<SLessonAssets> lessonAssets;

    private String wholeResourceUrl;

    private String startPos;
    private String count;
    private String total;

    public List<SLessonAssets> getLessonAssets() {
        return lessonAssets;
    }

    public void setLessonAssets(List<SLessonAssets> lessonAssets) {
        this.lessonAssets = lessonAssets;
    }

    public String getWholeResourceUrl() {
        return wholeResourceUrl;
    }

    public void setWholeResourceUrl(String wholeResourceUrl) {
        this.wholeResourceUrl = wholeResourceUrl;
    }

    public String getStartPos() {
        return startPos;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
