/*
 * Models the states of a statement list screen: loading, loaded with statements grouped by type,
 * empty, or failed.
 */
package com.welnozo.estatement.ui.profile.estatement.latest

import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementType

sealed class StatementListState {
    object LoadingState : StatementListState()

    open class LoadedState(val statementsByType: Map<StatementType, List<ProfileStatementEntity>>) :
        StatementListState()

    /**
     * Empty is a loaded state whose map still holds both types, each with an empty list.
     */
    object EmptyState : LoadedState(
        mapOf(
            StatementType.ESTATEMENT to emptyList(),
            StatementType.EADVICE to emptyList()
        )
    )

    object ErrorState : StatementListState()
}
