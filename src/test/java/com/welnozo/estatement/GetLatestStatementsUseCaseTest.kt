package com.welnozo.estatement

import app.network.response.ApiResult
import app.statement.repo.StatementRepository
import com.sc.core_network.apollo.type.StatementRequestVO
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementType
import com.welnozo.estatement.ui.profile.estatement.latest.StatementListState
import com.welnozo.estatement.ui.profile.estatement.use_case.GetLatestStatementsUseCase
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import statements.StatementItem

class GetLatestStatementsUseCaseTest {

    private fun statement(id: String, type: String) = ProfileStatementEntity(
        id = id, statementDate = null, statementType = type, statementTypeDesc = null, accountId = null,
        customerId = null, productType = null, productName = null, currencyCode = null, fileId = null,
        formattedFileName = null, url = null
    )

    private fun states(result: ApiResult<List<ProfileStatementEntity>>) = runBlocking {
        GetLatestStatementsUseCase(object : StatementRepository {
            override suspend fun getStatements() = result
            override suspend fun fetchStatement(param: StatementRequestVO): ApiResult<StatementPDFQuery.GetStatementPDF> =
                throw UnsupportedOperationException()
            override suspend fun searchStatements(
                year: String?, month: String?, skip: Int?, type: String?, accountNumber: String?, searchTerm: String?
            ): ApiResult<List<StatementItem>> = throw UnsupportedOperationException()
        })().toList()
    }

    @Test
    fun statementsAreGroupedByTypeIgnoringCaseAndOtherTypesDropped() {
        val states = states(
            ApiResult.SuccessResult(
                listOf(statement("1", "estatement"), statement("2", "EAdvice"), statement("3", "UKRND"), statement("4", "other"))
            )
        )

        assertEquals(StatementListState.LoadingState, states[0])
        val loaded = states[1] as StatementListState.LoadedState
        assertEquals(listOf("1"), loaded.statementsByType.getValue(StatementType.ESTATEMENT).map { it.id })
        assertEquals(listOf("2"), loaded.statementsByType.getValue(StatementType.EADVICE).map { it.id })
        assertEquals(2, loaded.statementsByType.size)
    }

    @Test
    fun emptyAndFailedAnswersGiveEmptyAndErrorStates() {
        assertEquals(StatementListState.EmptyState, states(ApiResult.SuccessResult(emptyList())).last())
        assertEquals(StatementListState.ErrorState, states(ApiResult.ErrorResult(Exception("down"))).last())
    }
}
