/*
 * Holds one row of a list that mixes step rows and title rows, with the row kind fixed at
 * construction and handed to the adapter through getItemType. Apart from the checked flag, every
 * value is set once in the constructor and only read afterwards.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LocalUseProcedure implements MultiItemEntity {
    /**
     * ITEM_TYPE and TITLE_TYPE are the two values the type field is meant to take.
     */
    public static final int ITEM_TYPE = 0;
    public static final int TITLE_TYPE = 1;
    private String snapshotUrl, stepTitle, tagIndex, procedureIndex;
    private int position;
    /**
     * The only field with a setter, so selection state changes while the other values stay fixed.
     */
    private boolean checked;
    /**
     * 0显示条目内容
     * 1 显示 标题栏
     */
    private int type;

    public LocalUseProcedure(int type, int position, String snapshotUrl,
                             String stepTitle, String tagIndex, String procedureIndex) {
        this.type = type;
        this.snapshotUrl = snapshotUrl;
        this.position = position;
        this.stepTitle = stepTitle;
        this.tagIndex = tagIndex;
        this.procedureIndex = procedureIndex;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getStepTitle() {
        return stepTitle;
    }

    /**
     * The returned value is the type passed to the constructor, which the multi-item adapter uses
     * to pick the layout for this row.
     */
    @Override
    public int getItemType() {
        return this.type;
    }

    public String getTagIndex() {
        return tagIndex;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getProcedureIndex() {
        return procedureIndex;
    }

    @Override
    public String toString() {
        // Every field is included, which makes the log output show the checked state and row type
        // next to the step data.
        return "LocalUseProcedure{" +
                "snapshotUrl='" + snapshotUrl + '\'' +
                ", position=" + position +
                ", tagIndex='" + tagIndex + '\'' +
                ", stepTitle='" + stepTitle + '\'' +
                ", checked=" + checked +
                ", procedureIndex='" + procedureIndex + '\'' +
                ", type=" + type +
                '}';
    }
}
