/*
 * Declares a single suspending call that turns a wallet registration request into a wallet
 * registration entity wrapped in ApiResult.
 */
package app.repository

import app.network.response.ApiResult
import app.wallet.registration.WalletRegistrationEntity
import app.wallet.registration.WalletRegistrationRequestEntity

interface RemoteQueryRepository {
    suspend fun execute(request: WalletRegistrationRequestEntity): ApiResult<WalletRegistrationEntity>
}
