/*
 * The statements repository over the e-statement data source: the latest statements, a statement's
 * PDF, and a search of past statements by type and year (the past-statements query takes no month,
 * offset or search text).
 */
package statementapi

import app.network.response.ApiResult
import app.statement.repo.StatementRepository
import com.sc.core_network.apollo.type.StatementRequestVO
import com.welnozo.estatement.StatementPDFQuery
import com.welnozo.estatement.entities.ProfileStatementEntity
import datasource.StatementDataSource
import statements.StatementItem

class StatementRepositoryImpl(private val dataSource: StatementDataSource) : StatementRepository {

    override suspend fun getStatements(): ApiResult<List<ProfileStatementEntity>> = dataSource.getLatestStatements()

    override suspend fun fetchStatement(param: StatementRequestVO): ApiResult<StatementPDFQuery.GetStatementPDF> =
        dataSource.getStatementPDF(param)

    override suspend fun searchStatements(
        year: String?, month: String?, skip: Int?, type: String?, accountNumber: String?, searchTerm: String?
    ): ApiResult<List<StatementItem>> =
        dataSource.getPastStatements(type = type, statementMonthYear = year?.toIntOrNull(), nextPagination = null, previousPagination = null)
}
