/*
 * Runs on every layout pass of a message dialog's content: when asked to check, shows the scroll
 * view's scroll bar only while the content is taller than the scroll view.
 */
package app.dialog2

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView

class LayoutReadyListener(
    private val shouldCheckScrollableHeight: Boolean,
    private val scrollView: ScrollView?,
    private val contentView: View?,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!shouldCheckScrollableHeight || scrollView == null || contentView == null) return
        scrollView.isVerticalScrollBarEnabled = contentView.height > scrollView.height
    }
}
