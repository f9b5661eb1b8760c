/*
 * What the statement histories screen shows: loading, one account's statement groups, no
 * statements, or an error (BaseStatementHistoriesViewModel posts it, BaseStatementHistoriesFragment
 * draws it).
 */
package state

import statements.StatementItem

sealed class StatementHistoriesState {
    object Loading : StatementHistoriesState()
    data class Loaded(val groups: List<StatementItem>) : StatementHistoriesState()
    object Empty : StatementHistoriesState()
    object Error : StatementHistoriesState()
}
