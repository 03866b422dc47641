/*
 * Describes one selectable procedure row for a recycler list. It names the row layout, builds
 * identity and content strings from the procedure and its checked flag, and creates the matching
 * view holder from an inflated binding.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.popupwindow.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.databinding.ProcedureLiveRtcItemLayoutBinding
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.ItemCell
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.RecyclerSupport
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.LocalUseProcedure

class RtcCourseProcessContentCell(val localUseProcedure: LocalUseProcedure,val isCheckEd:Boolean) :ItemCell{
    override fun layoutResId(): Int {
        return R.layout.procedure_live_rtc_item_layout
    }
    /**
     * The id uses only the procedure's string form, so the same procedure has one id whether
     * checked or not. itemContent differs only by the trailing "true" or "false".
     */
    override fun itemId(): String {
        return localUseProcedure.toString()
    }

    override fun itemContent(): String {
        return  localUseProcedure.toString()+isCheckEd
    }

    /**
     * Inflates with attachToRoot false, so the view is not added to the parent here.
     */
    override fun onCreateViewHolder(parent: ViewGroup,  support: RecyclerSupport) =
         RtcCourseProcessContentVH(ProcedureLiveRtcItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),support)

}
