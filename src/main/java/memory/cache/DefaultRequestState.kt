/*
 * A RequestState whose enabled flag is fixed at true.
 */
package memory.cache

import request.RequestState

internal class DefaultRequestState : RequestState() {

    val enabled: Boolean = true
}
