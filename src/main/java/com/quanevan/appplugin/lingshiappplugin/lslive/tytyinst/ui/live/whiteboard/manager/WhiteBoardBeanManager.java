package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager;

import java.util.LinkedList;
import java.util.List;

/**
 * Collects the board ids added while a large file is imported page by page.
 */
public class WhiteBoardBeanManager {
    private final LinkedList<String> mImageBean = new LinkedList<>();

    public void setImageBeanList(List<String> boardIds) {
        if (boardIds != null) {
            mImageBean.addAll(boardIds);
        }
    }

    public LinkedList<String> getImageBean() {
        return mImageBean;
    }
}
