/*
 * Implements NickNameRepository by forwarding each call to ProfileRemoteDataSource and returning
 * its ApiResult unchanged, with no caching or mapping.
 */
package app.profile.data

import com.sc.core_model.entities.AccountNickNameEntity
import com.sc.core_network.apollo.type.UpdateNickNameInput
import app.network.response.ApiResult
import profile.NickNameRepository

class AccountNicknameRepository(
    private val remoteDataSource: ProfileRemoteDataSource
) : NickNameRepository {

    override suspend fun updateNickName(input: UpdateNickNameInput): ApiResult<AccountNickNameEntity> {
        return remoteDataSource.updateNickname(input)
    }

    /**
     * The account flag sent here is the one the data source applies as the paperless setting.
     */
    override suspend fun updateAccountFlag(flag: Boolean): ApiResult<Boolean> {
        return remoteDataSource.updatePaperless(flag)
    }

    override suspend fun checkNickNameAvailable(nickName: String): ApiResult<Boolean> {
        return remoteDataSource.isNicknameAvailable(nickName)
    }
}
