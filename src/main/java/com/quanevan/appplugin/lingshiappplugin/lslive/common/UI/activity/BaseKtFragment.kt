/*
 * Fragment counterpart of the activity base: the subclass inflates a ViewBinding in onCreateView,
 * and viewDrawn runs once per fragment instance when the queue idles after the first onResume.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseKtFragment<T: ViewBinding> : Fragment() {
    private var _binding: T? = null
    /**
     * The !! makes binding throw before onCreateView and after onDestroy clears it.
     */
    protected val binding get() = _binding!!

    private var beforeDrawView = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (beforeDrawView) {
            // The flag lives on the instance, so a recreated view does not trigger viewDrawn
            // again.
            beforeDrawView = false

            //等消息队列空闲、view 绘制完成后再回调
            Looper.myQueue().addIdleHandler {
                viewDrawn()
                false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * 在onCreateView里去 inflate 并返回对应的 ViewBinding
     */
    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * 在 view 全部绘制完成之后调用
     */
    open fun viewDrawn() {}
}
