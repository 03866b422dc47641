/*
 * Places a bubble popup (popLayout) beside a tapped view and places a score popup near the
 * bubble's lower-right corner. show or update posts work onto the tapped view. calculateSize then
 * applies the font size, computes the tapped view's enlarged bounds, and fixes the sizes of the
 * text container, scroll view and popup into fields. An orientation-specific strategy reads those
 * fields to choose left and top. eludeSafeArea may replace either value, updateAndShowPop applies
 * them as margins, and updateAndShowScorePop anchors the score popup to the result. Screen size
 * lives in the companion object, so every instance shares it until updateConfigChange refreshes
 * it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoScrollView
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.ScreenUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global
import kotlin.math.max
import kotlin.math.min

/**
 * Construction looks up the bubble's child views by id at once, so popLayout must already contain
 * all five ids. callBack supplies the regions the bubble should avoid when the view is not
 * enlarged.
 */
class AutoScaleLayoutHelper(
    private val context: Context,
    private val callBack: CallBack,
    private val popLayout: AutoConstraintLayout,
    private val popScoreLayout: AutoConstraintLayout
) {

    /**
     * These values are computed once, when the class is first used, and are shared by every
     * instance.
     */
    companion object {
        // 上下或左右两边缩放大小
        private const val MixScaleSize = 1.15f

        // 缩放时额外增加的尺寸
        private val MakeUpSize_X = Global.`var`.scale.size().scaleX(3, 3) * 1.0f * 2
        private val MakeUpSize_Y = Global.`var`.scale.size().scaleX(3, 3) * 1.0f * 2

        /**
         * Read once and held for all instances. After a rotation these stay stale until
         * updateConfigChange runs.
         */
        private var screenSize = ScreenUtils.getScreenSize(Global.context, false)
        private var screenWidth = screenSize[0]
        private var screenHeight = screenSize[1]

        // 气泡里面所有文字的最大宽度
        private val maxTextAreaWidth = Global.`var`.scale.size().scaleX(544, 460)
        // 气泡里面所有文字的最大高度
        private val maxTextAreaHeight = Global.`var`.scale.size().scaleX(376, 380)

        // 气泡与选中机位的边距
        private val paddingH = Global.`var`.scale.size().scaleX(6, 4)
        private val paddingV = Global.`var`.scale.size().scaleX(6, 4)

        // 宽高增量
        private val borderWidth = Global.`var`.scale.size().scaleX(4, 4)

    }

    /**
     * A null return is replaced by an empty rect in eludeSafeArea, so nothing is avoided for that
     * side.
     */
    interface CallBack {
        fun getLeftBottomSafeArea(): Rect?      // 提句气泡安全区域
        fun getRightTopSafeArea(): Rect?        // 得分气泡安全区域
    }

    /**
     * When false, enlarged bounds are clamped at 0 and safe-area avoidance applies. When true,
     * neither happens.
     */
    private var isScaled = false
    private var showScore = false
    private var pointReadItem: SPointReadItem? = null
    private var originalRect: RectF? = null

    /**
     * Compared against fontSize in updateFontTestSize. Any other value gets the middle sizes.
     */
    val FONT_SIZE_SMALL = 3100
    val FONT_SIZE_MIDDLE = 3200
    val FONT_SIZE_BIG = 3300

    /**
     * Read only when updateFontTestSize runs, which calculateSize does on each show or update.
     * Assigning it alone does not resize the text.
     */
    var fontSize = FONT_SIZE_MIDDLE

    private var tv1: TextView = popLayout.findViewById(R.id.tv_follow_bubble)
    private var tv2: TextView = popLayout.findViewById(R.id.tv_follow_bubble_translate)
    private var tvArea: AutoLinearLayout = popLayout.findViewById(R.id.linear_popFollowBubble_textArea)
    private var scrollerView: ScrollView = popLayout.findViewById(R.id.sv_follow_bubble)
    private var ivClose: ImageView = popLayout.findViewById(R.id.iv_close)

    /**
     * -1 until the first calculateSize. The placement methods read these values after each
     * calculateSize.
     */
    private var scaleTop: Int = -1 // 已缩放机位的上
    private var scaleBottom: Int = -1 // 已缩放机位的下
    private var scaleLeft: Int = -1 // 已缩放机位的左
    private var scaleRight: Int = -1 // 已缩放机位的右

    private var popWidth: Int = -1 // 弹窗宽度
    private var popHeight: Int = -1 // 弹窗高度

    private var scrollViewWidth: Int = -1 // 弹窗文本宽度
    private var scrollViewHeight: Int = -1 // 弹窗文本高度


    /**
     * 横竖屏切换时更新屏幕尺寸
     */
    fun updateConfigChange() {
        // Writes companion fields, so the new size applies to every instance at the next
        // placement.
        screenSize = ScreenUtils.getScreenSize(Global.context, false)
        screenWidth = screenSize[0]
        screenHeight = screenSize[1]
    }

    /**
     * 更新当前单词数据
     */
    fun setPointReadItem(pointReadItem: SPointReadItem?, originalRect: RectF?) {
        this.pointReadItem = pointReadItem
        this.originalRect = originalRect
    }

    /**
     * 更新缩放参数
     */
    fun updateScaled(isScale: Boolean) {
        this.isScaled = isScale
    }

    /**
     * 更新得分气泡展示参数
     */
    fun updateShowScore(showScore: Boolean) {
        this.showScore = showScore
        // Repositions the score popup right away, using the bubble's current margins.
        updateAndShowScorePop()                 // 刷新得分气泡的位置和可见性
    }

    /**
     * 全量刷新并显示提句气泡
     */
    fun show(v: View) {
        calculateAndShow(v, true)
    }

    /**
     * 提句气泡内容变化，刷新大小、位置
     */
    fun update(v: View) {
        calculateAndShow(v, false)
    }

    // 功能函数
    private fun calculateAndShow(v: View, show: Boolean) {
        // Posting defers the work until v has been laid out, so its width, height and edges are
        // real values rather than zeros.
        v.post {
            calculateSize(v)
            // Orientation comes from the context's configuration, not from comparing screenWidth
            // with screenHeight.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                showWithPortrait(show)
            } else {
                showWithLandSpace(show)
            }
        }
    }

    /**
     * The order matters here. Font size comes first because the text measurements depend on it,
     * and the popup is measured last because it depends on the scroll view size set just before.
     */
    private fun calculateSize(v: View, ) {

        //  变化一：提句气泡根据字体大小变化，实时计算字号
        updateFontTestSize()

        // 1、计算已放大后的四边值
        val (scaleWidth, scaleHeight) = getScaleSize(v)
        // v.top, v.bottom, v.left and v.right are relative to v's parent. Each edge is pushed
        // outward by half the growth from getScaleSize.
        scaleTop = getSelectViewTop(v, scaleHeight)
        scaleBottom = getSelectViewBottom(v, scaleHeight)
        scaleLeft = getSelectViewLeft(v, scaleWidth)
        scaleRight = getSelectViewRight(v, scaleWidth)
        // Only negative values are raised to 0. Right and bottom may still exceed the screen.
        if(!isScaled) {               //此时点击到窗口外，直接显示没放大
            scaleTop = max(scaleTop, 0);
            scaleBottom = max(scaleBottom, 0);
            scaleLeft = max(scaleLeft, 0);
            scaleRight = max(scaleRight, 0);
        }

        // 2、为弹窗设置固定宽高
        val textWidth = if(tv2.visibility != View.VISIBLE) {
            measureTextWidth(tv1)
        }else {
            // 上下两段文字取最大宽度
            max(measureTextWidth(tv1), measureTextWidth(tv2))
        }
        // 设置嵌套文字容器的固定宽度，用于撑开scrollview
        val (mainTextContainerWidth, mainTextContainerHeight)  = measureViewSize(tvArea, min(textWidth, maxTextAreaWidth))

        // Capping the height below the content height lets the scroll view scroll the rest.
        val finalMainTextContainerWidth = min(mainTextContainerWidth, maxTextAreaWidth)
        val finalMainTextContainerHeight = min(mainTextContainerHeight, maxTextAreaHeight)

        // Width is fixed and height wraps, so the content inside the scroll view can be taller
        // than the scroll view itself.
        val lp = AutoScrollView.LayoutParams(finalMainTextContainerWidth, AutoScrollView.LayoutParams.WRAP_CONTENT)
        tvArea.layoutParams = lp

        // The scroll view's outer size is the capped content size plus its own padding on each
        // side.
        scrollViewWidth = finalMainTextContainerWidth + scrollerView.paddingLeft + scrollerView.paddingRight
        scrollViewHeight = finalMainTextContainerHeight + scrollerView.paddingTop + scrollerView.paddingBottom

        setWH(scrollerView, scrollViewWidth, scrollViewHeight)

        // 3、查看最终的弹窗宽高
        val (finalPopWidth, finalPopHeight)  = measureViewSize(popLayout)
        popWidth = finalPopWidth
        popHeight = finalPopHeight

    }

    /**
     * Three passes, each run only if the previous one left -1. First a strict strategy: below,
     * then above (both starting at scaleLeft), then right, then left. Next a fallback that pins to
     * a screen edge. Last, vertical placement on the roomier side. For example, with screenHeight
     * 1080, scaleBottom 800, paddingV 4 and popHeight 300, below needs 1104 and fails; with
     * scaleTop 500, above gives 196 and succeeds if the popup fits horizontally.
     */
    private fun showWithLandSpace(show: Boolean) {
        // 横屏策略：优先上下，
        // 详情：
        // 1、优先上下显示，失败后检测左右
        // 1.1 从左到右，依次尝试底部，顶部
        // 1.2 依次尝试右侧，左侧
        // 2、左侧显示时，需要同宽

        var top:Int  = -1;
        var left: Int = -1;

        var isTextSame = false  //用于判断文本是否统宽
        // 1、策略检测
        if (scaleBottom + paddingV + popHeight <= screenHeight  // 下方可放下 并且
            &&
            scaleLeft + popWidth <= screenWidth) {              // 从左到右放得下
            top = scaleBottom + paddingV
            left = scaleLeft
        } else if (scaleTop - paddingV - popHeight >= 0         // 上方可放下 并且
            &&
            scaleLeft + popWidth <= screenWidth) {              // 从左到右放得下
            top = scaleTop - paddingV - popHeight
            left = scaleLeft
        } else if (scaleRight + paddingH + popWidth <= screenWidth  // 右边可放下 并且
            &&
            scaleTop + popHeight <= screenHeight) {              // 从机位顶部向下放得下
            top = scaleTop
            left = scaleRight + paddingH
        } else if (scaleLeft - paddingH - popWidth >= 0         // 左边可放下 并且
            &&
            scaleTop + popHeight <= screenHeight) {              // 从机位顶部向下放得下
            top = scaleTop
            left = scaleLeft - paddingH - popWidth
            isTextSame = true   // 放在左侧，文字统宽
        } else {
            top = -1;
            left = -1;
        }

        // 策略兜底：上下放得下时贴屏幕右侧，左右放得下时贴屏幕底部
        if (top == -1 || left == -1) {
            isTextSame = false
            if (scaleBottom + paddingV + popHeight <= screenHeight) {      // 底部放得下
                left = screenWidth - popWidth
                top = scaleBottom + paddingV
            } else if (scaleTop - paddingV - popHeight >= 0) {         // 顶部放得下
                left = screenWidth - popWidth
                top = scaleTop - paddingV - popHeight
            } else if(scaleRight + paddingH + popWidth <= screenWidth) {     // 右侧放得下
                left = scaleRight + paddingH
                top = screenHeight - popHeight      // 贴屏幕底部
            } else if(scaleLeft - paddingH - popWidth >= 0) {       // 左侧放得下
                left = scaleLeft - paddingH - popWidth
                top = screenHeight - popHeight      // 贴屏幕底部
            }
        }

        // Compares free space below the enlarged view with free space above it.
        if (top == -1 || left == -1) {
            // 如果上下左右都放不下时，放在上下空间较大的一侧
            if (screenHeight - scaleBottom > scaleTop) {
                top = screenHeight - popHeight
            } else {
                top = 0
            }
            left = scaleLeft
        }

        // 四边大小不一时处理
        if (isTextSame) {                //此时点击到屏幕右侧，需要统宽
            setTextAndPopWidthSame();
        }

        // The landscape offsets for the avoided regions are selected here.
        val (finalLeft, finalTop) = eludeSafeArea(false, left, top)
        // 5、更新弹窗位置 并且展示出来
        updateAndShowPop(finalLeft, finalTop, show)
        // 6、展示分数弹窗
        updateAndShowScorePop()
    }

    /**
     * Unlike landscape, top and left are chosen independently, each with its own fallback.
     */
    private fun showWithPortrait(show: Boolean) {
        // 竖屏策略：左右缩放，上下按钮，
        // 详情：
        // 1、优先上下显示，失败后检测左右
        // 1.1 底部，顶部
        // 1.2 从左到右
        // 1.3 从右向左
        // 2、底部且从右向左显示时，需要同宽

        var top:Int = -1;
        var left: Int = -1;

        var isBelow = false   // 弹窗是否在机位下方
        var isTextSame = false;  //用于判断文本是否统宽

        // 1、策略检测
        if (scaleBottom + paddingV + popHeight <= screenHeight) {      // 底部放得下
            top = scaleBottom + paddingV
            isBelow = true
        } else if (scaleTop - paddingV - popHeight >= 0) {         // 顶部放得下
            top = scaleTop - paddingV - popHeight
        }

        // Left-aligns with the enlarged view if the popup fits to the right; otherwise it
        // right-aligns the popup to scaleRight.
        if(scaleLeft + popWidth <= screenWidth){                             // 从左向右放得下
          left = scaleLeft
        } else if(scaleRight - popWidth>= 0) {
           // 从右到左
            left = scaleRight - popWidth
            isTextSame = true;
        }

        // 策略兜底：四边不足时，尽量选择面积最大的一边
        if (left == -1) {
            if (scaleLeft > screenWidth - scaleRight) {     //            左侧面积最大
                left = 0;
            } else {                                      //            右侧面积最大or小
                left = screenWidth - popWidth;
            }
        }
        // If it fits neither above nor below, top is 0 when more space is above; otherwise it
        // stays below the view even if it runs past the screen bottom.
        if (top == -1) {
            if (scaleTop > screenHeight - scaleBottom) {     //            顶部面积最大
                top = 0;
            } else {                                      //            底部面积最大or小
                top = scaleBottom + paddingV;
            }
        }

        // 底部且从右向左显示时处理
        if (isBelow && isTextSame) {                // 需要统宽
            setTextAndPopWidthSame();
        }

        val (finalLeft, finalTop) = eludeSafeArea(true, left, top)
        // 5、更新弹窗位置 并且展示出来
        updateAndShowPop(finalLeft, finalTop, show)
        // 6、展示分数弹窗
        updateAndShowScorePop()
    }

    /**
     * Stretches the text container to fill the popup width, less the close icon and the scroll
     * view padding, plus borderWidth. For example, popWidth 600, a 40-wide close icon, padding
     * 20+20 and borderWidth 4 give 600-40-40+4 = 524. ivClose.width is its laid-out width, which
     * is 0 before layout. Height stays at scrollViewHeight.
     */
    private fun setTextAndPopWidthSame() {
        val width = popWidth - ivClose.width -
                                            scrollerView.paddingRight - scrollerView.paddingLeft + borderWidth            // 微调
        val lp = AutoScrollView.LayoutParams(width, AutoScrollView.LayoutParams.WRAP_CONTENT)
        tvArea.layoutParams = lp
        setWH(scrollerView, width + scrollerView.paddingLeft + scrollerView.paddingRight, scrollViewHeight)
    }

    /**
     * AT_MOST makes the result the text's natural width, never more than maxTextAreaWidth. Height
     * is left unconstrained.
     */
    private fun measureTextWidth(textView: TextView): Int {
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(maxTextAreaWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return textView.measuredWidth
    }

    private fun measureViewSize(view: View, width: Int): Pair<Int, Int> {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return Pair(view.measuredWidth, view.measuredHeight)
    }

    private fun measureViewSize(view: View): Pair<Int, Int> {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return Pair(view.measuredWidth, view.measuredHeight)
    }

    /**
     * Measures at an exact width and an exact height.
     */
    private fun measureViewSize(view: View, width: Int, height: Int): Pair<Int, Int> {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        return Pair(view.measuredWidth, view.measuredHeight)
    }

    /**
     * 计算放大后的宽、高增量
     */
    private fun getScaleSize(v: View): Pair<Int, Int> {
        // Growth per side is half of (0.15·size + MakeUp), that is 0.075·size + MakeUp/2. For a
        // 200-wide view with MakeUp 6: (1.15 + 0.03 - 1)·200/2 = 18. A zero size yields NaN, which
        // toInt turns into 0.
        return Pair(
            ((MixScaleSize + MakeUpSize_X / v.width - 1) * v.width / 2).toInt(),
            ((MixScaleSize + MakeUpSize_Y / v.height - 1) * v.height / 2).toInt()
        )
    }

    /**
     * 计算放大后的宽增量
     */
    private fun getScaleWidth(v: View): Int = ((MixScaleSize + MakeUpSize_X / v.width - 1) * v.width / 2).toInt()

    /**
     * 计算放大后的高增量
     */
    private fun getScaleHeight(v: View): Int = ((MixScaleSize + MakeUpSize_Y / v.height - 1) * v.height / 2).toInt()

    /**
     * 获取放大后的顶部高度
     */
    private fun getSelectViewTop(v: View, scaleHeight: Int) = v.top - scaleHeight

    /**
     * 获取放大后的底部高度
     */
    private fun getSelectViewBottom(v: View, scaleHeight: Int) = v.bottom + scaleHeight

    /**
     * 获取放大后的右边宽度
     */
    private fun getSelectViewRight(v: View, scaleWidth: Int) = v.right + scaleWidth

    /**
     * 获取放大后的左边宽度
     */
    private fun getSelectViewLeft(v: View, scaleWidth: Int) = v.left - scaleWidth

    /**
     * The new params carry no constraints or margins from the view's previous params.
     */
    private fun setWH(view: View, width: Int, height: Int) {
        view.layoutParams = AutoConstraintLayout.LayoutParams(width, height)
    }

    /**
     * Tests the popup rect at the chosen position against both regions. A hit with the bottom-left
     * region replaces left with a fixed offset, and a hit with the top-right region replaces top
     * with a fixed offset. The new position is not tested again.
     */
    private fun eludeSafeArea(isPortrait: Boolean, left: Int, top: Int): Pair<Int, Int>{
        if(isScaled) {              // 放大后不用看避让区域
            return Pair(left, top);
        }
        var safeLeft = left
        var safeTop = top
        val bottomEView: Int
        val topEView: Int
        if (isPortrait) {
            bottomEView = Global.`var`.scale.size().scaleX(106)
            topEView = Global.`var`.scale.size().scaleX(110)
        } else {        // 横屏状态
            bottomEView = Global.`var`.scale.size().scaleX(100, 90)
            topEView = Global.`var`.scale.size().scaleX(110, 90)
        }
        val targetRect = Rect(left, top, left + popWidth, top + popHeight)
        var bottomLeftPopArea = callBack.getLeftBottomSafeArea()
        // An empty rect at the origin does not intersect a target whose left and top are
        // non-negative.
        if (bottomLeftPopArea == null) {
            bottomLeftPopArea = Rect(0, 0, 0, 0)
        }
        var topRightPopArea = callBack.getRightTopSafeArea()
        if (topRightPopArea == null) {
            topRightPopArea = Rect(0, 0, 0, 0)
        }
        LSLogUtils.d("AutoScaleLayoutHelper", bottomLeftPopArea.toString() + " - " + topRightPopArea.toString() + " - " + targetRect.toString()
                + " - intersects:" + Rect.intersects(bottomLeftPopArea, targetRect) + "," + Rect.intersects(topRightPopArea, targetRect))
        if (Rect.intersects(bottomLeftPopArea, targetRect)) {
            safeLeft = bottomEView
        }
        if (Rect.intersects(topRightPopArea, targetRect)) {
            safeTop = topEView
        }
        return Pair(safeLeft, safeTop)
    }

    /**
     * 更新弹窗位置 并且展示出来
     */
    private fun updateAndShowPop(left: Int, top: Int, show: Boolean) {
        // Margins position the popup inside its parent. Visibility is set only on a show, so an
        // update leaves the current visibility as it is.
        val lp = AutoRelativeLayout.LayoutParams(popWidth, popHeight)
                   .apply {
                       this.leftMargin = left
                       this.topMargin = top
                   }
        popLayout.layoutParams = lp
        if(show) {
            popLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 更新分数弹窗位置 并且展示出来
     */
    private fun updateAndShowScorePop() {
        // Hiding happens at once. The posted block below waits until scrollerView has been laid
        // out at its new size before reading its width and height.
        if(!showScore) {
            popScoreLayout.visibility = View.GONE
        }
        scrollerView.post {
            // If popLayout has no layout params yet, the score popup is left where it is.
            val layoutParams: AutoRelativeLayout.LayoutParams = popLayout.layoutParams as AutoRelativeLayout.LayoutParams? ?: return@post
            // Anchored at an inset from the scroll view's bottom-right corner, measured from the
            // bubble's margins.
            val left = layoutParams.leftMargin + scrollerView.width - Global.`var`.scale.size().scaleX(24, 20)
            val top = layoutParams.topMargin + scrollerView.height - Global.`var`.scale.size().scaleX(48, 40)
            val lp = AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.WRAP_CONTENT, AutoRelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                     this.leftMargin = left
                     this.topMargin = top
            }
            popScoreLayout.layoutParams = lp
            // Shown only when scores are enabled and the bubble is visible at the moment this
            // block runs.
            popScoreLayout.visibility = if(showScore && popLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    /**
     * Maps fontSize to pixel sizes, with tv2 always one step smaller than tv1. It is public, and
     * calculateSize calls it before any measurement.
     */
    fun updateFontTestSize() {
        tv1.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, if (fontSize == FONT_SIZE_SMALL) Global.`var`.scale.size().scaleX(28, 24)
            .toFloat() else if (fontSize == FONT_SIZE_BIG) Global.`var`.scale.size().scaleX(40, 36).toFloat()
            else Global.`var`.scale.size().scaleX(34, 30).toFloat()
        )
        tv2.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, if (fontSize == FONT_SIZE_SMALL) Global.`var`.scale.size().scaleX(24, 20)
            .toFloat() else if (fontSize == FONT_SIZE_BIG) Global.`var`.scale.size().scaleX(36, 32).toFloat()
            else Global.`var`.scale.size().scaleX(30, 26).toFloat()
        )
    }

}
