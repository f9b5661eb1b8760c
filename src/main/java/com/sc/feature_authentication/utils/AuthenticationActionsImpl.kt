/*
 * Refreshes the pre-login access token by sending the stored refresh token to the token service,
 * and retries on lost network or failed responses until the retry budget runs out.
 * refreshPreLoginAccessToken stops a second refresh from running at the same time, checks its
 * preconditions and builds the request. It then hands the ApiResult to handleRefreshResult, which
 * calls back into refreshPreLoginAccessToken to retry. Both methods share the instance state
 * retryCount and refreshJob. Results reach the caller only through the three callbacks.
 */
package com.sc.feature_authentication.utils

import com.sc.connectivity.authentication.IAuthenticationActions
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_logger.Logger
import com.sc.core_network.exception.CSLException
import com.sc.core_starter.i18n.Language
import connectivity.ConnectivityChecker
import app.auth.session.BooleanStateHolder
import app.network.response.ApiResult
import app.session2.SessionManager
import app.session3.AuthManager
import app.shell.NotificationInboxManager
import com.sc.feature_authentication.domain.usecases.PreLoginPullBaseNotificationUseCase
import strings.StringLookup
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds
import storage.SecureStorage
import java.util.Locale
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

class AuthenticationActionsImpl(
    private val sessionStorage: SecureStorage,
    private val authStatus: SessionManager,
    private val connectivityChecker: ConnectivityChecker,
    private val sessionManager: AuthManager,
    private val preLoginUseCase: PreLoginPullBaseNotificationUseCase,
    private val authFlow: NotificationInboxManager,
    private val loadingState: BooleanStateHolder,
) : IAuthenticationActions {

    /**
     * Remaining attempts. It is overwritten from numberOfRetries on every entry and drops by one
     * per failed response, and each retry starts with this value.
     */
    private var retryCount = 3

    /**
     * Job of the coroutine running the current refresh. It is cleared when a refresh reaches an
     * ending branch, so a later caller can either wait on it or start a new refresh.
     */
    private var refreshJob: Job? = null

    override suspend fun refreshPreLoginAccessToken(
        numberOfRetries: Int,
        preLoginAppInitCallback: () -> Unit,
        refreshSessionCallback: () -> Unit,
        errorSSLCallback: () -> Unit,
    ) {
        Logger.debug(StringLookup.get(23003))
        retryCount = numberOfRetries

        refreshJob?.let {
            // Retries run inside the refreshing job itself, so only wait on another caller's job.
            if (it.isActive && it != coroutineContext[Job]) {
                Logger.debug(StringLookup.get(23004))
                // A concurrent caller suspends until the running refresh finishes, then returns
                // without sending its own request.
                refreshJob?.join()
                Logger.debug(StringLookup.get(23005))
                return
            }
        }
        // The job is claimed before the early exits below, so each early exit has to clear it
        // again.
        refreshJob = coroutineContext[Job]

        // A budget of zero ends the chain. For example, starting at 3 with every response failing
        // gives calls with 3, 2, 1 and then 0, so three requests are sent.
        if (numberOfRetries == 0 || authStatus.isAuthenticated()) {
            Logger.debug(StringLookup.get(23031))
            refreshJob = null
            return
        }
        val preLoginRefreshToken =
            sessionStorage.getString(SecureStorageKeys.PRE_LOGIN_REFRESH_TOKEN.value, StringLookup.get(23006))
        // With no stored refresh token there is nothing to send, so the refresh ends without
        // calling any callback.
        if (preLoginRefreshToken.isEmpty()) {
            Logger.debug(StringLookup.get(23007))
            refreshJob = null
            return
        }

        // With no network it waits 3 seconds and re-enters with the same retryCount, so time spent
        // offline costs no attempts.
        if (connectivityChecker.isNetworkAvailable().not()) {
            Logger.debug(StringLookup.get(23008))
            delay(3.seconds)
            refreshPreLoginAccessToken(
                retryCount,
                preLoginAppInitCallback,
                refreshSessionCallback,
                errorSSLCallback
            )
            return
        }

        sessionManager.refresh()
        Logger.debug(StringLookup.get(23009))
        val clientId = preLoginUseCase.appInfoProvider.getPackageName() +
            StringLookup.get(23010) +
            preLoginUseCase.appInfoProvider.getDeviceId()
        val commonValue = StringLookup.get(23011)
        val tokenKey = StringLookup.get(23012)
        // The language code is uppercased with Locale.ROOT so that Language.valueOf matches the
        // constant names whatever the device locale is. valueOf throws if no constant matches.
        val params = mapOf(
            StringLookup.get(23013) to tokenKey,
            StringLookup.get(23014) to clientId,
            tokenKey to preLoginRefreshToken,
            StringLookup.get(23015) to commonValue,
            StringLookup.get(23016) to commonValue,
            StringLookup.get(23018) to Language.valueOf(
                preLoginUseCase.appConfig.versionName.uppercase(Locale.ROOT)
            ).serverLanguage,
        )
        // The request suspends in this same coroutine, so any retry it triggers runs under the
        // same Job.
        val clientEncryptedData =
            preLoginUseCase.cslRepositoryHolder.cslRepository.updateRecords(params, false)
        handleRefreshResult(
            clientEncryptedData,
            preLoginAppInitCallback,
            refreshSessionCallback,
            errorSSLCallback
        )
    }

    private suspend fun handleRefreshResult(
        clientEncryptedData: ApiResult<*>,
        preLoginAppInitCallback: () -> Unit,
        refreshSessionCallback: () -> Unit,
        errorSSLCallback: () -> Unit,
    ) {
        when (clientEncryptedData) {
            is ApiResult.SuccessResult -> {
                // A success restores the default budget of 3.
                retryCount = 3
                Logger.debug(StringLookup.get(23019) + clientEncryptedData.data)
                // The payload is read as a list of maps. Only the first element's entry is stored
                // as the campaign, and the init callback fires only for a non-empty list.
                if (!(clientEncryptedData.data as Collection<*>?).isNullOrEmpty()) {
                    sessionManager.setCampaign(((clientEncryptedData.data as List<*>)[0] as Map<*, *>)[StringLookup.get(23020)].toString())
                    Logger.debug(StringLookup.get(23021))
                    preLoginAppInitCallback()
                }
                Logger.debug(StringLookup.get(23022))
                refreshJob = null
            }

            is ApiResult.ErrorResult -> {
                Logger.debug(StringLookup.get(23023))
                // A CSLException ends the refresh here only when both its detail title and type
                // match. Any other CSLException falls through to the retry below.
                if (clientEncryptedData.exception is CSLException) {
                    val clientEncryptedDataErrorResult =
                        clientEncryptedData.exception as CSLException
                    if (clientEncryptedDataErrorResult.detail?.title == StringLookup.get(23025)) {
                        if (clientEncryptedDataErrorResult.detail?.type == StringLookup.get(23026)) {
                            Logger.debug(StringLookup.get(23027))
                            // This wipes secure storage, reloads cached notifications, sets the
                            // loading state to true and asks the caller to refresh the session.
                            sessionStorage.clear()
                            authFlow.loadCachedNotifications()
                            sessionManager.refresh()
                            loadingState.stateFlow.value = true
                            refreshSessionCallback()
                            refreshJob = null
                            return
                        }
                    }
                } else if (clientEncryptedData.exception is SSLPeerUnverifiedException || clientEncryptedData.exception is SSLHandshakeException) {
                    Logger.debug(StringLookup.get(23028))
                    errorSSLCallback()
                    refreshJob = null
                    return
                }

                // Every other error costs one attempt and retries at once, with no delay.
                retryCount -= 1
                Logger.debug(StringLookup.get(23029) + retryCount)
                refreshPreLoginAccessToken(
                    retryCount,
                    preLoginAppInitCallback,
                    refreshSessionCallback,
                    errorSSLCallback
                )
            }

            else -> {
                // Any other result is only logged, with no callback and no retry.
                Logger.debug(StringLookup.get(23030) + clientEncryptedData)
            }
        }
    }


}
