package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model;

/**
 * One entry of a dialog's item list: its text and the type name it stands for.
 */
public class DialogListItemBean {
    private String itemText;
    private String itemType;

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
