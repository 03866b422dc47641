/*
 * Supplies a fixed list of four quick-question strings to a paged list and binds each one to a
 * ProblemViewHolder row. The strings are read once, when the class loads, through the skin
 * resource helper. After that, onRequesterData hands the same shared list to the receiver on every
 * request.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iRecyclerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播快捷提问
 */

public class LiveProblemRequester implements iPageDataRequester<String>, iRecyclerItem<String, ProblemViewHolder> {

    /**
     * Shared by all instances and filled only in the static block; receivers are given this list
     * object itself.
     */
    private static final List<String> dataList = new ArrayList<>();

    static {
        dataList.add(LiveSkinResourceUtils.getString(R.string.description_live_quick_problem_1));
        dataList.add(LiveSkinResourceUtils.getString(R.string.description_live_quick_problem_2));
        dataList.add(LiveSkinResourceUtils.getString(R.string.description_live_quick_problem_3));
        dataList.add(LiveSkinResourceUtils.getString(R.string.description_live_quick_problem_4));
    }

    @Override
    public void onRequesterData(int pageIndex, int pageSize, iArrayDataReceiver<String> dataReceiver) {
        // Page index and size are ignored, so every page request returns all four entries; the
        // second argument is passed as null.
        dataReceiver.receiveArray(dataList, null);
    }

    @Override
    public ProblemViewHolder createView(ViewGroup parent, int viewType) {
        return new ProblemViewHolder(parent, viewType);
    }

    @Override
    public void updateView(ProblemViewHolder view, int position, String data) {
        // Null or empty text leaves the row untouched, so a recycled holder keeps the text it last
        // showed.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        view.setItemName(data);
    }
}
