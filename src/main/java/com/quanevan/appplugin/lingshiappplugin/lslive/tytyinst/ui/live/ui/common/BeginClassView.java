/*
 * Builds a start-class panel from a layout resource and routes taps on both its image and its
 * button to one iBeginClassListener. The Style passed at construction decides whether the panel's
 * container gets a transparent background and white description text. destroy detaches the panel's
 * view from whatever parent holds it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class BeginClassView extends UIResSubview {

    public enum Style {
        white, transparent
    }

    public View mBeginClassBtn;
    public ImageView mBeginClassImg;
    public TextView mBeginClassDescTv;

    private View mBeginRoomContainer;

    private iBeginClassListener mListener;

    private Style mStyle = Style.white;


    public BeginClassView(BaseActivity activity) {
        super(activity, R.layout.live_create_room_layout);
    }

    public BeginClassView(BaseActivity activity, Style style) {
        super(activity, R.layout.live_create_room_layout);
        this.mStyle = style;
    }

    public void setOnClickListener(iBeginClassListener listener) {
        mListener = listener;
    }

    @Override
    protected void initView() {
        // An empty listener still makes the root view clickable, so taps on blank parts of the
        // panel are consumed here and do not fall through to views underneath.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mBeginClassImg = findView(R.id.lite_rtc_begin_img);
        mBeginClassBtn = findView(R.id.lite_rtc_begin_btn);
        mBeginClassDescTv = findView(R.id.time_count_down_tv);
        mBeginRoomContainer = findView(R.id.lite_rtc_create_room_container);

        // One shared listener reads mListener at tap time, so a listener set after initView still
        // takes effect. With no listener set, taps on the image or button do nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onBeginClassClick();
                }
            }
        };

        // Only the transparent style changes colours; the white style keeps whatever the layout
        // resource defines.
        if (mStyle == Style.transparent) {
            mBeginRoomContainer.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            SkinResourcesUtils.setTextColor(mBeginClassDescTv, R.color.white);
        }

        mBeginClassImg.setOnClickListener(listener);
        mBeginClassBtn.setOnClickListener(listener);
    }


    /**
     * Detaches the panel without any other teardown. It does nothing when there is no view or no
     * parent, so a second call after removal is harmless because the parent is then null.
     */
    public void destroy() {
        if (getView() != null) {
            ViewGroup parent = (ViewGroup) getView().getParent();
            if (parent != null) {
                parent.removeView(getView());
            }
        }
    }

    public interface iBeginClassListener {
        void onBeginClassClick();
    }

}
