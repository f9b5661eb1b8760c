/*
 * Pulls pre-login notifications for the stored customer and device, saves them locally and picks
 * out soft-token messages. Customer id type, id and device registration id come from secure
 * storage and go to the settings fetcher as an account number and device id. On success every
 * returned map is stored, soft-token maps are filtered, sorted by push timestamp and mapped to
 * local entities, and the shared state holder's error, loading and data flags are set. Failures
 * surface only when they are CSLException.
 */
package com.sc.feature_authentication.domain.usecases

import app.common.AppInfoProvider
import app.feature.onboarding.CslRepositoryHolder
import app.feature.onboarding.PushTimestampComparator
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import app.overview.NotificationSettingsFetcher
import app.session3.AuthManager
import app.session3.StateHolder
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.core_model.entities.NotificationHubMessageEntity
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import com.sc.core_network.exception.CSLException
import crypto.StringDecryptor
import com.sc.retail.logger.Logger
import storage.SecureStorage

class PreLoginPullBaseNotificationUseCase(
    private val authManager: AuthManager,
    val cslRepositoryHolder: CslRepositoryHolder,
    val appInfoProvider: AppInfoProvider,
    val appConfig: AppConfig2,
    private val secureStorage: SecureStorage,
    private val stateHolder: StateHolder,
    private val notificationSettingsFetcher: NotificationSettingsFetcher,
    private val addNotificationsToLocalDBUseCase: AddNotificationsToLocalDBUseCase,
) {

    /**
     * Returns (notifications, null) on success, (null, exception) for a CSLException failure, and
     * (null, null) otherwise.
     */
    suspend operator fun invoke(): Pair<List<LocalNotificationEntity>?, CSLException?> {
        // With no URL set, no request is made and the state flags stay untouched.
        if (authManager.url.isEmpty()) {
            return Pair(null, null)
        }

        // All three reads fall back to the same decrypted default when a key is missing.
        val accountCountry = secureStorage.getString(SecureStorageKeys.CUSTOMER_ID_TYPE.value, StringDecryptor.decrypt(43653))
        val accountId = secureStorage.getString(SecureStorageKeys.CUSTOMER_ID.value, StringDecryptor.decrypt(43653))
        val accountNumber = accountCountry + accountId
        val networkOperatorSIMIdentity =
            secureStorage.getString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, StringDecryptor.decrypt(43653))

        val notificationListResponse = notificationSettingsFetcher.fetchNotificationSettings(
            accountNumber,
            networkOperatorSIMIdentity,
        )

        if (notificationListResponse is ApiResult.SuccessResult) {
            val data = notificationListResponse.data
            // A message counts only when this key holds a value and its topic is the soft token
            val requiredKey = StringDecryptor.decrypt(43655)
            val topicKey = StringDecryptor.decrypt(43654)

            if (data.isNotEmpty()) {
                // Every map is persisted, not only the soft-token ones.
                addNotificationsToLocalDBUseCase.addNotificationsByMap(data)
            }
            // Null rather than an empty list when nothing matches, e.g. three maps with none on
            // the soft-token topic give null.
            val notifications: List<LocalNotificationEntity>? =
                data.filter { it[requiredKey] != null && it[topicKey] == NotificationTopic.SOFT_TOKEN.value }
                    .filterNot { it[StringDecryptor.decrypt(43656)]?.toString().isNullOrBlank() }
                    .sortedWith(PushTimestampComparator())
                    .map { NotificationHubMessageEntity(it).mapToLocalNotificationEntity() }
                    .takeIf { it.isNotEmpty() }

            // Same test as the first filter but without the blank check, so a soft-token map with
            // a blank field still sets the error flag.
            val softAuthErrorState =
                data.any { it[requiredKey] != null && it[topicKey] == NotificationTopic.SOFT_TOKEN.value }
            stateHolder.errorState.value = softAuthErrorState
            Logger.log(StringDecryptor.decrypt(43657) + stateHolder.errorState.value)
            stateHolder.loadingState.value = true
            // dataState is cleared only on the error path; otherwise it keeps its earlier value.
            if (softAuthErrorState)
                stateHolder.dataState.value = false

            return Pair(notifications, null)

        } else if (notificationListResponse.exceptionOrNull() is CSLException) {
            val cslException = notificationListResponse.exceptionOrNull() as CSLException
            return Pair(null, cslException)
        }

        return Pair(null, null)
    }
}
