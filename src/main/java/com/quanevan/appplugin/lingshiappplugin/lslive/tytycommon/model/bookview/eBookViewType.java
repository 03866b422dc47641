package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

/**
 * Kind of item shown in the book view.
 */
public enum eBookViewType {
    book
}
