/*
 * Holds per-page annotation text and looks it up by a zero-based page number, building a
 * page-to-content cache on the first lookup.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.util.SparseArray;

import java.util.List;

public class PostilBean {

    public boolean openSystemScore; //是否允许系统评代表是否支持等级

    public List<PagesBean> pages;


    private SparseArray<String> pageMap;

    public String getData(int pageIndex) {//以0作为开始
        String result = null;
        if (pages == null) {
            return result;
        }
        if (pageMap == null) {
            pageMap = new SparseArray<>();
            for (PagesBean page : pages) {
                if (page.content != null)
                    pageMap.put(page.index, page.content);
            }
        }
        // Stored indices are one-based, so pageIndex 0 reads key 1. The cache is built only once,
        // so later edits to pages are not seen.
        int index = pageIndex + 1;
        if (pageMap.indexOfKey(index) >= 0) {
            result = pageMap.get(index);
        }
        return result;
    }


    public static class PagesBean {

        public int index;

        public String content;

    }


}
