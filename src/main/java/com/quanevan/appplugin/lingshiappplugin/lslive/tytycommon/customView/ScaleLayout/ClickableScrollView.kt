/*
 * A scroll view that also turns taps into clicks. Each touch event goes first to a gesture
 * detector, which calls performClick on a single tap only if its onScroll has not fired since the
 * last ACTION_UP or ACTION_CANCEL. The event then goes to the parent scroll handling. The
 * isScrolling flag is shared between the detector callbacks and onTouchEvent. The pressed state is
 * copied onto the first child, and an unmeasured first child is measured before the normal pass.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoScrollView

class ClickableScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AutoScrollView(context, attrs, defStyleAttr) {
    private var isScrolling = false
    private val gestureDetector: GestureDetector

    init {
        // 设置可点击属性
        isClickable = true
        isFocusable = true // 确保可以获得焦点

        // 初始化手势检测器
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap that ends a drag is not a click, because onScroll has already set the flag
                // during the same gesture.
                if (!isScrolling) {
                    // 触发点击操作
                    performClick()

                    return true
                }
                return false
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Set on any scroll movement and left true until onTouchEvent sees the finger lift
                // or the gesture cancel.
                isScrolling = true
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The detector must see the event before the reset below. onSingleTapUp fires on
        // ACTION_UP, so the flag must still hold this gesture's scroll state when it runs.
        gestureDetector.onTouchEvent(ev)
        // 手指抬起或取消时重置滚动标记
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            isScrolling = false
        }
        // An IllegalArgumentException from the parent handling is caught, and the event is
        // reported as not handled.
        try {
            return super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount > 0) {
            val child = getChildAt(0)
            // The child is pre-measured only while its measured height is 0. Its width is this
            // view's measuredWidth from the last pass.
            if (child.measuredHeight == 0) {
                // 为子视图提供足够的高度空间进行测量
                val childHeight = if (MeasureSpec.getSize(heightMeasureSpec) > suggestedMinimumHeight) {
                    MeasureSpec.getSize(heightMeasureSpec)
                } else {
                    suggestedMinimumHeight
                }
                child.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                )
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        // 将 ScrollView 的按压状态传递给子视图
        if (childCount > 0) {
            // Only the first child receives the pressed state.
            getChildAt(0).isPressed = pressed
        }
    }
}
