package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

/**
 * Body of a book progress update.
 */
public class BookProgressArgu {
    public BookProgressArguBean BookProgressArgu;

    public BookProgressArgu(BookProgressArguBean argu) {
        this.BookProgressArgu = argu;
    }
}
