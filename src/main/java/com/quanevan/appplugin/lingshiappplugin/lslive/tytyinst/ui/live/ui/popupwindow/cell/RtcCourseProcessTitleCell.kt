/*
 * Describes a section-title row in the procedure list. It points at the title layout and builds
 * its view holder from an inflated title binding.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.popupwindow.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.databinding.ProcedureTitleLayoutBinding
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.ItemCell
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.RecyclerSupport
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.LocalUseProcedure

class RtcCourseProcessTitleCell(val localUseProcedure: LocalUseProcedure ) : ItemCell {
    override fun layoutResId(): Int {
        return R.layout.procedure_title_layout
    }
    /**
     * The id is the procedure's itemType as text, so any two title cells with the same itemType
     * share an id. The content string uses the full procedure string.
     */
    override fun itemId(): String {
        return  localUseProcedure.itemType.toString()
    }
    override fun itemContent(): String {
        return  localUseProcedure.toString()
    }
    override fun onCreateViewHolder(parent: ViewGroup, support: RecyclerSupport) =
        RtcCourseProcessTitleVH(ProcedureTitleLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),support)


}
