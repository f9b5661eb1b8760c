/*
 * Contract for statement data. Each suspend call returns an ApiResult wrapping either the list of
 * profile statements, one statement's PDF query result, or the statement items matched by nullable
 * year, month, type, account, search-term and skip filters.
 */
package app.statement.repo

import app.network.response.ApiResult
import com.sc.core_network.apollo.type.StatementRequestVO
import com.welnozo.estatement.StatementPDFQuery
import com.welnozo.estatement.entities.ProfileStatementEntity
import statements.StatementItem

interface StatementRepository {
    suspend fun getStatements() : ApiResult<List<ProfileStatementEntity>>
    suspend fun fetchStatement(param : StatementRequestVO) : ApiResult<StatementPDFQuery.GetStatementPDF>
    suspend fun searchStatements(year: String?, month: String?, skip: Int?, type: String?, accountNumber: String?, searchTerm: String?):
            ApiResult<List<StatementItem>>
}
