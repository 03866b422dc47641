package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the board ids added while a large file is imported page by page.
 */
public class WhiteBoardBeanManager {
    private final List<String> mImageBean = new ArrayList<>();

    public void setImageBeanList(List<String> boardIds) {
        if (boardIds != null) {
            mImageBean.addAll(boardIds);
        }
    }

    public List<String> getImageBean() {
        return mImageBean;
    }
}
