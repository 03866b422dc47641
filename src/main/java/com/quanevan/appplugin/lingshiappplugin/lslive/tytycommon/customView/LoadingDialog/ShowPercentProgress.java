package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ThemeDialog;

/**
 * Download progress shown as a small dialog with a percentage text.
 */
public class ShowPercentProgress extends DownProgress {
    public ShowPercentProgress(Context context) {
        super(new PercentDialog(context));
    }

    /**
     * First text before any progress, "n%" while loading, second text when done.
     */
    private static class PercentDialog extends ThemeDialog implements IProgressView {
        private final TextView mTextView;
        private String mFirstText = "";
        private String mSecondText = "";

        PercentDialog(Context context) {
            super(context);
            setCancelable(false);
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextColor(Color.WHITE);
            mTextView.setPadding(48, 32, 48, 32);
            setContentView(mTextView);
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
            }
        }

        @Override
        public void setProgressText(String firstText, String secondText) {
            mFirstText = firstText;
            mSecondText = secondText;
            mTextView.setText(firstText);
        }

        @Override
        public void updateProgress(long progress, long max) {
            if (max <= 0) {
                return;
            }
            final int percent = (int) (progress * 100L / max);
            mTextView.post(() -> mTextView.setText(percent >= 100 ? mSecondText
                    : (percent < 1 ? mFirstText : percent + "%")));
        }
    }
}
