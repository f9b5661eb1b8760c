/*
 * Contract of the chat SDK bridge as its callers use it (MyRMViewModel, LogoutSummaryViewModel,
 * MainActivity's lazy Koin lookup): initialisation check, login with the preference state, a
 * completion callback and the unread-count check.
 */
package app.belrazo.bridge

import consent.entity.ConditionResult
import consent.entity.PreferenceState

interface BelrazoManager {
    fun isInitialized(): Boolean
    fun login(state: PreferenceState, callback: NoOpCallback)
    fun setCallback(callback: NoOpCallback)
    suspend fun fetchUnreadCount(): ConditionResult
}
