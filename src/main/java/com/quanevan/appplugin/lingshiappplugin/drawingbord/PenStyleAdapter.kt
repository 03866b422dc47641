/*
 * Binds pen-style rows: each PenStyleInfo supplies label text and image, and the row whose layout
 * position equals selectPos gets the select background while the others get the plain one. The
 * constructor used sets eTag, which decides whether image visibility depends on position. Callers
 * move the highlight through setSelect, which rebinds every row.
 */
package com.quanevan.appplugin.lingshiappplugin.drawingbord

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen.PenManager
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.PenStyleInfo

class PenStyleAdapter : BaseQuickAdapter<PenStyleInfo, BaseViewHolder> {
    /**
     * Compared against layout positions; starting at 0 highlights the first row before any
     * selection is made.
     */
    var selectPos: Int = 0
    var eTag = PenManager.eStyleUsageTag.board

    /**
     * The default layout pairs with the zhihui tag, while a caller-supplied layout pairs with
     * board.
     */
    constructor() : super(R.layout.item_pen_style) {
        eTag = PenManager.eStyleUsageTag.zhihui
    }

    constructor(layoutResId: Int) : super(layoutResId) {
        eTag = PenManager.eStyleUsageTag.board
    }

    override fun convert(helper: BaseViewHolder?, item: PenStyleInfo?) {
        if (item == null || helper == null) return
        if (eTag == PenManager.eStyleUsageTag.board) {
            helper.setText(R.id.pen_tv, item.penName)
            // Only board mode toggles pen_img, based on whether this row sits at layout position
            // 0.
            helper.setGone(R.id.pen_img, helper.layoutPosition != 0)
            if (selectPos == helper.layoutPosition) {
                helper.setBackgroundRes(R.id.pen_container0, R.drawable.bg_board_pen_style_select)
            } else {
                helper.setBackgroundRes(R.id.pen_container0, R.drawable.bg_board_pen_style_no)
            }

            helper.setImageResource(R.id.pen_img, item.normalBg)
        } else {
            helper.setText(R.id.pen_tv, item.penName)
            if (selectPos == helper.layoutPosition) {
                helper.setBackgroundRes(R.id.pen_container0, R.drawable.bg_board_pen_style_select)
            } else {
                helper.setBackgroundRes(R.id.pen_container0, R.drawable.bg_board_pen_style_no)
            }
            helper.setImageResource(R.id.pen_img, item.normalBg)
        }

    }

    fun setSelect(pos: Int) {
        selectPos = pos
        notifyDataSetChanged()
    }
}
