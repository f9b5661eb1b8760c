/*
 * Abstract holder that ties an authentication Node to an optional LoginNodeHandler and the
 * coroutine scope its work runs in.
 */
package app.node

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import login.LoginNodeHandler
import org.braledex.android.auth.Node

@StabilityInferred(parameters = 0)
abstract class NodeSession(
    val node: Node,
    val sessionState: LoginNodeHandler?,
    val coroutineScope: CoroutineScope
)
