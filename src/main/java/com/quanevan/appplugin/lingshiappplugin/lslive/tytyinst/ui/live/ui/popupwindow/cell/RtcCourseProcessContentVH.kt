/*
 * Renders a procedure row and reports taps on it. The constructor installs a debounced click
 * listener that passes the holder's current adapter position to the support object's
 * simpleCallback, if one is set. bind then styles the row by the cell's checked flag, shows the
 * tag index, loads the snapshot image or a default drawable, and writes a
 * "position-procedureIndex" label. bind acts only when the binding and the cell are the expected
 * types and does nothing otherwise.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.popupwindow.cell

import android.graphics.Color

import androidx.viewbinding.ViewBinding

import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.databinding.ProcedureLiveRtcItemLayoutBinding
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.ItemCell
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.RecyclerSupport
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.RecyclerVH
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global

class RtcCourseProcessContentVH(private val viewBinding: ViewBinding, support: RecyclerSupport) :RecyclerVH(viewBinding,support ){
    init {
        init(support)
    }
    private fun init(support: RecyclerSupport) {
        // The listener lambda captures latestClick, so each view holder keeps its own last
        // accepted click time.
        var latestClick = 0L
        val skipTime = 1000L
        // Ignore clicks arriving within skipTime ms of the last accepted one
        this.itemView.setOnClickListener {
            System.currentTimeMillis().let {
                // The test is strictly greater. With skipTime 1000, a click exactly 1000 ms after
                // the last accepted one is dropped, and one at 1001 ms passes.
                if (it - latestClick > skipTime) {
                    latestClick = it
                    // adapterPosition is read when the click happens, not captured at bind time,
                    // so it follows the row's current place in the list.
                    support.simpleCallback?.invoke(this.adapterPosition)
                }
            }
        }
    }

    override fun bind(itemCell: ItemCell, payloads: List<Any>) {
        if (viewBinding is ProcedureLiveRtcItemLayoutBinding) {
            if (itemCell is RtcCourseProcessContentCell) {
                itemCell.let {
                 // Both branches set the background and the image border, so a recycled holder
                 // never keeps the previous row's checked styling.
                 if (it.isCheckEd){
                     viewBinding.flRoot.setBackgroundColor(Color.parseColor("#1A1A73FF"))
                      viewBinding.cgImage.setBorderColor(Color.parseColor("#1A73FF"))
                 }else{
                     viewBinding.flRoot.setBackgroundColor(Color.TRANSPARENT)
                     viewBinding.cgImage.setBorderColor(Color.parseColor("#00000000"))
                 }
                    viewBinding.tvNum.text =it.localUseProcedure.tagIndex
                    // A null or empty URL shows the default drawable directly. Otherwise the
                    // loader receives the same drawable as its placeholder.
                    if (it.localUseProcedure.snapshotUrl.isNullOrEmpty()){
                        viewBinding.ivImage.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.ls_book_default))
                    }else {
                        Global.imageLoader.loadImage(it.localUseProcedure.snapshotUrl, viewBinding.ivImage, R.drawable.ls_book_default)
                    }
                    // For example, position 2 and procedureIndex 5 give "2-5".
                    viewBinding.tvTest.text =it.localUseProcedure.position.toString()+"-"+it.localUseProcedure.procedureIndex
                }
            }
        }

    }
}
