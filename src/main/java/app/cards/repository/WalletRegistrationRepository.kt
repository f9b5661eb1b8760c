/*
 * Declares wallet registration as one suspending call that turns a request entity into an
 * ApiResult holding the registration entity.
 */
package app.cards.repository

import app.network.response.ApiResult
import app.wallet.registration.WalletRegistrationEntity
import app.wallet.registration.WalletRegistrationRequestEntity

interface WalletRegistrationRepository {
    suspend fun registerWallet(request: WalletRegistrationRequestEntity): ApiResult<WalletRegistrationEntity>
}
