/*
 * Values the login screen reads from remote configuration: whether the importance notice banner
 * is on, whether the maintenance dialog is switched off, and the notice texts keyed by name.
 */
package remoteconfig

import kotlinx.coroutines.flow.Flow

interface RemoteConfigRepository {
    fun isAppImportanceNoticeEnabled(): Flow<Boolean>
    fun isMaintenanceDialogDisabled(): Flow<Boolean>
    fun getImportanceNoticeMessages(): Map<String, String?>
}
