/*
 * An EditText that stays non-focusable and ellipsized at the end while idle, and becomes editable
 * when touched. A touch down makes it focusable, and on touch up it reverts unless focus has
 * arrived within 50 ms; losing focus also reverts it. isHasFocus mirrors onFocusChanged and
 * decides whether these switches run at all.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.customview

import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class FocusEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    private var isHasFocus = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While focused, touches go straight to normal EditText handling without toggling the
        // state.
        if (!isHasFocus) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    setEditEllipsize(true)
                }

                MotionEvent.ACTION_UP -> {
                    // Revert to the ellipsized state if the touch did not give focus
                    postDelayed({
                        if (!isHasFocus) {
                            setEditEllipsize(false)
                        }
                    }, 50)
                }

            }
        }
        return super.onTouchEvent(event)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        isHasFocus = focused
        if (!focused) {
            setEditEllipsize(false)
        }
    }

    fun setEditEllipsize(isEllipsize: Boolean) {
        if (isEllipsize) {
            isFocusable = true
            isFocusableInTouchMode = true
            isActivated = true
            // Setting inputType again restores a key listener, which the idle branch removed, so
            // typing works once focused.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            isSingleLine = true
            ellipsize = null
        } else {
            isFocusable = false
            isFocusableInTouchMode = false
            isActivated = false
            isSingleLine = true
            // With no key listener, key input is not turned into text while the field is idle.
            setKeyListener(null)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Reapplies the idle look only while unfocused, leaving an active edit untouched.
     */
    fun updateEditEllipsize() {
        if (!isHasFocus) {
            setEditEllipsize(false)
        }
    }
}
