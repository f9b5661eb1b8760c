/*
 * Suspend calls to fetch a statement key, read subscription info and submit a subscription
 * request; every result is an ApiResult that may itself be null.
 */
package profile

import app.domain.fields.StatementSubscriptionInfoEntity
import app.domain.fields.SubscriptionRequestEntity
import app.network.response.ApiResult
import com.sc.core_model.entities.StatementPreferenceEntity

interface StatementPreferencesRepository {
 suspend fun fetchStatementKey(): ApiResult<String>

 suspend fun updateStatementPreference(statementPreference: SubscriptionRequestEntity): ApiResult<StatementPreferenceEntity>?

 suspend fun fetchStatementPreferences(): ApiResult<StatementSubscriptionInfoEntity>?
}
