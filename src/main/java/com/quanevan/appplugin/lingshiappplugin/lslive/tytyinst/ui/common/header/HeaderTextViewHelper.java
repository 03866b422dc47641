/*
 * Draws a rounded-rectangle frame onto a canvas supplied by the caller. It first fills the
 * rectangle in one skin colour, then strokes a rounded border over it in a second colour. The
 * colours, corner radius and stroke width are read once in the constructor from skin resources and
 * the global scale, so onDraw reuses those values on every call. onDraw sets the text paint's size
 * and alignment but does not draw any text.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class HeaderTextViewHelper {

    private Context         mContext;

    private Paint           mPaint;
    private TextPaint       mTextPaint;

    private int             mRadius;
    private int             mPaintWidth;

    private int             mTopColor;
    private int             mBottomColor;

    public HeaderTextViewHelper(Context context) {
        this.mContext = context;
        init();
    }


    private void init() {
        mTopColor = SkinResourcesUtils.getColor(R.color.list_header_view_bg);
        mBottomColor = SkinResourcesUtils.getColor(R.color.button_bottom_unselect_bgColor);

        // Both values are passed through the global scale's scaleY, so the radius and the stroke
        // width follow the vertical screen scale rather than staying a fixed pixel count.
        mRadius = Global.var.scale.size().scaleY(10);
        mPaintWidth = Global.var.scale.size().scaleY(5);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(mPaintWidth);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStrokeWidth(mPaintWidth);
        mTextPaint.setTypeface(UIUtils.getTypeface(mContext));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(SkinResourcesUtils.getColor(R.color.ls_color_gray));
    }

    public void onDraw(Canvas canvas, String text, int w, int h, float textSize) {

        // The fill is drawn first so that the border stroke drawn next paints over its edge.
        mPaint.setColor(mBottomColor);
        mPaint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(0, 0, w,  h);
        canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);

        mPaint.setColor(mTopColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, so the rectangle is inset by half the stroke width.
        // With a width of 5, integer division gives an inset of 2, and the border stays within the
        // w by h area.
        RectF rectFs = new RectF(mPaintWidth / 2, mPaintWidth / 2,  w - mPaintWidth / 2, h - mPaintWidth / 2);
        canvas.drawRoundRect(rectFs, mRadius, mRadius, mPaint);

        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.getFontMetrics();
    }
}
