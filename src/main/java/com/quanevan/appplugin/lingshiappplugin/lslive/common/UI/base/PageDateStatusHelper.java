/*
 * Tracks one page mode at a time: each setter overwrites mCurrentStatus, so the modes exclude each
 * other, and each is* method tests for one value. The search key is written only by
 * setSearchStatus and reset to an empty string by setNormalStatus or cancel. The other setters
 * leave the key as it was, so getSearchKey can return an old key outside search mode.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base;

public class PageDateStatusHelper {
    public Status mCurrentStatus = Status.normal;
    /**
     * Null until the first setSearchStatus or setNormalStatus call.
     */
    public String mSearchKey;

    public enum Status {
        normal,
        search,
        collect,
        share,
        delete,
        add,
        sort,
    }
    public String getSearchKey(){
        return mSearchKey;
    }
    public boolean isSearching() {
        return mCurrentStatus == Status.search;
    }

    public void setSearchStatus(String key) {
        mSearchKey = key;
        mCurrentStatus = Status.search;
    }

    public boolean isCollecting() {
        return mCurrentStatus == Status.collect;
    }

    public void setCollectStatus() {
        mCurrentStatus = Status.collect;
    }

    public boolean isSharing() {
        return mCurrentStatus == Status.share;
    }

    public void setShareStatus() {
        mCurrentStatus = Status.share;
    }

    public boolean isDeleting() {
        return mCurrentStatus == Status.delete;
    }

    public void setDelStatus() {
        mCurrentStatus = Status.delete;
    }

    public boolean isAdding() {
        return mCurrentStatus == Status.add;
    }

    public void setAddStatus() {
        mCurrentStatus = Status.add;
    }

    public boolean isSorting() {
        return mCurrentStatus == Status.sort;
    }

    public void setSortStatus() {
        mCurrentStatus = Status.sort;
    }

    public boolean isNormalStatus() {
        return mCurrentStatus == Status.normal;
    }

    public void setNormalStatus() {
        // The key is cleared to an empty string rather than null.
        mSearchKey = "";
        mCurrentStatus = Status.normal;
    }

    public void cancel() {
        setNormalStatus();
    }
}
