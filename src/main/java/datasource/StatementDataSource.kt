/*
 * The e-statement GraphQL calls (StatementApi): latest statements, one statement's PDF and the past
 * statements, all of them or one account's (the histories screen's: by type, year, currency, product
 * code and account number).
 */
package datasource

import app.network.response.ApiResult
import com.sc.core_network.apollo.type.StatementRequestVO
import com.welnozo.estatement.StatementPDFQuery
import com.welnozo.estatement.entities.ProfileStatementEntity
import statements.StatementItem

interface StatementDataSource {
    suspend fun getLatestStatements(): ApiResult<List<ProfileStatementEntity>>

    suspend fun getStatementPDF(statementRequestVO: StatementRequestVO): ApiResult<StatementPDFQuery.GetStatementPDF>

    suspend fun getPastStatements(
        type: String?,
        statementMonthYear: Int?,
        nextPagination: String?,
        previousPagination: String?
    ): ApiResult<List<StatementItem>>

    suspend fun getPastStatementsByAccount(
        statementType: String?,
        accountId: String?,
        statementMonthYear: Int?,
        nextPagination: String? = null,
        previousPagination: String? = null,
        productCode: String?,
        currencyCode: String? = null,
        accountNumber: String? = null
    ): ApiResult<List<StatementItem>>
}
