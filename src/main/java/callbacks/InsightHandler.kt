/*
 * ConfirmationListener whose confirm, cancel and closed callbacks all do nothing.
 */
package callbacks

import app.ui.callbacks.ConfirmationListener

class InsightHandler : ConfirmationListener {
    override fun onConfirm(url: String) {

    }

    override fun onCancel(insightKey: String) {
    }

    override fun onClosed() {
    }
}
