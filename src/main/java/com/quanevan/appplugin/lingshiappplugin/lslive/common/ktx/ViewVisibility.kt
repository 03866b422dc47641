package com.quanevan.appplugin.lingshiappplugin.lslive.common.ktx

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
