/*
 * Holds the binding in vb and gives its root view to BaseViewHolder.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseViewHolder

class DefaultVBViewHolder<VB: ViewBinding>(val vb: VB) : BaseViewHolder(vb.root) {
}
