package com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Book;

public interface iAsyncCallBackBookListener extends iAsyncCallListener {
    void onFinishReturnBook(boolean success, Book book);
}
