/*
 * Implements FxMembershipRepository by handing each call to FxMembershipDataSource and returning
 * its result unchanged.
 */
package app.brivilor.repository

import app.entity.PersonalizedInsightEntity
import app.investment.FxMembershipDataSource
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.FxMembershipResult

class FxMembershipRepositoryImpl(
   private val investDataSource: FxMembershipDataSource
) : FxMembershipRepository {
    /**
     * A null membership from the data source passes straight through, so callers must handle the
     * empty case.
     */
    override suspend fun getFxMembership(): ApiResult<FxMembershipResult?> {
        return investDataSource.getFxMembership()
    }

    /**
     * Both wrappers stay intact, so callers unwrap the ApiResult first and then the Outcome.
     */
    override suspend fun getFxPlans(): ApiResult<Outcome<PersonalizedInsightEntity>> {
        return investDataSource.getPersonalizedInsight()
    }

}
