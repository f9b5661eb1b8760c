/*
 * The name the spend-analysis and transaction-list states give the accounts filter's entry point
 * (state, title, change callback): AccountsFilterEntryPointState.
 */
package com.sc.feature_insights.ui.component.accountFilter

typealias AccountsFilterEntryPoint = AccountsFilterEntryPointState
