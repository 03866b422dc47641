package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.SFloatRect;

import java.io.Serializable;
import java.util.Objects;

/**
 * One point-read spot on a page: its place, text, translation and audio span (start..end).
 * needBlur, isLoading and isPlaying are set on the client only.
 */
public class SPointReadItem implements Serializable, Comparable<SPointReadItem> {
    public String index;   // number shown on the spot, 1-based
    public SFloatRect rect;
    public String orgText;
    public String transText;
    public int start;
    public int end;
    public boolean needBlur;
    public boolean isLoading;
    public boolean isPlaying;

    /**
     * The same spot: same index, audio span and text.
     */
    public boolean equalsItem(SPointReadItem other) {
        return other != null && Objects.equals(index, other.index) && start == other.start && end == other.end
                && (orgText == null ? other.orgText == null : orgText.equals(other.orgText));
    }

    // Spots sort in page order.
    @Override
    public int compareTo(SPointReadItem other) {
        return Integer.compare(indexValue(), other.indexValue());
    }

    private int indexValue() {
        return index == null || index.isEmpty() ? 0 : Integer.parseInt(index.trim());
    }
}
