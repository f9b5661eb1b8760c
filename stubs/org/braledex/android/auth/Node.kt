/*
 * Stand-in for the Braledex auth SDK's journey node (no SDK is served): one step of a login
 * journey with its callbacks. This build has no authentication server, so next() reports to the
 * listener that the step cannot be submitted.
 */
package org.braledex.android.auth

import android.content.Context
import org.braledex.android.auth.callback.Callback

class Node(
    val authId: String?,
    val stage: String?,
    val header: String?,
    val description: String?,
    val authServiceId: String?,
    callbacks: List<Callback>,
) {
    val callbacks: MutableList<Callback> = callbacks.toMutableList()

    fun next(context: Context, listener: t_2) {
        listener.onException(IllegalStateException("no authentication service to submit node $stage"))
    }
}
