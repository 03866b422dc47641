package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;

/**
 * "Ready" countdown shown before the student's answer sheet: counts 3, 2, 1, then closes and
 * reports to the listener.
 */
public class ReadyAnswerDialog extends Dialog {
    private static final int COUNT_FROM = 3;
    private static final long STEP_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mCountText;
    private final iAsyncCallListener mListener;
    private int mCount = COUNT_FROM;

    private ReadyAnswerDialog(Activity activity, iAsyncCallListener listener) {
        super(activity);
        mListener = listener;
        mCountText = new TextView(activity);
        mCountText.setGravity(Gravity.CENTER);
        mCountText.setTextSize(48);
        setContentView(mCountText);
        setCancelable(false);
    }

    public static ReadyAnswerDialog show(Activity activity, iAsyncCallListener listener) {
        ReadyAnswerDialog dialog = new ReadyAnswerDialog(activity, listener);
        dialog.show();
        dialog.tick();
        return dialog;
    }

    private void tick() {
        if (mCount <= 0) {
            dismiss();
            if (mListener != null) {
                mListener.onFinish(true);
            }
            return;
        }
        mCountText.setText(String.valueOf(mCount));
        mCount--;
        mHandler.postDelayed(this::tick, STEP_MS);
    }
}
