/*
 * Pairs listeners with increasing integer ids so that a later callback carrying only the id can
 * retrieve its listener. Each listener can be retrieved once.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityActionBase<ACTION_TYPE> {
    private int mID = 0;
    private List<ListenerItem> mItems = new ArrayList<>();

    private class ListenerItem {
        int id;
        ACTION_TYPE listener;
        public ListenerItem(int id, ACTION_TYPE listener) {
            this.id = id;
            this.listener = listener;
        }
    }

    /**
     * Ids start at 0 and go up by one per call, so three calls return 0, 1 and 2.
     */
    public int newActionId(ACTION_TYPE listener) {
        int id = mID++;
        mItems.add(new ListenerItem(id, listener));
        return id;
    }

    /**
     * Removing during the loop is fine here because the method returns at once. An unknown or
     * already-used id gives null.
     */
    public ACTION_TYPE onActionDone(int id) {
        for (ListenerItem item : mItems) {
            if (item.id == id) {
                mItems.remove(item);
                return item.listener;
            }
        }
        return null;
    }
}
