/*
 * Shows a small popup with one switch that turns the microphone on or off, placed to the left of a
 * given anchor view. Callers go through the static show methods, which keep one shared instance in
 * mMicSwitchPopupWindow and reuse it while the activity and finish listener stay the same. Each
 * user toggle of the switch is reported through iAsyncCallListener.onFinish. A programmatic state
 * change is not reported. Dismissing clears the shared instance only if it still points at the
 * popup that was dismissed.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;

public class MicSwitchPopupWindow extends PopupWindow {
    /**
     * Compared by identity in showSwitchPopupWindow, so passing a new listener object each time
     * always builds a new popup.
     */
    private final iAsyncCallListener iCallListener;
    private View mView;
    /**
     * Also compared by identity, so a different activity never reuses a popup inflated for another
     * one.
     */
    private final BaseActivity mContext;
    /**
     * Shared across calls while shown. It is cleared on dismiss and recreated when the activity or
     * onFinish listener changes; otherwise later calls only update mSilentSwitch and the dismiss listener.
     */
    public static MicSwitchPopupWindow mMicSwitchPopupWindow;
    /**
     * Initial checked state of the switch, read by initView. It must therefore be assigned before
     * initView runs.
     */
    private boolean mSilentSwitch;


    public static void showSwitchO2OPopupWindow(BaseActivity context, boolean silentSwitch, View root, PopupWindow.OnDismissListener onDismissListener, final iAsyncCallListener onFinish) {
        // Delegates to showSwitchPopupWindow and always passes the speaker layout type.
        showSwitchPopupWindow(context, silentSwitch, root, eClassLayoutType.speaker, onDismissListener, onFinish);
    }

    public static void showSwitchPopupWindow(BaseActivity context, boolean silentSwitch, View root, eClassLayoutType classlayoutype, PopupWindow.OnDismissListener onDismissListener, final iAsyncCallListener onFinish) {
        // A popup is reused only when both the activity and the listener are the same objects. In
        // that case only the switch state is refreshed.
        if (mMicSwitchPopupWindow == null || mMicSwitchPopupWindow.mContext != context || mMicSwitchPopupWindow.iCallListener != onFinish)
            mMicSwitchPopupWindow = new MicSwitchPopupWindow(context, silentSwitch, onFinish);
        else
            mMicSwitchPopupWindow.setSilentSwitch(silentSwitch);
        // Captured so the dismiss listener can tell whether the static field still refers to this
        // popup. If a newer popup has replaced it, dismissing the old one must not null out the
        // new one.
        final MicSwitchPopupWindow popup = mMicSwitchPopupWindow;
        // The listener is replaced on every call, so only the most recent caller's
        // onDismissListener is notified.
        mMicSwitchPopupWindow.setOnDismissListener(() -> {
            if (mMicSwitchPopupWindow == popup)
                mMicSwitchPopupWindow = null;
            if (onDismissListener != null)
                onDismissListener.onDismiss();
        });
        int[] location = new int[2];
        root.getLocationInWindow(location);
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, which gives the content's
        // natural size before the popup has been shown.
        mMicSwitchPopupWindow.getView().measure(0, 0);
        int width = mMicSwitchPopupWindow.getView().getMeasuredWidth();
        // This puts the popup's right edge 30 px left of the anchor's left edge and moves it 30 px
        // up. For example, an anchor at (500, 300) with a content width of 200 gives a popup
        // origin of (270, 270).
        location[0] -= (width + 30);
        location[1] -= 30;
        // With LEFT|TOP gravity, the offsets are taken as window coordinates from the top-left,
        // which matches getLocationInWindow.
        mMicSwitchPopupWindow.showAtLocation(root, Gravity.LEFT | Gravity.TOP,location[0],location[1]);
    }

    public void setSilentSwitch(boolean mSilentSwitch) {
        this.mSilentSwitch = mSilentSwitch;
        SwitchButton switchButton = findView(R.id.live_switch_btn_mic);
        // The listener is detached while the state is set, so that this programmatic setChecked
        // does not fire onFinish as if the user had toggled it.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(mSilentSwitch);
        switchButton.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    public MicSwitchPopupWindow(BaseActivity mContext, boolean mSilentSwitch, iAsyncCallListener iCallListener) {
        this.mContext = mContext;
        this.iCallListener = iCallListener;
        this.mSilentSwitch = mSilentSwitch;
        // The fields are assigned before initView because it reads mSilentSwitch and mContext.
        initView();

    }

    private <T extends View> T findView(int resId) {
        return mView.findViewById(resId);
    }

    private void initView() {
        // The layout is inflated with a null parent, so the PopupWindow alone decides the size
        // through the WRAP_CONTENT settings below.
        mView = mContext.getLayoutInflater().inflate(R.layout.live_mic_switch_popup_window,null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it. That dismissal runs the dismiss listener set in showSwitchPopupWindow.
        setFocusable(true);
        setOutsideTouchable(true);

        SwitchButton switchButton = findView(R.id.live_switch_btn_mic);
        switchButton.setChecked(mSilentSwitch);
        switchButton.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Backgrounds and colours come from LiveSkinResourceUtils rather than directly from
        // resources, so the popup follows the active skin.
        findView(R.id.bgLiveTotal).setBackground(LiveSkinResourceUtils.getDrawable(R.drawable.live_chat_window_bg));
        ((TextView)mView.findViewById(R.id.tvLiveTopContent)).setTextColor(LiveSkinResourceUtils.getColor(R.color.live_content_pop_up_window_color));
        ((TextView)mView.findViewById(R.id.tvLiveOpenContent)).setTextColor(LiveSkinResourceUtils.getColor(R.color.live_content_pop_up_window_color));
        ((TextView)mView.findViewById(R.id.tvLiveCloseContent)).setTextColor(LiveSkinResourceUtils.getColor(R.color.live_content_pop_up_window_color));
        ((TextView)mView.findViewById(R.id.tvLiveClose)).setTextColor(LiveSkinResourceUtils.getColor(R.color.live_title_pop_up_window_color));
        ((TextView)mView.findViewById(R.id.live_pop_tv_title)).setTextColor(LiveSkinResourceUtils.getColor(R.color.live_title_pop_up_window_color));
        findView(R.id.liveDivider).setBackgroundColor(LiveSkinResourceUtils.getColor(R.color.live_divider_pop_up_window_color));
        switchButton.setBackDrawable(LiveSkinResourceUtils.getDrawable(R.drawable.ios_back_drawable));
        mView.findViewById(R.id.live_linear_close).setBackground(LiveSkinResourceUtils.getDrawable(R.drawable.bg_gray_top_corner));
        // Closing dismisses the popup, which in turn clears the shared instance through the
        // dismiss listener.
        findView(R.id.live_linear_close).setOnClickListener(v -> dismiss());

    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Forwards the new checked state. This fires only for user toggles, because
            // setSilentSwitch detaches the listener first.
            iCallListener.onFinish(isChecked);
        }
    };

    /**
     * Used by showSwitchPopupWindow to measure the content width before positioning.
     */
    public View getView() {
        return mView;
    }
}
