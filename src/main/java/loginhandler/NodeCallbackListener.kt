/*
 * Receives each authentication node the login flow is handed, to act on its callbacks and advance
 * it (the login screen's view model implements it).
 */
package loginhandler

import org.braledex.android.auth.Node

interface NodeCallbackListener {
    fun handleNode(node: Node)
}
