/*
 * Implements wallet registration by handing the request unchanged to a generic remote query
 * repository typed for this request and response pair, and returning its ApiResult as is.
 */
package app.cards.repository

import app.network.response.ApiResult
import app.repository.RemoteQueryRepository
import app.wallet.registration.WalletRegistrationEntity
import app.wallet.registration.WalletRegistrationRequestEntity

class WalletRegistrationRepositoryImpl(
    private val walletRegistrationRemoteDataSource: RemoteQueryRepository
) : WalletRegistrationRepository {

    /**
     * The return type is inferred from execute, which must yield
     * ApiResult<WalletRegistrationEntity> for this to override the interface method.
     */
    override suspend fun registerWallet(request: WalletRegistrationRequestEntity) =
        walletRegistrationRemoteDataSource.execute(request)
}
