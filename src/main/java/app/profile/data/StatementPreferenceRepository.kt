/*
 * Implements StatementPreferencesRepository on top of AuthenticatedRepository, forwarding each
 * call to ProfileRemoteDataSource and returning its ApiResult unchanged.
 */
package app.profile.data

import com.sc.core_authentication.repository.AuthenticatedRepository
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.core_utils.NoCoverageGenerated
import app.domain.fields.StatementSubscriptionInfoEntity
import app.domain.fields.SubscriptionRequestEntity
import app.network.response.ApiResult
import profile.StatementPreferencesRepository

class StatementPreferenceRepository(
    private val remoteDataSource: ProfileRemoteDataSource,
) : AuthenticatedRepository(), StatementPreferencesRepository {

    /**
     * The statement key is whatever string the nickname call returns.
     */
    override suspend fun fetchStatementKey(): ApiResult<String> = remoteDataSource.getNickname()

    /**
     * An update is sent through getStatementPreference, which takes the request and returns the
     * resulting preference.
     */
    override suspend fun updateStatementPreference(
        request: SubscriptionRequestEntity
    ): ApiResult<StatementPreferenceEntity> = remoteDataSource.getStatementPreference(request)

    override suspend fun fetchStatementPreferences(): ApiResult<StatementSubscriptionInfoEntity> =
        remoteDataSource.getStatementOptions()

    /**
     * Left empty; the class holds no state beyond the data source, so an auth change has nothing
     * here to reset.
     */
    @NoCoverageGenerated
    override fun onAuthChanged() {
    }
}
