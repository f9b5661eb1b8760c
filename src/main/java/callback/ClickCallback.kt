/*
 * The click listener that a data binding sets on its clickable views (data binding generates it
 * per module): a click is passed to the binding, which acts on the view numbered sourceId.
 */
package callback

import android.view.View

class ClickCallback(private val listener: Listener, private val sourceId: Int) : View.OnClickListener {
    interface Listener {
        fun onCallbackClick()

        fun onCallbackClick(sourceId: Int, view: View) {
            onCallbackClick()
        }
    }

    override fun onClick(view: View) {
        listener.onCallbackClick(sourceId, view)
    }
}
