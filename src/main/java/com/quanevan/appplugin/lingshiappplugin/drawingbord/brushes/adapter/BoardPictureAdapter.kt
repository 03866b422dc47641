package com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quanevan.appplugin.lingshiappplugin.R

/**
 * 几何图形的图标网格
 */
class BoardPictureAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_board_polygon_picture) {

    /**
     * -1 表示没有选中
     */
    var selectPos: Int = -1

    override fun convert(helper: BaseViewHolder?, item: Int?) {
        if (item == null || helper == null) return
        helper.setImageResource(R.id.iv_icon, item)
        helper.setGone(R.id.img_bg_select, selectPos == helper.layoutPosition)
    }

    fun setSelect(pos: Int) {
        selectPos = pos
        notifyDataSetChanged()
    }

    fun reset() {
        setSelect(-1)
    }
}
