/*
 * Runs a popup chat panel for a live session. It shows messages through the given ChatAdapter,
 * sends typed text through LiveChatManager, and can be dragged around the screen. The constructor
 * sizes the window, inflates and binds the layout, and then wires up views and listeners; binding
 * must be assigned before initView and initClick run. Each message update from registChatMessage
 * refreshes the list and scrolls to the end. While the popup is hidden, a text message also shows
 * the tip dot on CommonView. Dragging clamps the window's top-left corner between fixed minimums
 * and the screen size read during setup.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow

import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.databinding.DialogLiveChatBinding
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.im.chat.ChatItem
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.CommonView

class LiveChatWindow(private val mActivity: BaseActivity, private val liveChatManager: LiveChatManager,
                     private val mChatAdapter: ChatAdapter, private val mCommonView: CommonView): PopupWindow() {
    /**
     * Drag bounds, in pixels, for the window's top-left position. The maximums are filled by
     * getScreenWidthAndHeight and the minimums by initRange.
     */
    private var mMaxX = 0
    private var mMaxY = 0
    private var mMinX = 0
    private var mMinY = 0
    private lateinit var binding: DialogLiveChatBinding

    private var manager: InputMethodManager? = null

    init {
        width = UIUtils.getDimensonX(mActivity, R.dimen.living_chat_window_width)
        height = UIUtils.getDimensonY(mActivity, R.dimen.living_chat_window_height)
        val v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_live_chat, null)
        contentView = v
        binding = DialogLiveChatBinding.bind(v)
        // The content starts invisible. initClick sets the root back to visible.
        v.visibility = View.INVISIBLE

        isOutsideTouchable = false
        initView()
        initClick()
    }

    private fun initView() {
        binding.apply {
            shadowLayout.setLayoutBackground(LiveSkinResourceUtils.getColor(R.color.bg_ls_push_white_board))
            liteChatLv.adapter = mChatAdapter
            mChatAdapter.withNoItemBg()
            // binding has no such members, so inside apply these calls act on the PopupWindow
            // itself.
            setBackgroundDrawable(null)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // INPUT_METHOD_NEEDED together with isFocusable lets the EditText inside the popup
            // bring up the soft keyboard. ADJUST_PAN shifts the window rather than resizing it.
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            isFocusable = true
            manager = liveImInputmsgEt.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        }
    }

    private fun initClick() {
        binding.apply {
            // Returning true consumes every editor action, but only IME_ACTION_DONE sends the
            // message.
            liveImInputmsgEt.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edittextClick()
                }
                true
            }
            liveImInputmsgEt.setOnClickListener {
                liveImInputmsgEt.requestFocus()
                manager?.showSoftInput(liveImInputmsgEt, InputMethodManager.SHOW_IMPLICIT)
            }

            liveImSendmsgLayout.setOnClickListener{
                edittextClick()
            }
            // Only the last element of the delivered messages decides whether the tip dot is
            // shown.
            liveChatManager.registChatMessage {
                notifyDateChanged(it.last())
            }

            liveCloseBtn.setOnClickListener {
                dismiss()
            }
            root.visibility = View.VISIBLE
            getScreenWidthAndHeight(mActivity)
            initRange()
            // Drag the window, clamped to the screen bounds
            rl.setOnTouchListener(object: View.OnTouchListener{
                private var orgX = 0
                private var orgY = 0
                private var offsetX = 0
                private var offsetY = 0

                fun getOrgX(): Int {
                    return orgX
                }
            
                fun setOrgX(orgX: Int) {
                    this.orgX = orgX
                }
            
                fun getOrgY(): Int {
                    return orgY
                }
            
                fun setOrgY(orgY: Int) {
                    this.orgY = orgY
                }
            
                fun getOffsetX(): Int {
                    return offsetX
                }
            
                fun setOffsetX(offsetX: Int) {
                    this.offsetX = offsetX
                }
            
                fun getOffsetY(): Int {
                    return offsetY
                }
            
                fun setOffsetY(offsetY: Int) {
                    this.offsetY = offsetY
                }

                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    when(event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            orgX = event.x.toInt()
                            orgY = event.y.toInt()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            offsetX = event.rawX.toInt() - orgX
                            offsetY = event.rawY.toInt() - orgY
                            offsetX = Math.max(offsetX, mMinX)
                            offsetX = Math.min(offsetX, mMaxX)
                            offsetY = Math.max(offsetY, mMinY)
                            offsetY = Math.min(offsetY, mMaxY)
                            // Width and height of -1 leave the current size unchanged, and
                            // force=true makes the update take effect.
                            update(offsetX, offsetY, -1, -1, true)
                        }
                    }

                    // Consuming every event keeps the whole gesture on this view.
                    return true
                }

            })
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
    }

    fun show(view: View) {
        val locations = IntArray(2)
        view.getLocationInWindow(locations)
        // The popup's right edge lines up with the anchor's right edge plus 6px, and its bottom
        // sits on the anchor's top. For example, an anchor at x=800 and 100 wide with a 300-wide
        // popup gives x=606.
        this.showAtLocation(view, Gravity.NO_GRAVITY,
            locations[0] - this.width + view.width + 6,
            locations[1] - this.height)
    }

    fun showLeft(view: View) {
        val locations = IntArray(2)
        view.getLocationInWindow(locations)
        // The popup's right edge sits 5px left of the anchor, and its top is raised above the
        // anchor's top by a third of the popup height.
        this.showAtLocation(view, Gravity.NO_GRAVITY,
            locations[0] - this.width - 5,
            locations[1] - this.height / 3)
    }

    fun setEnableChat(enable: Boolean) {
        binding.apply {
            // Both rows are hidden first, so exactly one of them is visible after the branch.
            liveNewSendLl.visibility = View.GONE
            liveNewSendBanLl.visibility = View.GONE
            if (enable) {
                liveNewSendLl.visibility = View.VISIBLE
            } else {
                liveNewSendBanLl.visibility = View.VISIBLE
                // The banned-chat hint text depends on whether the current user is a member.
                val string = if (Global.user.amIMember()) {
                    SkinResourcesUtils.getString(R.string.description_jyz_hint)
                } else {
                    SkinResourcesUtils.getString(R.string.description_course_tour_hint)
                }
                liveNewSendBanLl.text = string
            }
        }
    }

    /**
     * 提交聊天信息
    */

    private fun edittextClick() {
        val text: String = binding.liveImInputmsgEt.editableText.toString()
        // Empty input sends nothing, but whitespace-only text is still sent.
        if (text.isEmpty()) return
        liveChatManager.sendTextMsg(text, object: ISendMesageCallback {
            override fun onError(code: Int, desc: String) {
                // On error the typed text is kept and only the keyboard is hidden.
                manager?.hideSoftInputFromWindow(binding.liveImInputmsgEt.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

            override fun onSuccess(msg: IIMMessage) {
                // The input is cleared only after the send is confirmed.
                binding.liveImInputmsgEt.setText("")
                manager?.hideSoftInputFromWindow(binding.liveImInputmsgEt.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

        })
    }


    private fun notifyDateChanged(chatItem: ChatItem) {
        mChatAdapter.notifyDataSetChanged()
        scrollToBottom()

        // The tip dot is shown only while the popup is hidden, and only for TEXT messages.
        if (!isShowing && chatItem.cmdType == eCmdType.TEXT) {
            mCommonView.mChatTipPoint.visibility = View.VISIBLE
        }
    }

    private fun initRange() {
        // Fixed 12px minimums stop the window from being dragged past the left and top screen
        // edges.
        mMinX = 12
        mMinY = 12
    }

    private fun scrollToBottom() {
        binding.liteChatLv.smoothScrollToPosition(mChatAdapter.count - 1)
    }

    fun scrollToBottomDelay() {
        // Waits 1000 ms on the main looper. The target position is read when the runnable runs, so
        // messages that arrive during the delay are included.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            binding.liteChatLv.smoothScrollToPosition(mChatAdapter.count - 1)
        }, 1000)

    }

    private fun getScreenWidthAndHeight(context: Context) {
        val displayMetrics = DisplayMetrics()

        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The full display width and height in pixels become the largest allowed drag position.
        mMaxX = displayMetrics.widthPixels
        mMaxY = displayMetrics.heightPixels
    }
}
