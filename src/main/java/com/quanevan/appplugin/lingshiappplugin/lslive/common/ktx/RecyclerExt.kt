/*
 * Builds a RecyclerSupport, lets the caller configure it through the receiver lambda, and wraps it
 * in a StableAdapter.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.ktx

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.RecyclerSupport
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.StableAdapter

fun createStableAdapter(support: RecyclerSupport.() -> Unit): StableAdapter {
    return StableAdapter(RecyclerSupport().apply(support))
}
