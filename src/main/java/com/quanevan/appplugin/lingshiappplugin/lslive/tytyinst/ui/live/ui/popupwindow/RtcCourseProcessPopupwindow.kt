/*
 * Shows a popup listing course steps as title and content cells and reports the chosen step to a
 * callback. One of the setData overloads fills the flat list of LocalUseProcedure rows, and
 * getCell rebuilds the adapter cells from that list after every change. Taps reach clickAction,
 * which turns the list position into a big/small step pair and moves the single checked row;
 * setOutChangePageAction moves the same row from outside. clearAndSetType resets the state before
 * new data, and show places the window above an anchor view.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.databinding.WindowRtcCourseProcessBinding
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.ItemCell
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter.StableAdapter
import com.quanevan.appplugin.lingshiappplugin.lslive.common.ktx.createStableAdapter
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.popupwindow.cell.RtcCourseProcessContentCell
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.popupwindow.cell.RtcCourseProcessTitleCell
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.CourseLessonInfo
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.LocalUseProcedure

class RtcCourseProcessPopupwindow(context: Context, private var mIsOPW: Boolean, private val dl:ViewGroup):PopupWindow() {

   /**
    * Inflating also installs the view as the popup content, so the first access to binding (the
    * adapter setup in init) is what gives the window its layout.
    */
   private val binding by lazy {
       val view = LayoutInflater.from(context).inflate(R.layout.window_rtc_course_process,null)
        setContentView(view)
        return@lazy WindowRtcCourseProcessBinding.bind(contentView)
    }

    private lateinit var stableAdapter: StableAdapter

    private var mCourseLessonInfo:CourseLessonInfo? = null

    fun setSelectCallBackListener(callback: (bigStep: Int, smallStep: Int) -> Unit) {
        selectCallBack = callback
    }

    private var selectIndex:Int = 0

    private var list:MutableList<LocalUseProcedure> = mutableListOf()

    /**
     * -1 means show has not measured the anchor yet; the position and size are computed once and
     * reused on later calls.
     */
    private var startX = -1

    private var selectCallBack: (bigStep: Int, smallStep: Int) -> Unit = { _, _ -> }

    /**
     * Screen coordinates of dl, refreshed by getDlLocations on every intercepted touch.
     */
    private var dlX = -1

    private var dlY = -1

    init {
        setContentView(contentView)
        initWindow()
        stableAdapter = createStableAdapter {
            onSimpleCallback {
                // Negative positions are ignored, so no callback runs and the selection does not
                // move.
                if (it >= 0)
                {
                    clickAction(it)
                }
            }
        }
        binding.rv.adapter = stableAdapter
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = false
        setTouchInterceptor{_,event ->
            getDlLocations()
            if (event.rawX > dlX&&event.rawX <dlX+ dl.width&&event.rawY<dlY){
                this.isFocusable = true
            }

            this.isFocusable = false

            // An ACTION_OUTSIDE event whose raw coordinates fall strictly inside dl's on-screen
            // rectangle is consumed; every other event returns false and gets the popup's default
            // handling.
            if (event.action == MotionEvent.ACTION_OUTSIDE&&this.isFocusable!=true&&event.rawX > dlX&&event.rawX <dlX+ dl.width&&event.rawY>dlY&&event.rawY<dlY+ dl.height)
            {

                return@setTouchInterceptor true
            }
          false
        }
    }

    //dl的位置
    private fun getDlLocations(){
        val location = IntArray(2)
        dl.getLocationOnScreen(location)
        dlX = location[0]
        dlY = location[1]
    }

    //点击事件
    private fun clickAction(it:Int){
        // In OPW mode the position is mapped by getBigAndSmallStep; otherwise it is used for both
        // values, so position 3 calls back with (3, 3). An empty result skips the callback, but
        // the checked row still moves.
        val info = if (mIsOPW) getBigAndSmallStep(it) else "$it-$it"
        if (info.isNotEmpty()) {
            val arr = info.split("-")
            selectCallBack(arr[0].toInt(), arr[1].toInt())
        }

        list[selectIndex].isChecked = false
        selectIndex = it
        list[it].isChecked = true

        stableAdapter.submitList(getCell())
    }

    private fun initWindow() {
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Appends one row per URL, labelled from "1", without clearing earlier rows.
     */
    fun setData(txThumbnailUrls: List<String>?) {
        if (!txThumbnailUrls.isNullOrEmpty()) {
            txThumbnailUrls.forEachIndexed { index, thumbnailUrl ->
                list.add(LocalUseProcedure(0,0,thumbnailUrl,"","${index+1}",""))
            }

            stableAdapter.submitList(getCell())
        }
    }

    fun setData(courseLessonInfo: CourseLessonInfo,isHaveOpen:Boolean) {
        mCourseLessonInfo = courseLessonInfo

        if (!isHaveOpen)
        {
            // When isHaveOpen is false, the offline variant of the lesson info supplies the steps.
            mCourseLessonInfo = courseLessonInfo.getOfflineCourseLessonInfo()
        }

        list = getData()
        if (list.isNotEmpty()) {
            // Only the first row of item type 0 is preselected, and selectIndex is set to match
            // it.
            for ((index, localUseProcedure) in list.withIndex()) {
                if (localUseProcedure.getItemType() == 0) {
                    selectIndex = index
                    list[index].isChecked = true
                    break
                }
            }
        }

        stableAdapter.submitList(getCell())
    }

    /**
     * Rows of type 1 become title cells and rows of type 0 become content cells, marked selected
     * when their index equals selectIndex. Other types produce no cell.
     */
    private fun getCell(): List<ItemCell> {
        val cells = mutableListOf<ItemCell>()
        list.forEachIndexed { index, localUseProcedure ->
            if (localUseProcedure.getItemType() == 1) {
                cells.add(RtcCourseProcessTitleCell(localUseProcedure))
            }
            if (localUseProcedure.getItemType() == 0) {
                cells.add(RtcCourseProcessContentCell(localUseProcedure,selectIndex == index))
            }
        }

        return cells
    }

    /**
     * 根据列表位置给出 大步bigstep的位置 和小步smallstep的位置
     * @return string: 如 “2-1” 即下标为2的大步中下标为1的小步，找不到时为空字符串
     */
    private fun getBigAndSmallStep(listSelectIndex: Int):String {
        // Counts the title rows before the selected position. In [title, c, c, title, c], position
        // 4 gives titleNum 2 and step index 2.
        var titleNum = 0
        for ((index, localUseProcedure) in list.withIndex()) {
            if (localUseProcedure.getItemType() == 1) {
                titleNum++
            } else if (listSelectIndex == index) break
        }

        //去掉标题后的步骤下标
        val xlSelectIndex = listSelectIndex - titleNum

        var bigStepPosition = -1
        var smallStepPosition = -1

        fun getStepList() = mCourseLessonInfo?.totalPageData

        if (getStepList().isNullOrEmpty()) return ""

        // Each source takes one counter slot, or one slot per page if its file result has pages.
        // With A (no pages) and B (3 pages), A takes slot 0 and B takes slots 1–3, so step index 2
        // gives "1-1".
        var smallStepNum = -1
        getStepList()?.forEachIndexed { index, source ->
                smallStepNum++
            if (source.getFileResult() != null && source.getFileResult()!!.pages > 0){
                for (ik in 0 until source.getFileResult()!!.pages){
                    if (xlSelectIndex == smallStepNum){
                        bigStepPosition = index
                        smallStepPosition = ik
                    }
                    smallStepNum++
                }
                // Undoes the extra increment after the last page, so that the next source's
                // increment lands on the next free slot.
                smallStepNum--
            }else if (smallStepNum == xlSelectIndex){
                bigStepPosition = index
                smallStepPosition = 0
            }
        }

        // Returns an empty string when no source or page matched the step index.
        return if (bigStepPosition == -1||smallStepPosition == -1) ""
        else
            "$bigStepPosition-$smallStepPosition"
        }

    private fun getData():MutableList<LocalUseProcedure>{
        val tempList = mutableListOf<LocalUseProcedure>()
        mCourseLessonInfo?.stepList?.forEach { step ->
            if (mCourseLessonInfo?.contentId == null && mCourseLessonInfo?.id == "-101") {
                return tempList
            }
            // A title row is added for each step only when the lesson has more than one step.
            if (mCourseLessonInfo?.stepList?.size?:0>1) {
                tempList.add(
                    LocalUseProcedure(
                        1,
                        -1,
                        "",
                        step.stepTitle,
                        "-1",
                        "-1"
                    )
                )
            }

            step.procedureList?.forEachIndexed { index, procedure ->  //每小步骤
                var snapshotUrl = procedure.snapshotUrl
                // An empty procedure snapshot falls back to the snapshot URL from its source
                // helper.
                if (TextUtils.isEmpty(snapshotUrl)&&procedure.getSourceHelper()!=null){
                    snapshotUrl = procedure.getSourceHelper()?.snapshotUrl
                }
                // Content labels restart at "1" within each step.
                tempList.add(LocalUseProcedure(0,procedure.position,snapshotUrl,"","${index+1}",procedure.procedureIndex))
            }
        }

        return tempList
    }

    fun show(view: View) {
        if (startX == -1) {
            val location = IntArray(2)
            // Uses window coordinates. The popup spans from the window top to 5 pixels above the
            // anchor and matches the anchor's width.
            view.getLocationInWindow(location) //获取在当前窗口内的绝对坐标
            startX = location[0]
            height = location[1] - 5 //高度到view顶部上方5像素为止
            width = view.width //popwindow的宽度与view相同
        }

        showAtLocation(view,0,startX,0)
        // Scrolls the selected row into view on the main thread 500 ms after showing.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.rv.scrollToPosition(selectIndex)
        },500)
    }

    //设置数据之前需要调用
    fun clearAndSetType(isOPW:Boolean){
        // Must run before setData, because the thumbnail overload appends to the existing list.
        mCourseLessonInfo = null
        selectIndex = 0
        list.clear()
        mIsOPW = isOPW
    }

    //动态设置选中点
    fun setOutChangePageAction(position: Int) {
        // position counts content rows only, so each title row met shifts the target by one. In
        // [title, c, c, title, c], position 2 reaches list index 4. If nothing matches, the
        // selection stays as it was but the scroll still runs.
        var trueStepNum = position
        list.forEachIndexed { index, localUseProcedure ->
            if (localUseProcedure.getItemType() == 1)
            {
                trueStepNum++
            } else if (trueStepNum == index)
            {
                list[selectIndex].isChecked = false
                list[trueStepNum].isChecked = true
                selectIndex = trueStepNum
                stableAdapter.submitList(getCell())
            }
        }

        Handler(Looper.getMainLooper()).postDelayed({
            binding.rv.scrollToPosition(selectIndex)
        },500)
    }
}
