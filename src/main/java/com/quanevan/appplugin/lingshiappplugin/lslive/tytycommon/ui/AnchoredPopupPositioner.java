/*
 * Places a PopupWindow next to an anchor view and shows it. run() reads the anchor's position in
 * its window, works out x and y from the stored offsets, gravity and popup height, and passes them
 * to showAtLocation. Every input is fixed when the object is built, but the anchor's position is
 * read only when run() executes.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**在anchorView布局完成后根据其位置计算弹窗x,y并显示*/
class AnchoredPopupPositioner implements Runnable {

    final View anchorView;
    final int xOffset;
    final int yOffset;
    final PopupWindow popupWindow;
    final View contentView;
    final int gravity;
    final int height;

    AnchoredPopupPositioner(View anchorView, int xOffset, int yOffset, PopupWindow popupWindow, View contentView, int gravity, int height) {
        this.anchorView = anchorView;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.popupWindow = popupWindow;
        this.contentView = contentView;
        this.gravity = gravity;
        this.height = height;
    }

    @Override
    public void run() {
        int[] anchorViewInWindow = new int[2];
        anchorView.getLocationInWindow(anchorViewInWindow);
        int x = anchorViewInWindow[0] + xOffset;
        int y = anchorViewInWindow[1] + yOffset;
        //水平居中
        if (xOffset == 0) {
            int w = popupWindow.getWidth() > 0?popupWindow.getWidth():contentView.getMeasuredWidth();
            // A zero xOffset centers the popup on the anchor instead. For example, anchor x 100,
            // anchor width 80 and popup width 120 give 100 + 40 - 60 = 80. When the popup width is
            // not positive, the content's measured width is used.
            x = anchorViewInWindow[0] + anchorView.getWidth()/2 - w/2;
        }
        //弹窗显示在上方
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            // TOP places the popup's bottom edge at the anchor's top: anchor y 400, height 120 and
            // yOffset 10 give 290. BOTTOM starts the popup just below the anchor.
            y = anchorViewInWindow[1] - height + yOffset;
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            y = anchorViewInWindow[1] + anchorView.getHeight() + yOffset;
        }
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }
}
