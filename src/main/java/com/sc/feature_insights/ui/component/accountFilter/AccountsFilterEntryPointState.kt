/*
 * Defines the ways the accounts filter screen can be opened, each carrying the filter state to
 * show, a title and a change callback. FilterAccounts adds an apply callback, while AllAccounts
 * defaults to a default-constructed state, a title from an_2 and a change callback that does
 * nothing.
 */
package com.sc.feature_insights.ui.component.accountFilter

import eqwhbtf.an_2

/**
 * Represents all possible entrypoints to the accounts filter screen.
 */
sealed interface AccountsFilterEntryPointState {

    val state: AccountsFilterState
    val title: String
    val onStateChange: (AccountsFilterState) -> Unit // called on each state change

    /**
     * This empty companion lets other code attach extension members to the interface type itself.
     */
    companion object

    /**
     * Used to filter accounts by [state].
     */
    data class FilterAccounts(
        override val state: AccountsFilterState,
        override val title: String,
        override val onStateChange: (AccountsFilterState) -> Unit,
        val onApply: () -> Unit = {}
    ) : AccountsFilterEntryPointState


    /**
     * Used when you want to show all the accounts.
     */
    data class AllAccounts(
        override val state: AccountsFilterState = AccountsFilterState(),
        override val title: String = an_2.a(35197),
        override val onStateChange: (AccountsFilterState) -> Unit = {}
    ) : AccountsFilterEntryPointState

}
