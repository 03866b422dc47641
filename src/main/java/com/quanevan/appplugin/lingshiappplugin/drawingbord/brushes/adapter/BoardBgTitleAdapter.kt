package com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quanevan.appplugin.lingshiappplugin.R

/**
 * 面板顶部的分类标题, 选中的标题下显示横线
 */
class BoardBgTitleAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_board_bg_title) {

    /**
     * 默认选中第一个分类
     */
    var selectPos: Int = 0

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (item == null || helper == null) return
        helper.setText(R.id.tv_title, item)
        helper.setGone(R.id.view_bottom_line, selectPos == helper.layoutPosition)
    }

    fun setSelect(pos: Int) {
        selectPos = pos
        notifyDataSetChanged()
    }
}
