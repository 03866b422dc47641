package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;

/**
 * A popup built from getLayoutId() that the user can drag around the screen; shown centred.
 */
public abstract class DraggablePopupWindow extends PopupWindow implements View.OnTouchListener {
    protected BaseActivity mActivity;
    private int mOffsetX;
    private int mOffsetY;
    private float mDownRawX;
    private float mDownRawY;
    private int mDownOffsetX;
    private int mDownOffsetY;

    public DraggablePopupWindow(BaseActivity activity) {
        super(activity);
        mActivity = activity;
        View contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(contentView);
        setTouchInterceptor();
    }

    public abstract int getLayoutId();

    protected abstract void initView(View contentView);

    /** Drags by touches anywhere on the popup; a subclass overrides this to drag by one view only. */
    public void setTouchInterceptor() {
        setTouchInterceptor(this);
    }

    public void showCenter() {
        mOffsetX = 0;
        mOffsetY = 0;
        showAtLocation(mActivity.getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownOffsetX = mOffsetX;
                mDownOffsetY = mOffsetY;
                break;
            case MotionEvent.ACTION_MOVE:
                mOffsetX = mDownOffsetX + (int) (event.getRawX() - mDownRawX);
                mOffsetY = mDownOffsetY + (int) (event.getRawY() - mDownRawY);
                update(mOffsetX, mOffsetY, -1, -1);
                break;
        }
        return false;
    }
}
