/*
 * Loads statements and reports progress as a cold flow of list states: loading first, then empty,
 * grouped or error. Each new collection calls the repository again. Loaded statements are grouped
 * by type into e-statement and e-advice lists.
 */
package com.welnozo.estatement.ui.profile.estatement.use_case

import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementType
import com.welnozo.estatement.ui.profile.estatement.latest.StatementListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network.response.ApiResult
import app.statement.repo.StatementRepository
import usecase.BaseUseCase

class GetLatestStatementsUseCase(
    private val statementRepository: StatementRepository
) : BaseUseCase() {
    operator fun invoke(): Flow<StatementListState> = flow {
        emit(StatementListState.LoadingState)
        // A LoadingResult emits nothing further, leaving collectors on LoadingState.
        when (val statementsResult = statementRepository.getStatements(
        )) {
            is ApiResult.SuccessResult -> {
                if (statementsResult.data.isEmpty()) {
                    emit(StatementListState.EmptyState)
                } else {
                    // Both lists exist up front, so LoadedState always carries both keys even when
                    // one list stays empty.
                    val statements = mapOf<StatementType, MutableList<ProfileStatementEntity>>(
                        StatementType.ESTATEMENT to arrayListOf(),
                        StatementType.EADVICE to arrayListOf()
                    )
                    // Types are matched to enum names ignoring case, so "estatement" lands in
                    // ESTATEMENT; a type with no matching enum, or an enum without a key in this
                    // map, is dropped silently.
                    statementsResult.data.forEach { statement ->
                        StatementType.values()
                            .firstOrNull { (it.name).equals(statement.statementType, true) }
                            ?.let {
                                statements[it]?.add(statement)
                            }
                    }
                    emit(StatementListState.LoadedState(statements))
                }
            }
            ApiResult.LoadingResult -> {
                // Do Nothing
            }
            is ApiResult.ErrorResult, is ApiResult.PartialResult -> {
                emit(StatementListState.ErrorState)
            }
        }
    }
}
