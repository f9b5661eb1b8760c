/*
 * Runs on the bridge thread pool for ServicingHandler: hands the page's data to the handler's
 * item-selection listener (the handler's only collaborator).
 */
package tasks

import com.sc.feature_webview.jshandler.servicing.ServicingHandler

class ServicingTask(private val data: String, private val handler: ServicingHandler) : Runnable {
    override fun run() {
        handler.viewEventListener.onItemSelected(data)
    }
}
