package com.quanevan.appplugin.lingshiappplugin.recorder.mode;

import java.util.List;

/**
 * 评测结果, 以JSON回传Flutter
 */
public class EvaluteResult {
    private String resultUniqueId;
    private List<RecordResultItem> items;

    public void setResultUniqueId(String resultUniqueId) {
        this.resultUniqueId = resultUniqueId;
    }

    public List<RecordResultItem> getItems() {
        return items;
    }

    public void setItems(List<RecordResultItem> items) {
        this.items = items;
    }
}
