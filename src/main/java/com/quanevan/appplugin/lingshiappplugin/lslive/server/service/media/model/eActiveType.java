package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Category;

public enum eActiveType {
    BindLecture,
    Category,
    Level
}
