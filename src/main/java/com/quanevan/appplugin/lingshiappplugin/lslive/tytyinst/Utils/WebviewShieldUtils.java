/*
 * Keeps the point tapped in a WebView visible when the soft keyboard opens, by shifting the view
 * upward. A touch on the WebView records the tap's raw Y and picks ADJUST_PAN if the tap lies in
 * the assumed keyboard area, or ADJUST_NOTHING otherwise. A global layout listener then compares
 * the visible window height with the previous one and sets the translation. Create with
 * assistActivity, then call initListener, and call release last, since release clears the activity
 * that removeListener and the touch handler use.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class WebviewShieldUtils implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * 屏幕总高度
	 */
	private float mDisplayHeight;

	/**
	 * 键盘高度
	 */
	private float mKeyboardHight;
	/**
	 * 上次点击在屏幕上的纵坐标
	 */
	private float lastClick;

	/**
	 * 上一次Activity的大小
	 */
	private float usableHeightPrevious;

	private View mChildOfContent;
	private View webView;

	private Activity activity;

	private FrameLayout content;

	public static WebviewShieldUtils assistActivity(Activity activity, View webView) {
		return new WebviewShieldUtils(activity, webView);
	}

	private WebviewShieldUtils(Activity activity, View webView) {
		this.activity = activity;
		this.webView = webView;
		this.content = (FrameLayout) activity.findViewById(android.R.id.content);
		this.mChildOfContent = this.content.getChildAt(0);
		mDisplayHeight = mChildOfContent.getRootView().getHeight();
		// A stored height of 0 means none has been measured yet, so half the display height is
		// used; e.g. a 2000 px root gives 1000.
		if (Global.setting.KeyboardHight == 0F) {
			mKeyboardHight = mDisplayHeight / 2;//第一次键盘高度默认取1/2
		} else {
			mKeyboardHight = Global.setting.KeyboardHight;
		}
	}

	public void initListener() {
		this.mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case (android.view.MotionEvent.ACTION_DOWN):
						Global.var.messageHandler.sendMessage(88, null);
						lastClick = event.getRawY();
						// Taps at or below the top of the keyboard area pan the window; with
						// display 2000 and keyboard 1000, a tap at Y 1500 pans and one at 800 does
						// not.
						if(lastClick>=mDisplayHeight-mKeyboardHight){
							activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
						}else{
							activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
						}
						break;
				}
				// Returning false leaves the event to the WebView's own handling.
				return false;
			}
		});
	}

	public void release() {
		removeListener();
		activity = null;
	}

	public void removeListener() {
		webView.setTranslationY(0);
		// Resets the translation and input mode so the page is left unshifted; activity must still
		// be set.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		webView.setOnTouchListener(null);
		this.mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	/*
	 * 回调方法，当视图树的状态被改变时会调动，也就是软件盘的弹出隐藏
	 */
	@Override
	public void onGlobalLayout() {
		possiblyResizeChildOfContent();
	}

	private void possiblyResizeChildOfContent() {
		float usableHeightNow = computeUsableHeight();
		Logger.d("usableHeightNow:" + usableHeightNow + "usableHeightPrevious：" + usableHeightPrevious);
		// Acts only when the visible height changed, i.e. once per keyboard show or hide rather
		// than on every layout pass.
		if (usableHeightNow != usableHeightPrevious){// 键盘弹出或隐藏了
			float heightDifference = mDisplayHeight - usableHeightNow;
			Logger.d("heightDifference:" + heightDifference + "mDisplayHeight：" + mDisplayHeight+"____lastClick:"+lastClick);
			// A loss of more than a quarter of the display counts as the keyboard being open;
			// smaller changes reset the shift.
			if (heightDifference > (mDisplayHeight / 4) ) {//键盘必须弹出
				// The first measured keyboard height replaces the half-display default and is
				// saved, so later instances start from it.
				if(mKeyboardHight==mDisplayHeight/2&&Global.setting.KeyboardHight==0F){//第一次高度取值
					mKeyboardHight=heightDifference;
					Global.setting.KeyboardHight=heightDifference;
					Global.setting.save();
				}
				if(lastClick>=mDisplayHeight-mKeyboardHight){//键盘必须弹出,并且点击高度必须在键盘区域内
					// Moves the WebView up so the tap lands near mid-screen: with display 2000,
					// visible 1200 and a tap at 1500, the keyboard height becomes 800 and the
					// translation is -(1500 - 600) = -900.
					webView.setTranslationY(-(lastClick-usableHeightNow/2));
				}else{
					webView.setTranslationY(0);
				}
			} else {//重置
				webView.setTranslationY(0);
			}
			usableHeightPrevious = usableHeightNow;
		}
	}

	/*
	 * 获得activity的可见部分
	 */
	private float computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		// The visible frame shrinks by the part the keyboard covers, which is what the caller
		// compares against the display height.
		float localHeight = r.bottom - r.top;
		Logger.d(this.activity.getWindowManager().getDefaultDisplay().getHeight() + "computeUsableHeight-->" + (r.bottom - r.top));
		Logger.d("r.bottom-->" + r.bottom + "r.top-->" + r.top + "r.right-->" + r.right + "r.left-->" + r.left);
		return localHeight;
	}
}
