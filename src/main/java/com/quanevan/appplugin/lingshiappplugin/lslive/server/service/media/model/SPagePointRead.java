package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The point-read spots of one page. An item marked needBlur is left out of the valid lists.
 */
public class SPagePointRead implements Serializable {
    public List<SPointReadItem> items;
    public boolean showCheckbox;
    public boolean showPointReadIndex;

    public List<SPointReadItem> getItems() {
        return items;
    }

    public SPointReadItem getItemAtIndex(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public void resetValidItems() {
        if (items != null) {
            for (SPointReadItem item : items) {
                item.needBlur = false;
            }
        }
    }

    public List<SPointReadItem> getValidItems() {
        List<SPointReadItem> valid = new ArrayList<>();
        if (items != null) {
            for (SPointReadItem item : items) {
                if (!item.needBlur) {
                    valid.add(item);
                }
            }
        }
        return valid;
    }

    public List<String> getValidPointStrings() {
        List<String> texts = new ArrayList<>();
        for (SPointReadItem item : getValidItems()) {
            texts.add(item.orgText);
        }
        return texts;
    }

    /**
     * The valid items' texts, one a line.
     */
    public String getValidPageText() {
        return String.join("\n", getValidPointStrings());
    }

    public String getValidPageTransText() {
        List<String> texts = new ArrayList<>();
        for (SPointReadItem item : getValidItems()) {
            texts.add(item.transText == null ? "" : item.transText);
        }
        return String.join("\n", texts);
    }

    /**
     * A copy of the page settings with no items.
     */
    public SPagePointRead clonePagePointRead() {
        SPagePointRead copy = new SPagePointRead();
        copy.showCheckbox = showCheckbox;
        copy.showPointReadIndex = showPointReadIndex;
        copy.items = new ArrayList<>();
        return copy;
    }

    public void addALLItems(List<SPointReadItem> newItems) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(newItems);
    }
}
