package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

/**
 * The lesson list's query, handed to a SelectLessonPageDataRequester.
 */
public class SelectLessonParam {
    public int defaultPageSize;
    public String mCategoryId;
    public String mSearchKey;
}
