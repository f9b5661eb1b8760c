/*
 * Touch listener of SwipeTransferView's button: the button follows the finger between the view's
 * startX and the end of its swipeWidth while the hint fades. Let go at the end, the swipe is done
 * (the view's swipe-done state turns true and the button is disabled); let go earlier, the button
 * goes back to startX and the hint shows again. A disabled button takes no swipe.
 */
package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.sc.ui_components.swipetransfer.SwipeTransferView

class SwipeTouchListener(
    private val swipeView: SwipeTransferView,
) : View.OnTouchListener {

    private var touchOffset = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val button = swipeView.swipeButton
        if (!button.isEnabled) {
            return false
        }
        val endX = swipeView.startX + swipeView.swipeWidth - button.width
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> touchOffset = event.rawX - button.x
            MotionEvent.ACTION_MOVE -> {
                button.x = (event.rawX - touchOffset).coerceIn(swipeView.startX, maxOf(swipeView.startX, endX))
                if (endX > swipeView.startX) {
                    swipeView.hintView.alpha = 1f - (button.x - swipeView.startX) / (endX - swipeView.startX)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (button.x >= endX) {
                    button.isEnabled = false
                    swipeView.isSwipeDone().value = true
                } else {
                    button.x = swipeView.startX
                    swipeView.hintView.alpha = 1f
                }
            }
            else -> return false
        }
        return true
    }
}
