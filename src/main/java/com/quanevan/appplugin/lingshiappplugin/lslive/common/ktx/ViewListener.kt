package com.quanevan.appplugin.lingshiappplugin.lslive.common.ktx

import android.view.View

/**
 * Ignores clicks that arrive within skipTime ms of the last accepted click.
 */
fun View.debounceClick(skipTime: Long = 1000L, click: (View) -> Unit = {}) {
    // Each call keeps its own timestamp, and starting at 0 lets the first click through.
    var latestClick = 0L
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - latestClick > skipTime) {
            latestClick = currentTime
            click(it)
        }
    }
}
