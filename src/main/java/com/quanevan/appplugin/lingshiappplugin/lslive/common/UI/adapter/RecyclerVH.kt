/*
 * Base view holder keeping the row's view binding and shared callbacks; subclasses override bind
 * to fill views.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class RecyclerVH(val vb: ViewBinding, val support: RecyclerSupport) :
    RecyclerView.ViewHolder(vb.root) {
    open fun bind(itemCell: ItemCell, payloads: List<Any> = listOf()) {

    }
}
