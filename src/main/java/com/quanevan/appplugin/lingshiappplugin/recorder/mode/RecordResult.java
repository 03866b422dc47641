package com.quanevan.appplugin.lingshiappplugin.recorder.mode;

import java.util.List;

/**
 * 录音结果, 以JSON回传Flutter
 */
public class RecordResult {
    private int code;
    private String resultUniqueId;
    // -1: 录音被中断
    private int completeType;
    private List<RecordResultItem> items;

    public void setCode(int code) {
        this.code = code;
    }

    public void setResultUniqueId(String resultUniqueId) {
        this.resultUniqueId = resultUniqueId;
    }

    public int getCompleteType() {
        return completeType;
    }

    public void setCompleteType(int completeType) {
        this.completeType = completeType;
    }

    public List<RecordResultItem> getItems() {
        return items;
    }

    public void setItems(List<RecordResultItem> items) {
        this.items = items;
    }
}
