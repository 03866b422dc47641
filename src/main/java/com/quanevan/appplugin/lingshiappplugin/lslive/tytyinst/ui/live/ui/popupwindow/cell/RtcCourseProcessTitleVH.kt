/*
 * Binds a section-title row. When the binding and cell have the expected types, it shows the
 * procedure's stepTitle and indents it; otherwise bind does nothing. Unlike the content holder, it
 * sets no click listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.popupwindow.cell

import androidx.viewbinding.ViewBinding

import com.quanevan.appplugin.lingshiappplugin.databinding.ProcedureTitleLayoutBinding
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.ItemCell
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.RecyclerSupport
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.RecyclerVH
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global

class RtcCourseProcessTitleVH(private val viewBinding: ViewBinding, support: RecyclerSupport) :RecyclerVH(viewBinding,support ){

    override fun bind(itemCell: ItemCell, payloads: List<Any>) {
        if (viewBinding is ProcedureTitleLayoutBinding) {
            if (itemCell is RtcCourseProcessTitleCell) {
                itemCell.let {
                    // A null stepTitle becomes an empty string, so a recycled view never keeps an
                    // old title.
                    viewBinding.tvTitle.text = it.localUseProcedure.stepTitle ?: ""
                    // Sets only the left padding, to the scaled value of 9; top, right and bottom
                    // are reset to 0 on every bind.
                    viewBinding.tvTitle.setPadding(Global.`var`.scale.padding().scaleX(9),0,0,0)
                }
            }
        }

    }


}
