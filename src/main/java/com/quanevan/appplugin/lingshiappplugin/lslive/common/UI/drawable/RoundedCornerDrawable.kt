/*
 * Fills its bounds with one color as an anti-aliased rounded rectangle. The paint is set up once
 * and reused, and the rectangle is refreshed from the current bounds on each draw, so a resize
 * needs no extra call.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedCornerDrawable(private val mColor: Int, private val cornerRadius: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = mColor
        style = Paint.Style.FILL
    }

    private val rectF = RectF()

    override fun draw(canvas: Canvas) {
        // Copies the integer bounds into the reused float rectangle, so no object is allocated per
        // frame.
        rectF.set(bounds)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        // Rounded corners leave transparent pixels, so the drawable reports itself as translucent.
        return PixelFormat.TRANSLUCENT
    }

}
