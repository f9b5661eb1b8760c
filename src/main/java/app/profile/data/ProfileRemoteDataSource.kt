/*
 * Contract for remote profile calls; each method suspends and wraps its outcome in ApiResult, so
 * callers handle success and failure through one type. AccountNicknameRepository uses the nickname
 * update, availability and paperless calls, while StatementPreferenceRepository uses the nickname
 * read and both statement calls.
 */
package app.profile.data

import com.sc.core_model.entities.AccountNickNameEntity
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.core_network.apollo.type.UpdateNickNameInput
import app.domain.fields.StatementSubscriptionInfoEntity
import app.domain.fields.SubscriptionRequestEntity
import app.network.response.ApiResult

interface ProfileRemoteDataSource {

    suspend fun getNickname(): ApiResult<String>
    suspend fun getStatementPreference(request: SubscriptionRequestEntity): ApiResult<StatementPreferenceEntity>
    suspend fun getStatementOptions(): ApiResult<StatementSubscriptionInfoEntity>
    suspend fun updateNickname(input: UpdateNickNameInput): ApiResult<AccountNickNameEntity>
    /**
     * Result carries a Boolean from the server once the flag is applied.
     */
    suspend fun updatePaperless(flag: Boolean): ApiResult<Boolean>
    suspend fun isNicknameAvailable(nickName: String): ApiResult<Boolean>
}
