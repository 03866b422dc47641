/*
 * Renders board background swatches from color arrays, drawing each as a fresh rounded
 * GradientDrawable and marking the one row whose layout position equals selectPos.
 */
package com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils

class BoardBgAdapter : BaseQuickAdapter<IntArray, BaseViewHolder>(R.layout.item_board_bg) {

    /**
     * -1 matches no layout position, so no swatch is marked until setSelect runs.
     */
    var selectPos: Int = -1
    override fun convert(helper: BaseViewHolder?, item: IntArray?) {
        if (item == null || helper == null) return
        // A new drawable per bind keeps recycled rows from sharing one mutable drawable.
        val mGradient = GradientDrawable()
        mGradient.gradientType = GradientDrawable.LINEAR_GRADIENT

        // One entry gives a flat fill; any other length, e.g. [red, blue], becomes a top-to-bottom
        // gradient from red to blue.
        if (item.size == 1) {
            mGradient.setColor(item[0])
        } else {
            mGradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            mGradient.colors = item
        }

        mGradient.cornerRadius = AutoUtils.getSizePercentWidthPx(2).toFloat()
        helper.getView<ImageView>(R.id.img_bg).setImageDrawable(mGradient)
        if (selectPos == helper.layoutPosition) {
            helper.setGone(R.id.img_bg_select, true)
        } else {
            helper.setGone(R.id.img_bg_select, false)
        }
    }

    fun setSelect(pos: Int) {
        selectPos = pos
        notifyDataSetChanged()
    }
}
