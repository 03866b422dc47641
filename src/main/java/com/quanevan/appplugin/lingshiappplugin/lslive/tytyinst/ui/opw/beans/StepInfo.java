/*
 * Fixed position of a page step: the total, page index, step index and title are set once by the
 * constructor and are only read afterwards; PageData keeps one through setStepInfo.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans;

public class StepInfo {
    int totalCount;//页码长度
    int index;//当前页面索引
    int stepIndex;//当前步骤索引
    String title;//标题

    public StepInfo(int totalCount, int index, int stepIndex, String title) {
        this.totalCount = totalCount;
        this.index = index;
        this.stepIndex = stepIndex;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public String getTitle() {
        return title;
    }
}
