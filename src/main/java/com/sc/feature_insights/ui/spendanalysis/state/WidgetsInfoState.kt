/*
 * Optional search text with no-op default callbacks; onSubmit is handed a callback that accepts a
 * String.
 */
package com.sc.feature_insights.ui.spendanalysis.state

data class WidgetsInfoState(
    val text: String? = null,
    val onTextChanged: (String) -> Unit = { _ -> },
    val onSubmit: ((String) -> Unit) -> Unit = { onSuccess -> }
)
