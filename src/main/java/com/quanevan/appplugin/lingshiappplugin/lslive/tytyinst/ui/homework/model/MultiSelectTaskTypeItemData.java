package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.homework.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;

/**
 * One task type in the multi-select list: whether the lesson allows it and whether it is checked.
 */
public class MultiSelectTaskTypeItemData {
    public eTaskType taskType;
    public boolean selected;
    public boolean available;

    public MultiSelectTaskTypeItemData(eTaskType taskType, boolean selected, boolean available) {
        this.taskType = taskType;
        this.selected = selected;
        this.available = available;
    }
}
