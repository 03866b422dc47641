package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.databinding.LayoutPopupLiveBannerSettingBinding;

/**
 * Popup for the carousel period of the one-to-many platform: four choices, the current one
 * selected; picking one reports it and closes.
 */
public class LiveBannerSetting extends PopupWindow {
    private static final int[] PERIODS = {10, 15, 30, 60};
    private OnBannerSeettingListener mListener;

    public LiveBannerSetting(Activity activity, int currentPeriod) {
        super(activity);
        LayoutPopupLiveBannerSettingBinding binding = LayoutPopupLiveBannerSettingBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        TextView[] buttons = {binding.btnCheck1, binding.btnCheck2, binding.btnCheck3, binding.btnCheck4};
        for (int i = 0; i < buttons.length; i++) {
            final int period = PERIODS[i];
            buttons[i].setText(period + "s");
            buttons[i].setSelected(period == currentPeriod);
            buttons[i].setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.completeCallback(period);
                }
                dismiss();
            });
        }
    }

    public void setOnBannerSeettingListener(OnBannerSeettingListener listener) {
        mListener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnBannerSeettingListener {
        void completeCallback(int time);
    }
}
