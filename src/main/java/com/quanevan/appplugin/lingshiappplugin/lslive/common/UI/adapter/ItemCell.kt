/*
 * Describes one list row: its layout, identity and content for diffing, plus view-holder creation.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter

import android.view.ViewGroup

interface ItemCell {
    fun layoutResId(): Int
    fun itemContent(): String
    fun itemId(): String
    fun onCreateViewHolder(parent: ViewGroup, support: RecyclerSupport): RecyclerVH
}
