/*
 * Search button that toggles between a searched and a cancelled state, tracked in isSearched, and
 * can hide itself for one second.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ImageUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SearchButton extends ColorFiltButton {

    /**
     * Set by setIsSearched and cleared by setCancelSearch.
     */
    public boolean isSearched = false;

    public SearchButton(Context context) {
        super(context);
    }

    public SearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides the button and shows it again after 1000 ms. Timer runs its task on a background
     * thread, so the re-show is posted to the main-thread handler before the view is touched.
     * Calling dismiss again within that second cancels the pending timer first, which restarts the
     * full delay.
     */
    public void dismiss() {
        setVisibility(GONE);
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Global.var.mainthreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(VISIBLE);
                        // Drops the finished timer so the next dismiss starts from a clean state.
                        resetTimer();
                    }
                });
            }
        };
        resetTimer();
        mTimer = new Timer();
        mTimer.schedule(timerTask, 1000);
    }

    private void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private Timer mTimer;

    public void setCancellSearch() {
        setCancelSearch(R.string.button_s_suo);
    }

    public void setCancelSearch(int pSuo) {
        SkinResourcesUtils.setText(this, pSuo);
        isSearched = false;
        // Removes any tint from the background; this expects the button to have a background
        // drawable.
        getBackground().clearColorFilter();
        clearFocus();
    }

    public void setIsSearched() {
        setIsSearched(R.string.button_q_xiao);
    }

    public void setIsSearched(int pXiao) {
        // Swaps in the common button background before the label changes.
        ImageUtils.setButtonBg(this, R.drawable.bg_button_common);
        SkinResourcesUtils.setText(this, pXiao);
        isSearched = true;
    }
}
