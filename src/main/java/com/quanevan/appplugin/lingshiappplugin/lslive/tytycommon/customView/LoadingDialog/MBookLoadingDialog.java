/*
 * A full-screen loading dialog that plays a 38-frame page animation and shows a progress label.
 * updateProgress turns progress and max into a whole percent and posts it to the thread that
 * created the dialog. There setProgress picks the label text: the first custom text below 1, a
 * plain percent up to 99, and the second custom text at 100. The Back key cannot close it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ThemeDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.AnimationsContainer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class MBookLoadingDialog extends ThemeDialog implements IProgressView {

    private AnimationsContainer.FramesSequenceAnimation mAnimation;

    /**
     * Created with the dialog, so posts run on the Looper of the thread that constructed it.
     */
    Handler handler = new Handler();
    private TextView mProgressTv;

    private String[] mProgressText = {SkinResourcesUtils.getString(R.string.description_jzz), SkinResourcesUtils.getString(R.string.description_jzz)};


    public MBookLoadingDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_loading);
        UIUtils.dialogFullScreen(this);
        ImageView imageView = findViewById(R.id.book_loading);

        mAnimation = AnimationsContainer.getInstance(getContext(), 0, 24).
                createFrameSequeceAnimation(imageView, mFrames, 24);
        mAnimation.start();

        mProgressTv = findViewById(R.id.loading_progres);
        if (mProgressText != null) {
            setProgress(0);
        }
    }

    private void setProgress(float percent) {
        String text;
        // Example: 0 shows mProgressText[0]; 5 shows "5%"; 50 becomes 50.01 and shows "50%"; 100
        // is above 99.99 and shows mProgressText[1].
        if (percent < 1) {
            text = mProgressText[0];
        } else if (percent < 10) {
            text = String.format("%.0f%%", percent);
        } else if (percent > 99.99) {
            text = mProgressText[1];
        } else {
            text = String.format("%.0f%%", percent + 0.01);
        }

        mProgressTv.setText(text);
    }

    @Override
    public void setProgressText(String firstText, String secondText) {
        // The label changes only on the next setProgress, either in onCreate or from a later
        // rising percentage.
        mProgressText = new String[]{firstText, secondText};
    }

    /**
     * Highest percent posted so far; it starts at 0 and is never lowered, so only a strictly
     * higher percent updates the label.
     */
    private int percentx10;

    @Override
    public void updateProgress(final long progress, final long max) {
        // A max of 0 or less would divide by zero and is skipped, as are updates that arrive while
        // the dialog is not showing.
        if (max > 0) {
            if (isShowing()) {
                // Multiplying as long keeps large counts from overflowing before the division.
                // Example: progress 150 of max 400 gives 37.
                final int nPercent = (int) (progress * 100l / max);
                if (nPercent > percentx10) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setProgress(nPercent);
                        }
                    });

                    percentx10 = nPercent;
                }
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            // If super.dismiss throws, the animation is not stopped, since stop comes after it in
            // the try.
            super.dismiss();
            if (mAnimation != null) {
                mAnimation.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed; every other key returns false without calling the superclass's
        // onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Field initializers run before the constructor body, so the frames are set before onCreate;
     * they play from page 37 down to page 00.
     */
    private int[] mFrames = {
            R.drawable.ani_book_page_37,
            R.drawable.ani_book_page_36,
            R.drawable.ani_book_page_35,
            R.drawable.ani_book_page_34,

            R.drawable.ani_book_page_33,
            R.drawable.ani_book_page_32,
            R.drawable.ani_book_page_31,
            R.drawable.ani_book_page_30,

            R.drawable.ani_book_page_29,
            R.drawable.ani_book_page_28,
            R.drawable.ani_book_page_27,
            R.drawable.ani_book_page_26,

            R.drawable.ani_book_page_25,
            R.drawable.ani_book_page_24,
            R.drawable.ani_book_page_23,
            R.drawable.ani_book_page_22,

            R.drawable.ani_book_page_21,
            R.drawable.ani_book_page_20,
            R.drawable.ani_book_page_19,
            R.drawable.ani_book_page_18,

            R.drawable.ani_book_page_17,
            R.drawable.ani_book_page_16,
            R.drawable.ani_book_page_15,
            R.drawable.ani_book_page_14,

            R.drawable.ani_book_page_13,
            R.drawable.ani_book_page_12,
            R.drawable.ani_book_page_11,
            R.drawable.ani_book_page_10,

            R.drawable.ani_book_page_09,
            R.drawable.ani_book_page_08,
            R.drawable.ani_book_page_07,
            R.drawable.ani_book_page_06,

            R.drawable.ani_book_page_05,
            R.drawable.ani_book_page_04,
            R.drawable.ani_book_page_03,
            R.drawable.ani_book_page_02,

            R.drawable.ani_book_page_01,
            R.drawable.ani_book_page_00,
    };
}
