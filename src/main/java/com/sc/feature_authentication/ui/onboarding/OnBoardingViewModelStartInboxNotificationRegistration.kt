/*
 * Merges inbox notifications with no argument, then branches on the result. On success it turns on
 * the badge and notifications, refreshes the inbox, registers the device, marks registration done,
 * emits Complete and clears isLoading. On error it stores a value under the first-login-done key
 * and emits Input with an empty exception entity.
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
            notificationInbox.refreshInbox(attachChanged = true, reverse = false)
            // The done flag is set only after registerDevice returns.
            registerDevice()
            notificationInbox.setRegistrationDone(true)
            inputEffectFlow.value = OnboardingInputEffect.Complete
            isLoading = false
        }
        is ApiResult.ErrorResult<*> -> {
            val prefs = secureStorage
            val key = SecureStorageKeys.ST_FIRST_LOGIN_DONE.value
            val storedValue = StringDecryptor.decrypt(1040)
            prefs.put(key, storedValue)
            inputEffectFlow.value = OnboardingInputEffect.Input(BaseUobExceptionEntity())
        }
    }
}
