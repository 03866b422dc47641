/*
 * Holds optional callbacks that view holders can invoke, each set either by assigning the property
 * or through its matching method.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter

import android.view.View
import android.widget.ImageView

open class RecyclerSupport {
    /**
     * Every slot starts null and stays null until set, so invokers need a safe call such as
     * simpleCallback?.invoke(position).
     */
    var simpleCallback: ((Int) -> Unit)? = null
    var simpleStrCallback: ((String) -> Unit)? = null
    var clickCallback: ((Int, Int) -> Unit)? = null
    var clickImageView: ((ImageView, Int, Int) -> Unit)? = null
    var clickViewCallback: ((View, Int) -> Unit)? = null
    var retry: (() -> Unit)? = null

    fun onClickViewCallback(block: (View, Int) -> Unit) {
        clickViewCallback = block
    }

    fun onSimpleCallback(block: (Int) -> Unit) {
        simpleCallback = block
    }

    fun onSimpleStrCallback(block: (String) -> Unit) {
        simpleStrCallback = block
    }

    fun onClickCallback(block: (Int, Int) -> Unit) {
        clickCallback = block
    }

    /**
     * Unlike the other setters this one has no "on" prefix and shares the property's name, so it
     * is told apart only by being called with a lambda argument.
     */
    fun clickImageView(block: (ImageView, Int, Int) -> Unit) {
        clickImageView = block
    }

    fun onRetry(block: () -> Unit) {
        retry = block
    }
}
