/*
 * ActionListener where both refresh and back do nothing.
 */
package callbacks

import app.ui.callbacks.ActionListener

class EmptyCallbacks : ActionListener {
    override fun onRefresh() {

    }

    override fun onBack() {
    }
}
