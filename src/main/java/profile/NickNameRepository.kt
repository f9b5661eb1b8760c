/*
 * Suspend calls to update a nickname, set the include-in-net-worth flag and check nickname
 * availability; each returns a nullable ApiResult.
 */
package profile

import app.network.response.ApiResult
import com.sc.core_model.entities.AccountNickNameEntity
import com.sc.core_network.apollo.type.UpdateNickNameInput

interface NickNameRepository {
 suspend fun updateNickName(updateNickNameInput: UpdateNickNameInput): ApiResult<AccountNickNameEntity>?

 suspend fun updateAccountFlag(includeInNetWorth: Boolean): ApiResult<Boolean>?

 suspend fun checkNickNameAvailable(nickName: String): ApiResult<Boolean>?

}
