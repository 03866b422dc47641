/*
 * Shows a given view as a full-screen dialog at a fixed position and size, and closes it when a
 * touch ends outside that rectangle. The constructor's position and size are applied to the view
 * in onCreate and reused in onTouchEvent for the hit test.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonBaseDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class OpenLessonFunctionDialog extends CommonBaseDialog {
    private View container;
    private int[]mLocation = new int[2];
    private int mWidth;
    private int mHeight;

    public OpenLessonFunctionDialog(BaseActivity baseActivity, View container, int x, int y, int width, int height) {
        super(baseActivity);
        this.container = container;
        mLocation[0] = x;
        mLocation[1] = y;
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDefaultXmlThemeChangeable(true);
        setContentView(container);

        UIUtils.dialogFullScreen(this);

        container.setX(mLocation[0]);
        container.setY(mLocation[1]);

        // The cast requires the container to hold FrameLayout.LayoutParams after setContentView.
        // The stored width and height replace whatever the layout declared.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.width = mWidth;
        params.height = mHeight;
        container.setLayoutParams(params);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        Log.i(this.getClass().getSimpleName(),"--x-->"+x+"--y-->"+y+"--location0-->"+mLocation[0]+"--location1-->"+mLocation[1]+"--width-->"+mWidth+"--mHeight-->"+mHeight);
        boolean isIn = false;
        // Raw screen coordinates are compared with the stored window position using strict bounds.
        // For x 100 and width 227, only x strictly between 100 and 327 counts as inside, so a
        // touch exactly on an edge dismisses.
        if(x > mLocation[0] && y > mLocation[1] && x < mLocation[0]+mWidth && y < mLocation[1]+mHeight){
            isIn = true;
        }
        // Only an ACTION_UP outside the rectangle closes the dialog and consumes the event. Down
        // and move events, and any up inside, fall through to the default handling.
        if(event.getAction() == MotionEvent.ACTION_UP && !isIn){
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
