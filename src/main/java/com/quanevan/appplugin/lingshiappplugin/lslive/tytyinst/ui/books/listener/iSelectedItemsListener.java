package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.listener;

import java.util.List;

public interface iSelectedItemsListener<T> {

}
