/*
 * Receives one authentication Node; overrides of handleNode must call the super implementation.
 */
package login

import androidx.annotation.CallSuper
import org.braledex.android.auth.Node

interface LoginNodeHandler {

    @CallSuper
    fun handleNode(node: Node)
}
