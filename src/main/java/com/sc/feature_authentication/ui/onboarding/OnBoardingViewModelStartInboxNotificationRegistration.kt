/*
 * Merges inbox notifications with no argument, then branches on the result. On success it turns on
 * the badge and notifications, refreshes the inbox, registers the device, marks registration done,
 * sets passcodeState to Complete and stops loading. On error it stores a value under the first-login-done key
 * and sets passcodeState to Input with an empty exception entity.
 */
package com.sc.feature_authentication.ui.onboarding

import com.sc.connectivity.authentication.SecureStorageKeys
import app.auth.BaseUobExceptionEntity
import app.network.response.ApiResult
import strings.StringDecryptor

/** Merges the inbox notifications, then registers the device for inbox notifications. */
internal suspend fun OnBoardingViewModel.startInboxNotificationRegistration() {
    when (val mergeResult = notificationInbox.mergeNotifications(null)) {
        is ApiResult.SuccessResult<*> -> {
            notificationInbox.setBadgeVisible(true)
            notificationInbox.setNotificationsEnabled(true)
            notificationInbox.refreshInbox()
            // The done flag is set only after registerDevice returns.
            registerDevice()
            notificationInbox.setRegistrationDone(true)
            passcodeState.value = OnboardingTracking.Complete
            setLoading(false)
        }
        is ApiResult.ErrorResult -> {
            val prefs = secureStorage
            val key = SecureStorageKeys.ST_FIRST_LOGIN_DONE.value
            val storedValue = StringDecryptor.decrypt(1040)
            prefs.putString(key, storedValue)
            passcodeState.value = OnboardingTracking.Input(BaseUobExceptionEntity())
        }
        else -> Unit
    }
}
