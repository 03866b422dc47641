package com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils

/**
 * 背景图片或贴纸的网格, 按地址记住选中项。作为背景时第一项为空地址, 显示为选择本地图片
 */
class BoardBgPictureAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_board_bg_picture) {

    /**
     * 选中项的地址, "" 表示没有选中
     */
    var selectUrl: String = ""

    private var isBg: Boolean = true

    fun setBg(bg: Boolean) {
        isBg = bg
        notifyDataSetChanged()
    }

    /**
     * 贴纸与背景图片的网络地址 (代码里写定的资源站) 在这里到不了, 不去请求: 只留本地图片和选择本地图片的空项
     */
    override fun setNewData(data: MutableList<String>?) {
        super.setNewData(data?.filter { FileUtils.isLocal(it) }?.toMutableList())
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (item == null || helper == null) return
        val imageView = helper.getView<ImageView>(R.id.iv_bg)
        if (isBg && item.isEmpty()) {
            imageView.setImageResource(android.R.drawable.ic_menu_gallery)
        } else {
            Glide.with(imageView.context).load(item).into(imageView)
        }
        helper.setGone(R.id.img_bg_select, item.isNotEmpty() && item == selectUrl)
    }

    fun setSelect(url: String?) {
        selectUrl = url ?: ""
        notifyDataSetChanged()
    }
}
