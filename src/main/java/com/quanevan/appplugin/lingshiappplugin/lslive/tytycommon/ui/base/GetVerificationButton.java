/*
 * A text button that counts down once a second on a main-looper Handler and stays unclickable
 * while the count runs. startCountDown and startSmsCountDown share count, isBlock and isRevert and
 * differ only in the texts and colors shown each tick and at the end. revert stops further ticks
 * and resets the button a second later. Detaching removes all posted runnables; reattaching
 * reposts the remembered tick when a count was still running.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class GetVerificationButton extends AppCompatTextView {
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that builds the
	 * view.
	 */
	private Handler mHandler = new Handler();
	private int count;
	/**
	 * Set by a tick while time remains and cleared at zero, by revert and by resetState; a start
	 * is ignored while it is set.
	 */
	private boolean isBlock;
	private boolean isRevert;
	// The tick of the running count, posted again when the view is attached again.
	private Runnable mTickRunnable;

	public GetVerificationButton(Context context) {
		this(context, null);
	}

	public GetVerificationButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public GetVerificationButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void initView() {
		setTypeface(UIUtils.typeface);
		// The starting text color depends on whether Global.user is set and available.
		if (Global.user != null && Global.user.isUserAvailable()) {
			setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_theme));
		} else {
			setTextColor(SkinResourcesUtils.getColor(R.color.ls_obtain_verification_code));
		}

		setGravity(Gravity.CENTER);
		setText(SkinResourcesUtils.getString(R.string.description_hqyzm));

	}

	public void startCountDown(int initCount,Callback callback) {
		startCountDown(initCount);
		// The start call does not run a tick yet, so this tests the state from before the call:
		// the callback runs only if the button was not already counting.
		if (!isBlock) {
			callback.click();
		}
	}

	public void startCountDown(int initCount) {
		if (isBlock) {
			return;
		}
		isRevert = false;
		count = initCount;
		mTickRunnable = countDownRunnable;
		// The first tick runs at once and decrements first, so an initCount of 60 shows 59s. An
		// initCount of 0 or less leaves the text and state untouched.
		mHandler.post(countDownRunnable);
	}

	public void startSmsCountDown(int initCount) {
		if (isBlock) {
			return;
		}
		isRevert = false;
		count = initCount;
		mTickRunnable = smsCountDownRunnable;
		mHandler.post(smsCountDownRunnable);
	}

	public void revert() {
		isRevert = true;
		isBlock = false;
		// The next tick sees isRevert and stops reposting; resetState restores the text and
		// clickability after one second.
		mHandler.postDelayed(revertDownRunnable, 1000);
	}

	public void countDown() {
		count--;
		// count still drops on a reverted tick, so a later attach finds a changed count.
		if (isRevert) return;
		if (count > 0) {
			setText(SkinResourcesUtils.getString(R.string.description_cxfs) + "(" + count + "s)");
			setClickable(false);
			isBlock = true;
			// Each tick schedules the next, so the chain ends only at zero, on revert or when
			// detached.
			mHandler.postDelayed(countDownRunnable, 1000);
		} else if (count == 0) {
			isBlock = false;
			setClickable(true);
			setText(SkinResourcesUtils.getString(R.string.description_hqyzm));
			setAlpha(1.0f);
		}
	}

	public void smsCountDown() {
		count--;
		if (isRevert) return;
		if (count > 0) {
			setText(SkinResourcesUtils.getString(R.string.description_cxfs) + "(" + count + "s)");
			setTextColor(SkinResourcesUtils.getColor(R.color.ls_new_color_assist));
			setClickable(false);
			isBlock = true;
			mHandler.postDelayed(smsCountDownRunnable, 1000);
		} else if (count == 0) {
			isBlock = false;
			setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_theme));
			setClickable(true);
			// At zero the SMS mode shows the resend text in the theme color rather than the
			// get-code text.
			setText(SkinResourcesUtils.getString(R.string.description_cxfs));
			setAlpha(1.0f);
		}
	}

	public boolean isBlock() {
		return isBlock;
	}

	public void resetState() {
		isBlock = false;
		setAlpha(1.0f);
		setText(SkinResourcesUtils.getString(R.string.description_hqyzm));
		setClickable(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Goes on with a count that the detach below stopped.
		if (isBlock && !isRevert && count > 0 && mTickRunnable != null) {
			// Removing first keeps a single chain running; the count goes on one second later.
			mHandler.removeCallbacks(mTickRunnable);
			mHandler.postDelayed(mTickRunnable, 1000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A reset pending from revert is dropped here and is not reposted on reattach.
		if (mHandler != null) {
			mHandler.removeCallbacks(countDownRunnable);
			mHandler.removeCallbacks(revertDownRunnable);
			mHandler.removeCallbacks(smsCountDownRunnable);
		}
	}

	private Runnable countDownRunnable = new Runnable() {
		@Override
		public void run() {
			countDown();
		}
	};

	private Runnable revertDownRunnable = new Runnable() {
		@Override
		public void run() {
			resetState();
		}
	};

	private Runnable smsCountDownRunnable = new Runnable() {
		@Override
		public void run() {
			smsCountDown();
		}
	};

	/**
	 * Run by startCountDown(int, Callback) when the button was free.
	 */
	public interface Callback {
		void click();
	}
}
