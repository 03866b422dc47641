package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.add;

import java.util.List;

/**
 * Items picked for a category, sent with MessageID.NotifySelectedList ("0" is the courseware
 * category).
 */
public class SelectedForCategory {
    public String categoryId;
    public List<?> list;
    public String title;

    public SelectedForCategory(String categoryId, List<?> list) {
        this.categoryId = categoryId;
        this.list = list;
    }

    public SelectedForCategory(String categoryId, List<?> list, String title) {
        this(categoryId, list);
        this.title = title;
    }
}
