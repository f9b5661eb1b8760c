/*
 * Holds the preference list and screen state for the marketing confirmation step, and chooses
 * which confirmation variant to show. buildConfirmationState reads auth, notification, biometric
 * and session flags in a fixed order and returns the first matching ConfirmationType, built
 * through MarketingPreferenceMapper. Fill the preferences field before that call, because the push
 * and email checks read it rather than the argument.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.confirmation

import androidx.lifecycle.ViewModel
import app.di4.KoinAware
import app.marketing.confirmation.ConfirmationContent
import app.marketing.preferences.MarketingPreferenceMapper
import app.marketing.preferences.PreferenceItem
import app.session2.SessionManager
import app.session3.AuthManager
import app.session3.SessionStore
import app.shell.NotificationInboxManager
import com.sc.feature_profile.ui.profile.marketing_preferences.common.PreferenceType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import profile.MarketingPreferencesRepository

class PreferenceConfirmationViewModel(
    val updatePreferencesUseCase: MarketingPreferencesRepository,
    private val preferenceRepository: SessionStore,
    private val preferenceStatusProvider: AuthManager,
    private val connectivityChecker: NotificationInboxManager,
    private val featureFlags: SessionManager
) : ViewModel(), KoinAware {
    /**
     * Full working list. The push and email checks scan this list, not the one passed to
     * buildConfirmationState.
     */
    var preferences = emptyList<PreferenceItem>()
    /**
     * Starts as Loading; onUpdatePreferences replaces it with Success or Error.
     */
    val _uiState = MutableStateFlow<ConfirmationState>(ConfirmationState.Loading)
    val uiState = _uiState.asStateFlow()

    fun buildConfirmationState(originalPreferences: ArrayList<PreferenceItem>): ConfirmationContent {

        // Checked first: when isInForeground is true the result is always AllDone with earnDone
        // null, whatever the other flags are.
        if (preferenceStatusProvider.isInForeground()) {
            return MarketingPreferenceMapper.buildConfirmation(
                changed = originalPreferences,
                type = ConfirmationType.AllDone,
                email = null
            )
        }

        val list = preferences
        val notificationEnabled = connectivityChecker.isNotificationsEnabled
        // A null rememberMe counts as false.
        val rememberMeEnabled = preferenceRepository.isRememberCustomer == true
        val biometricEnabled = featureFlags.isBiometricEnabled()

        // Example: notifications off, biometric on, and a PUSH_NOTIFICATION item with
        // selectedPreferred gives ActivateNotification. If either flag differs, this step is
        // skipped.
        if (!notificationEnabled && biometricEnabled) {
            val hasPushPreferred =
                list.firstOrNull { it.type == PreferenceType.PUSH_NOTIFICATION && it.selectedPreferred }
            if (hasPushPreferred != null) {
                return MarketingPreferenceMapper.buildConfirmation(
                    changed = originalPreferences,
                    type = ConfirmationType.ActivateNotification,
                    email = preferenceRepository.customerId
                )
            }
        }

        // takeIf yields null when rememberMe is false, so the email check in the elvis branch runs
        // only then. When rememberMe is true, the result is AllDone.
        Unit.takeIf { rememberMeEnabled }?.run {
            return MarketingPreferenceMapper.buildConfirmation(
                changed = originalPreferences,
                type = ConfirmationType.AllDone,
                email = preferenceRepository.customerId
            )

        } ?: run {
            val hasChangeEmail =
                list.firstOrNull { it.type == PreferenceType.EMAIL && it.selectedPreferred }
            if (hasChangeEmail != null) {
                return MarketingPreferenceMapper.buildConfirmation(
                    changed = originalPreferences,
                    type = ConfirmationType.UpdateEmail,
                    email = preferenceRepository.customerId
                )
            } else {
                return MarketingPreferenceMapper.buildConfirmation(
                    changed = originalPreferences,
                    type = ConfirmationType.AllDone,
                    email = preferenceRepository.customerId
                )
            }
        }
    }
}
