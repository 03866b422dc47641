/*
 * Inflates any generated binding by reflection, and runs a block only when a binding, and
 * optionally an item cell, match the reified types.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.ktx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.ItemCell

inline fun <reified T : ViewBinding> createKtxViewHolder(parent: ViewGroup): T {
    // Calls the binding's static inflate with attachToParent false, so the parent only supplies
    // layout params.
    return T::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, LayoutInflater.from(parent.context), parent, false) as T
}

inline fun <reified T : ViewBinding> isViewBinding(vb: ViewBinding, action: T.() -> Unit) {
    if (vb is T) vb.action()
}

inline fun <reified T : ViewBinding, reified W : ItemCell> isBindingAndCell(vb: ViewBinding, itemCell: ItemCell, action: T.(W) -> Unit) {
    if (vb is T && itemCell is W) vb.action(itemCell)
}
