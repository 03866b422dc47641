/*
 * Runs the H5 timer tool shown in a LiveH5ToolView and links the page's timer events to controller
 * commands. showLiveTimer loads the timer page and registers a JSTool. Each status change the page
 * reports is parsed into a TimerArg and sent to the matching controller call. Once the page loads,
 * the pending state is corrected for load time and pushed back through setH5TimerStatus. If a
 * command fails, rollbackTimer undoes the elapsed time and the status change on the page.
 * mLastTimerArg keeps the last state received or pushed, so an ended timer is not shown again.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.JsonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.JSTool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ITeaToolController;

import java.math.BigDecimal;

public class LiveTimerManager extends LiveH5ToolManager {

    /**
     * Latest timer state, written both when the page reports a change and when one is pushed to
     * it; it may be null before the first exchange.
     */
    private TimerArg mLastTimerArg;

    public LiveTimerManager(LiveH5ToolView liveUILiveToolHelper) {
        super(liveUILiveToolHelper);
    }

    public LiveTimerManager(ShareData shareData, LiveH5ToolView liveUILiveToolHelper) {
        super(shareData, liveUILiveToolHelper);
    }

    /**
     * Shows the timer page with callbacks that ignore page events, so nothing reaches a
     * controller; closing only resets and hides the view, because closeTimer gets a null
     * controller.
     */
    public void showTimerBasic() {
        if (mLiveH5ToolView == null) {
            return;
        }
        mLiveH5ToolView.switchCloseShow(true);
        mLiveH5ToolView.setTitle(SkinResourcesUtils.getString(R.string.button_course_timer));
        String timerToolUrl = getToolUrl("timer");
        mLiveH5ToolView.addLiveToolJsInterface(new JSTool(new JSTool.jSToolActionListener() {
            @Override
            public void onTimerStatusChange(String status) {

            }

            @Override
            public void onDiceShake(String data) {

            }
        }));
        mLiveH5ToolView.load(timerToolUrl);
        // Load success does nothing here; a load error reloads the same URL, with no limit on
        // attempts.
        mLiveH5ToolView.setOnH5LoadListener(() -> {

        }, (errorType, url) -> {
            mLiveH5ToolView.load(timerToolUrl);
        });
        mLiveH5ToolView.setOnH5ToolCloseClickListener(v -> {
            closeTimer(null);
        });
    }

    /**
     * A null controller hides the close button and makes every controller command below a no-op,
     * so the page runs without sending commands.
     */
    public void showLiveTimer(ITeaToolController controller, TimerArg timerArg) {
        if (mLiveH5ToolView == null) {
            return;
        }
        mLiveH5ToolView.switchCloseShow(controller != null);
        mLiveH5ToolView.setTitle(SkinResourcesUtils.getString(R.string.button_course_timer));
        // Both the new and the last state being "end" means the teacher-side timer was already
        // closed, so it stays hidden.
        if (controller != null && timerArg != null
                && TextUtils.equals(timerArg.timeStatus, "end")
                && mLastTimerArg != null
                && TextUtils.equals(mLastTimerArg.timeStatus, "end")) {
            return;//如果已关闭，不显示
        }
        // When the page is already visible it is not reloaded; only the new state is pushed into
        // it.
        if (mLiveH5ToolView.isShowing()) {
            setH5TimerStatus(timerArg);
            return;
        }
        // Load start time, used once the page loads to correct displayTime for the seconds spent
        // loading.
        long start = System.currentTimeMillis();
        String timerToolUrl = getToolUrl("timer");
        mLiveH5ToolView.addLiveToolJsInterface(new JSTool(new JSTool.jSToolActionListener() {
            @Override
            public void onTimerStatusChange(String timeStr) {
                onTimerStatusChanged(timeStr, controller);
            }

            @Override
            public void onDiceShake(String data) {

            }
        }));
        mLiveH5ToolView.setOnH5LoadListener(() -> {
            //计算时间差
            if (timerArg != null) {
                // Paused timers do not move, so only running ones are adjusted, e.g. a 2600 ms
                // load rounds half-up to 3, so a "desc" displayTime of 60 becomes 57 and an "asc"
                // one becomes 63.
                if (!TextUtils.equals(timerArg.timeStatus, "pause") && start > 0) {
                    long t = System.currentTimeMillis() - start;
                    BigDecimal b1 = BigDecimal.valueOf((double) t / 1000.00);
                    int chaValue = b1.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    switch (timerArg.timeType) {
                        case "desc":
                            timerArg.displayTime = timerArg.displayTime - chaValue;
                            break;
                        case "asc":
                            timerArg.displayTime = timerArg.displayTime + chaValue;
                            break;
                    }
                }
                setH5TimerStatus(timerArg);
            }
        }, (errorType, url) -> {
            mLiveH5ToolView.load(timerToolUrl);
        });
        mLiveH5ToolView.load(timerToolUrl);
        mLiveH5ToolView.setOnH5ToolCloseClickListener(v -> {
            closeTimer(controller);
        });
    }

    /**
     * A switch on a null timeStatus throws NullPointerException; that and any parse error are
     * caught and printed, and mLastTimerArg is left unchanged.
     */
    private void onTimerStatusChanged(String timeStr, ITeaToolController controller) {
        try {
            TimerArg timerArg = JsonUtils.jsonToObj(timeStr, TimerArg.class);
            switch (timerArg.timeStatus) {
                case "start":
                    onTimerStart(controller, timerArg);
                    break;
                case "pause":
                    onTimerPause(controller, timerArg);
                    break;
                case "continue":
                    onTimerContinued(controller, timerArg);
                    break;
                case "end":
                    // The close button is shown when an "end" event has role "Student".
                    if(TextUtils.equals(timerArg.role, "Student")){
                        mLiveH5ToolView.switchCloseShow(true);
                    }
                    onTimerEnd(controller);
                    break;
            }
            // Statuses other than the four cases are still stored as the last state.
            mLastTimerArg = timerArg;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTimerStart(ITeaToolController controller, TimerArg timerArg) {
        if (controller != null) {
            // Time the command was issued, so a failure can roll the display back by the seconds
            // that passed before the callback.
            long cmd = System.currentTimeMillis();
            controller.startLiveTimer(isSucc -> {
                if (!isSucc) {
                    onCmdFailed(timerArg, cmd);
                }
            });
        }


    }

    private void onTimerPause(ITeaToolController controller, TimerArg timerArg) {
        if (controller != null) {
            long cmd = System.currentTimeMillis();
            controller.pauseLiveTimer(isSucc -> {
                if (!isSucc) {
                    onCmdFailed(timerArg, cmd);
                }
            });
        }
    }

    /**
     * Continuing uses the same startLiveTimer command as starting.
     */
    private void onTimerContinued(ITeaToolController controller, TimerArg timerArg) {
        if (controller != null) {
            long cmd = System.currentTimeMillis();
            controller.startLiveTimer(isSucc -> {
                if (!isSucc) {
                    onCmdFailed(timerArg, cmd);
                }
            });
        }
    }


    /**
     * On failure this calls itself again, repeating until the controller reports success.
     */
    private void onTimerEnd(ITeaToolController controller) {
        if (controller != null) {
            controller.endLiveTimer(isSucc -> {
                if (!isSucc) {//end tool失败
                    onTimerEnd(controller);
                }
            });
        }
    }

    private void onCmdFailed(TimerArg timerArg, long invoke) {
        rollbackTimer(timerArg, invoke);
        ToastUtils.toastShort(Global.context, SkinResourcesUtils.getString(R.string.description_timer_czsb_qcs));
    }

    /**
     * Reverses what the page showed when the command failed. With an "asc" timer, a failure 1400
     * ms after issue rounds to 1 and subtracts 1. A "start" or "continue" becomes "pause", and a
     * "pause" becomes "start". The corrected state is then pushed back.
     */
    private void rollbackTimer(TimerArg timerArg, long invoke) {
        if (timerArg == null) {
            return;
        }
        long t = System.currentTimeMillis() - invoke;
        BigDecimal b1 = BigDecimal.valueOf((double) t / 1000.00);
        int chaValue = b1.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        switch (timerArg.timeType) {
            case "desc":
                timerArg.displayTime = timerArg.displayTime + chaValue;
                break;
            case "asc":
                timerArg.displayTime = timerArg.displayTime - chaValue;
                break;
        }
        switch (timerArg.timeStatus) {
            case "start":
            case "continue":
                timerArg.timeStatus = "pause";
                break;
            case "pause":
                timerArg.timeStatus = "start";
                break;
        }
        setH5TimerStatus(timerArg);

    }

    /**
     * The TimerArg is sent as a JSON literal argument to the page's onTimerStatusChange function
     * and then recorded as the last state.
     */
    private void setH5TimerStatus(TimerArg timerArg) {
        if (mLiveH5ToolView != null && timerArg != null) {
            String timeStr = JsonUtils.objToJson(timerArg);
            String js = String.format("javascript:onTimerStatusChange(%s)", timeStr);
            mLiveH5ToolView.loadJsFunc(js);
            mLastTimerArg = timerArg;
        }
    }


    /**
     * Steps run in this order: reset the page, end the timer through the controller (nothing
     * happens if it is null), then close the H5 view.
     */
    public void closeTimer(ITeaToolController controller) {
        resetTimer();
        onTimerEnd(controller);
        closeH5ToolView();
    }

    /**
     * Pushes two new TimerArg states to the page, one built with "asc" and one with "desc". The
     * "desc" one is sent last and so becomes mLastTimerArg.
     */
    public void resetTimer() {
        String timeStr = "";
        TimerArg timerArg = new TimerArg(timeStr, 0, "desc", "end");
        setH5TimerStatus(new  TimerArg(timeStr, 0, "asc", "end"));
        setH5TimerStatus(timerArg);
    }

}
