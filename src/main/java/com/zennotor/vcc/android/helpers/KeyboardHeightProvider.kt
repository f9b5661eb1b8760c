/*
 * Measures the soft keyboard height with an invisible popup. A zero-width, full-height window set
 * to resize for the keyboard is shown over the activity's content view. On each layout pass, the
 * gap between the screen bottom and the popup's visible frame is taken as the keyboard height,
 * kept per orientation and passed to the observer unless notifications are switched off. Call
 * start once the content view is attached to a window, and close to drop the observer and dismiss
 * the popup.
 */
package com.zennotor.vcc.android.helpers

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.zennotor.vcc.android.R

class KeyboardHeightProvider(private val activity: Activity) : PopupWindow(activity) {

    interface KeyboardHeightObserver {
        fun onKeyboardHeightChanged(height: Int, orientation: Int)
    }

    private var keyboardPortraitHeight: Int = 0
    private var keyboardLandscapeHeight: Int = 0

    private var observer: KeyboardHeightObserver? = null
    private var allowNotify = true

    private val popupView: View = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.keyboard_measure_popup_window, null, false)
    private val parentView: View = activity.findViewById<View>(android.R.id.content)!!

    init {
        contentView = popupView
        // Adjust-resize makes the popup's visible frame shrink when the keyboard opens, and that
        // shrinkage is what handleOnGlobalLayout measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        popupView.viewTreeObserver?.addOnGlobalLayoutListener { handleOnGlobalLayout() }
    }

    private val screenOrientation: Int
        get() =  activity.resources.configuration.orientation

    private fun handleOnGlobalLayout() {
        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)

        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)

        val orientation = screenOrientation

        // Example: a screen height of 2000 and a visible bottom of 1300 give a keyboard height of
        // 700.
        val keyboardHeight = screenSize.y - rect.bottom

        // A zero height resets both stored orientations, so getKeyboardHeight returns 0 after the
        // keyboard closes.
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation)
            keyboardPortraitHeight = 0
            keyboardLandscapeHeight = 0
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                keyboardPortraitHeight = keyboardHeight
                notifyKeyboardHeightChanged(keyboardPortraitHeight, orientation)
            } else {
                keyboardLandscapeHeight = keyboardHeight
                notifyKeyboardHeightChanged(keyboardLandscapeHeight, orientation)
            }
        }
    }

    private fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        if (allowNotify) {
            observer?.onKeyboardHeightChanged(height, orientation)
        }
    }

    fun close() {
        this.observer = null
        dismiss()
    }

    fun getKeyboardHeight() = when (screenOrientation) {
        Configuration.ORIENTATION_PORTRAIT -> { keyboardPortraitHeight  }
        else -> { keyboardLandscapeHeight }
    }

    fun setAllowNotify(allowNotify: Boolean) {
        this.allowNotify = allowNotify
    }

    fun setKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    fun start() {
        // Without a window token on the content view the popup cannot be shown, so start does
        // nothing and must be called again later.
        if (!isShowing && parentView.windowToken != null) {
            setBackgroundDrawable(ColorDrawable(0))
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

}
