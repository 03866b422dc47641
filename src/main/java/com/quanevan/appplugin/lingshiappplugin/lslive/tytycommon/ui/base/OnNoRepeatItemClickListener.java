/*
 * Filters AdapterView item clicks: a click that arrives within MIN_CLICK_DELAY_TIME milliseconds
 * of the last accepted one is dropped, and subclasses receive only accepted clicks through
 * onItemNoRepeatClick.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

public abstract class OnNoRepeatItemClickListener implements AdapterView.OnItemClickListener{

    private long lastClickTime = 0L;

    public static final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        if((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            // The time is stored only for accepted clicks. Taps 300 and 600 ms after an accepted
            // one: the first is dropped and the second passes. A tap exactly 500 ms later is
            // dropped.
            lastClickTime = curClickTime;
            onItemNoRepeatClick(parent, view, position, id);
        }
    }

    protected abstract  void onItemNoRepeatClick(AdapterView<?> parent, View view, int position, long id);
}
