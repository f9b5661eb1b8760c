/*
 * Shows the acknowledgment summary after a bill payee is added, and formats its reference number.
 * With showDoneOnSummary, the done action is the primary button and make-payment is the secondary
 * one. Otherwise make-payment is the only button. Both layouts read their text through the toolbar
 * composition local and build the summary rows from the acknowledgment.
 */
package com.sc.feature_payments.add_payee.bill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.button.ButtonModel
import app.payee5.toSummaryItems
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.add_payee.bill.data.AddDalnoToAcknowledgment
import com.sc.feature_payments.ui.add_payee.AddPayeeSuccessScreen
import com.sc.ui_components.ToolBarLocals
import crypto.StringLookup

@Composable
@NoCoverageGenerated
fun AddBillerSuccessSummaryScreen(
    addDalnoToAcknowledgment: AddDalnoToAcknowledgment,
    showDoneOnSummary: Boolean,
    onMakePaymentClick: (() -> Unit)? = {},
    onDoneClick: () -> Unit,
) {
    val translations = ToolBarLocals.toolBarLocal.current

    if (showDoneOnSummary) {
        // The remember is keyed on the callback, so the wrapper lambda is rebuilt only when
        // onDoneClick changes. It stays the same object across recompositions.
        val onDoneClickLambda = remember(onDoneClick) { { onDoneClick() } }
        AddPayeeSuccessScreen(
            title = translations.translate(StringLookup.get(36266), null),
            subtitle = translations.translate(StringLookup.get(36265), null),
            primaryButton = ButtonModel(
                label = translations.translate(StringLookup.get(36267), null),
                onClick = onDoneClickLambda
            ),
            secondaryButton = ButtonModel(
                label = translations.translate(StringLookup.get(36264), null),
                onClick = { onMakePaymentClick?.invoke() }
            ),
            payeeDetailList = addDalnoToAcknowledgment.toSummaryItems(translations),
            refId = formatReferenceId(addDalnoToAcknowledgment.referenceId)
        )
    } else {
        AddPayeeSuccessScreen(
            title = translations.translate(StringLookup.get(36266), null),
            subtitle = translations.translate(StringLookup.get(36265), null),
            primaryButton = ButtonModel(
                label = translations.translate(StringLookup.get(36264), null),
                onClick = { onMakePaymentClick?.invoke() }
            ),
            payeeDetailList = addDalnoToAcknowledgment.toSummaryItems(translations),
            refId = formatReferenceId(addDalnoToAcknowledgment.referenceId)
        )
    }
}

/**
 * For example, "AB-12-00-000" splits into [AB, 12, 00, 000]. Its last two segments are all zeros,
 * so the result is "00", the looked-up separator and "000". Any other id is returned as given.
 * Empty segments count as all zeros, because all over no characters is true.
 */
fun formatReferenceId(referenceId: String): String {
    return try {
        val parts = referenceId.split('-')
        val last2 = parts.takeLast(2)

        if (last2.all { it.all { c -> c == '0' } }) {
            parts[parts.size - 2] + StringLookup.get(36269) + parts[parts.size - 1]
        } else referenceId
    } catch (e: Exception) {
        // An id with no dash has only one segment. If that segment is all zeros, parts.size - 2 is
        // -1 and the index throws, so the id falls back to being returned unchanged.
        referenceId
    }
}
