/*
 * Starts the soft-token (mobile key) flow for one activation context.
 */
package tokenmanager

import app.minevo.MelvaVoContext

interface SoftTokenManager {
    fun launch(context: MelvaVoContext<*, *, *, *>)
}
