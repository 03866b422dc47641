package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.io.Serializable;
import java.util.List;

// The point-read spots chosen on one page (contentIndex is the page index, sent as text).
public class PagePointReadItemArgus implements Serializable {
    public String contentIndex;
    public List<SPointReadItem> items;

    public PagePointReadItemArgus(String contentIndex, List<SPointReadItem> items) {
        this.contentIndex = contentIndex;
        this.items = items;
    }
}
