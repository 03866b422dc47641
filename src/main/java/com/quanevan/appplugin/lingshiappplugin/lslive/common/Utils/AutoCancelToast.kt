/*
 * A toast that cancels itself 4000 ms after being shown, or on ON_DESTROY when its context is a
 * LifecycleOwner. Every cancel also clears the view and then runs the optional callback.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils

import android.content.Context
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AutoCancelToast(private val context: Context) : Toast(context), LifecycleEventObserver {
    private var cancelCallback: (() -> Unit)? = null

    init {
        if (context is LifecycleOwner) context.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            cancel()
            // Stops observing after destroy, so the lifecycle keeps no reference to this toast.
            if (context is LifecycleOwner) context.lifecycle.removeObserver(this)
        }
    }

    override fun cancel() {
        super.cancel()
        try {
            setView(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cancelCallback?.invoke()
    }

    override fun show() {
        super.show()
        // The delayed cancel is posted to the context's main looper, so it runs on the UI thread.
        Handler(context.mainLooper).postDelayed({ cancel() }, 4000L)
    }

    fun setOnCancelCallback(callback: (() -> Unit)) {
        cancelCallback = callback
    }
}
