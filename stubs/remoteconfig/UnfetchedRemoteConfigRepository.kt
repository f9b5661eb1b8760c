/*
 * Stand-in for the remote configuration service (Firebase Remote Config, which no registry serves):
 * nothing is ever fetched, so every value is remote config's unset default - switches off, no
 * notice texts. The login screen then shows no importance notice and keeps its maintenance dialog.
 */
package remoteconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class UnfetchedRemoteConfigRepository : RemoteConfigRepository {
    override fun isAppImportanceNoticeEnabled(): Flow<Boolean> = flowOf(false)
    override fun isMaintenanceDialogDisabled(): Flow<Boolean> = flowOf(false)
    override fun getImportanceNoticeMessages(): Map<String, String?> = emptyMap()
}
