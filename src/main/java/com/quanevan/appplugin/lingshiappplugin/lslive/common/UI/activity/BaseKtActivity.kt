/*
 * Gives activities a typed ViewBinding that becomes the content view in onCreate, plus a one-time
 * viewDrawn hook fired once the main message queue first goes idle after the first onResume.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity

import android.os.Bundle
import android.os.Looper
import androidx.viewbinding.ViewBinding

abstract class BaseKtActivity<T: ViewBinding>: BaseActivity() {
    private lateinit var _binding: T
    /**
     * Reading binding before onCreate assigns it throws, because the backing field is lateinit.
     */
    protected val binding: T get() = _binding
    val tag = activity.activityName

    private var beforeDrawView = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = getViewBinding()

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        if (beforeDrawView) {
            beforeDrawView = false

            //等消息队列空闲、view 绘制完成后再回调
            Looper.myQueue().addIdleHandler {
                viewDrawn()
                // Returning false removes the idle handler after one run.
                false
            }
        }

    }

    /**
     * 在OnCreate里去 inflate 并返回对应的 ViewBinding
     */
    protected abstract fun getViewBinding(): T

    /**
     * 在 view 全部绘制完成之后调用
     */
    open fun viewDrawn() {}
}
