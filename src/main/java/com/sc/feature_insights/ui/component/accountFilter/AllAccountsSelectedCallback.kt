/*
 * Gives a module-internal no-op default handler that ignores the filter state passed to it.
 */
package com.sc.feature_insights.ui.component.accountFilter

internal val AllAccountsSelectedCallback: (AccountsFilterState) -> Unit = {}
