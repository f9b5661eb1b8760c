/*
 * Declares the suspending remote calls behind account screens: account details, instalment
 * section, timeline, loan and asset accounts, policy match, portfolios and labels, plus two
 * request submissions. Every read wraps its domain entity in an ApiResult, so callers must handle
 * both its success and failure branches.
 */
package app.cards.repository

import app.network.response.ApiResult
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.AssetAccountEntity
import com.sc.core_model.entities.InstalmentSection
import com.sc.core_model.entities.LabelsEntity
import com.sc.core_model.entities.LoanAccountEntity
import com.sc.core_model.entities.PolicyMatchEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import crypto3.ApiFiledEncryptParam

interface AccountRemoteDataSource {
    /**
     * policyCheck is nullable, so callers can pass null, true or false.
     */
    suspend fun getAccountDetails(
        localCustomerAccountNumber: String,
        subGroup: String,
        cardGroup: String,
        accountNumber: String,
        currencyCode: String,
        localCustomerId: String,
        policyCheck: Boolean?
    ): ApiResult<AccountEntity>

    suspend fun getInstalmentSection(customerId: String, accountId: String): ApiResult<InstalmentSection>

    /**
     * Unlike the reads, this returns a plain string payload in the ApiResult rather than an
     * entity.
     */
    suspend fun submitRequest(
        customerId: String,
        userName: String,
        accountId: String,
        notificationName: String,
        language: String
    ): ApiResult<String>

    /**
     * Only the customer and account number are required; the dates, contact type and search key
     * are all nullable.
     */
    suspend fun getTimeline(
        customerId: String,
        accountNumber: String,
        startDate: String?,
        endDate: String?,
        contactType: String?,
        searchKey: String?
    ): ApiResult<TimeLineWithInsightEntity>

    suspend fun getLoanAccounts(
        customerId: String,
        loanAccountId: String
    ): ApiResult<List<LoanAccountEntity>>

    suspend fun getAssetAccount(
        accountId: String,
        currencyCode: String
    ): ApiResult<AssetAccountEntity>
    suspend fun getPolicyMatch(): ApiResult<PolicyMatchEntity>

    suspend fun getPortfolios(): ApiResult<List<PortfolioEntity>>
    suspend fun getLabels(): ApiResult<List<LabelsEntity>>
    /**
     * The local portfolios; accepts a nullable encrypted-parameter wrapper (null: not encrypted).
     */
    suspend fun postRequest(cardClosureRequest: ApiFiledEncryptParam?): ApiResult<List<PortfolioEntity>>
}
