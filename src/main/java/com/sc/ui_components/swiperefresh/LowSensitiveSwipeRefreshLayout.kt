/*
 * A SwipeRefreshLayout that only lets its parent logic intercept a drag for refresh once the
 * finger has moved down at least touchSlop pixels from where it first touched.
 */
package com.sc.ui_components.swiperefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class LowSensitiveSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet,
) : SwipeRefreshLayout(context, attrs) {

    var touchSlop = 500
    private var lastTouchY = 0F

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> lastTouchY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val lastY: Float = ev.y
                val sensitivity: Float = lastY - lastTouchY
                // Example: down at y=100 and a move to y=450 give 350, which is below 500, so the
                // child keeps the event. Upward moves are negative and never pass.
                if (sensitivity < touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
