/*
 * Shows selectable color swatches from color strings, each parsed with Color.parseColor and drawn
 * on a RoundImageView with a stroke. Selection is tracked by color value rather than position, so
 * setSelectInt marks every row whose parsed color equals it and rebinds the whole list.
 */
package com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen.PenManager

class BoardColorAdapter : BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds a full ARGB int: "#FF0000" parses to 0xFFFF0000, so a value without the alpha bits
     * never matches it.
     */
    var selectColor: Int = 0

    var eTag = PenManager.eStyleUsageTag.board

    constructor() : super(R.layout.item_board_select_color)

    constructor(layoutResId: Int) : super(layoutResId) {
        eTag = PenManager.eStyleUsageTag.zhihui
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (item == null || helper == null) return

        // Color.parseColor throws IllegalArgumentException on an unrecognized string, so each item
        // must be a valid color such as "#RRGGBB".
        val color = Color.parseColor(item)
        if (eTag == PenManager.eStyleUsageTag.board) {
            helper.getView<RoundImageView>(R.id.img_bg).setBackgroundAndStokeColor(color, R.color.black, 1)

            if (selectColor == color) {
                helper.setGone(R.id.img_bg_select, true)
            } else {
                helper.setGone(R.id.img_bg_select, false)
            }
        } else {
            helper.getView<RoundImageView>(R.id.img_bg).setBackgroundAndStokeColor(color, R.color.black, 1)

            if (selectColor == color) {
                helper.setGone(R.id.img_bg_select, true)
            } else {
                helper.setGone(R.id.img_bg_select, false)
            }
        }
    }

    fun setSelectInt(selectColor: Int) {
        this.selectColor = selectColor
        notifyDataSetChanged()
    }
}
