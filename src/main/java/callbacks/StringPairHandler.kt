/*
 * DetailsListener that discards both strings passed to onDetailsEntered.
 */
package callbacks

import app.ui.callbacks.DetailsListener

class StringPairHandler : DetailsListener {
    override fun onDetailsEntered(param1: String, param2: String) {}

}
