/*
 * An adapter base that builds each row from the ViewBinding class returned by getVB(). It calls
 * that class's static inflate(LayoutInflater, ViewGroup, Boolean) through reflection and passes
 * the root to AutoUtils.auto. The layout id 0 given to the base adapter goes unused, because
 * createBaseViewHolder ignores layoutResId.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils

@Deprecated("混淆问题，导致无法获取inflate")
abstract class DefaultVBAdapter<DATA, VB : ViewBinding> :
    BaseQuickAdapter<DATA, DefaultVBViewHolder<VB>>(0) {
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): DefaultVBViewHolder<VB> {
        return createViewHolder(parent)
    }

    protected open fun createViewHolder(parent: ViewGroup): DefaultVBViewHolder<VB> {
        // getMethod throws NoSuchMethodException unless the class has a public inflate with
        // exactly this signature. The null receiver means a static call.
        val vb =
            getVB().getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(
                    null, LayoutInflater.from(parent.context), parent, false
                ) as VB
        AutoUtils.auto(vb.root)
        return DefaultVBViewHolder(vb)
    }

    open override fun convert(
        helper: DefaultVBViewHolder<VB>, item: DATA
    ) {
        // Routes binding to the subclass's three-argument convert, so rows can use the typed
        // binding directly.
        convert(helper, helper.vb, item)
    }

    abstract fun convert(helper: DefaultVBViewHolder<VB>, binding: VB, item: DATA)
    abstract fun getVB(): Class<VB>
}
