/*
 * Gives an argument-less no-op default handler that is visible only within the module.
 */
package com.sc.feature_insights.ui.component.accountFilter

internal val FilterAccountsCallback: () -> Unit = {}
