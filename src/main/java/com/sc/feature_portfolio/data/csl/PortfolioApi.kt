/*
 * The account remote source of the portfolio repository (PortfolioApiDefinition builds it on the
 * app's BaseGraphQLApi). Written from its callers: each read runs the GraphQL query whose variables
 * and result fit the call by name and maps the answer with the tree's mapper for it. The pledged
 * asset account is PortfolioQuery (AssetAccountMapper), the wealth-lending labels
 * GetWealthLendingLabelsQuery, the policy match PolicyMatchQuery (PolicyMatchMapper).
 * The other calls have no query or mapper in the tree that fits them by name (see NOT_JOINED), so
 * they answer with an error result, which every caller already handles.
 */
package com.sc.feature_portfolio.data.csl

import app.cards.repository.AccountRemoteDataSource
import app.network.response.ApiResult
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.AssetAccountEntity
import com.sc.core_model.entities.InstalmentSection
import com.sc.core_model.entities.LabelsEntity
import com.sc.core_model.entities.LoanAccountEntity
import com.sc.core_model.entities.PolicyMatchEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_portfolio.apollo.GetWealthLendingLabelsQuery
import com.sc.feature_portfolio.apollo.PolicyMatchQuery
import com.sc.feature_portfolio.apollo.PortfolioQuery
import crypto3.ApiFiledEncryptParam
import mapper.AssetAccountMapper
import mapper.PolicyMatchMapper

class PortfolioApi(val client: BaseGraphQLApi) : AccountRemoteDataSource {

    // The asset account's one id and one currency are the query's (its id is named portfolioId).
    override suspend fun getAssetAccount(
        accountId: String,
        currencyCode: String
    ): ApiResult<AssetAccountEntity> =
        client.execute(PortfolioQuery(portfolioId = accountId, currencyCode = currencyCode)) { data ->
            AssetAccountMapper.toEntity(data.portfolio)
        }

    // The labels screen shows name as each card's title and description below it.
    override suspend fun getLabels(): ApiResult<List<LabelsEntity>> =
        client.execute(GetWealthLendingLabelsQuery()) { data ->
            data.labels.map { LabelsEntity(name = it.title, description = it.subtitle) }
        }

    override suspend fun getPolicyMatch(): ApiResult<PolicyMatchEntity> =
        client.execute(PolicyMatchQuery()) { data ->
            PolicyMatchMapper.convert(data.getPoliciesAfterConsent!!)
        }

    // GetWealthLendingLoanDetailsQuery's mapper (LoanAccountMapper) builds the entity under names it
    // does not have (loanId, loanAmount for currencyType, fxRate).
    override suspend fun getLoanAccounts(
        customerId: String,
        loanAccountId: String
    ): ApiResult<List<LoanAccountEntity>> = notJoined()

    override suspend fun getAccountDetails(
        localCustomerAccountNumber: String,
        subGroup: String,
        cardGroup: String,
        accountNumber: String,
        currencyCode: String,
        localCustomerId: String,
        policyCheck: Boolean?
    ): ApiResult<AccountEntity> = notJoined()

    override suspend fun getInstalmentSection(
        customerId: String,
        accountId: String
    ): ApiResult<InstalmentSection> = notJoined()

    override suspend fun submitRequest(
        customerId: String,
        userName: String,
        accountId: String,
        notificationName: String,
        language: String
    ): ApiResult<String> = notJoined()

    override suspend fun getTimeline(
        customerId: String,
        accountNumber: String,
        startDate: String?,
        endDate: String?,
        contactType: String?,
        searchKey: String?
    ): ApiResult<TimeLineWithInsightEntity> = notJoined()

    // GetInvestmentsQuery's mapper (PortfolioMapper) is out of the build.
    override suspend fun getPortfolios(): ApiResult<List<PortfolioEntity>> = notJoined()

    // GetLocalPortfoliosQuery's mapper (PortfolioMapper2) is out of the build.
    override suspend fun postRequest(cardClosureRequest: ApiFiledEncryptParam?): ApiResult<List<PortfolioEntity>> =
        notJoined()

    private fun notJoined(): ApiResult.ErrorResult = ApiResult.ErrorResult(UnsupportedOperationException(NOT_JOINED))

    private companion object {
        const val NOT_JOINED = "No query of the tree fits this call"
    }
}
