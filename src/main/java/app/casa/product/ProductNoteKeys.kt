package app.casa.product

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.feature_portfolio.product_details.ui.model.TDNoteValue

/**
 * Keys for quick actions and note labels used on product detail screens.
 */
@StabilityInferred(parameters = 0)
object ProductNoteKeys {

    /**
     * Quick action keys for dormant and unclaimed accounts.
     */
    val quickActionKeys = listOf(
        "productDetails.account.quickAction.dormant",
        "productDetails.account.quickAction.unclaimed"
    )

    /**
     * Maps the [TDNoteValue] values to their corresponding localized string IDs.
     */
    val noteLabelKeys = mapOf(
        TDNoteValue.NO_CDA_NOTE1.value to "productDetailsScreen.notes.notCdaNote1",
        TDNoteValue.NO_CDA_NOTE2.value to "productDetailsScreen.notes.notCdaNote2",
        TDNoteValue.NO_CDA_NOTE3.value to "productDetailsScreen.notes.notCdaNote3",
        TDNoteValue.NO_CDA_NOTE4.value to "productDetailsScreen.notes.notCdaNote4",
        TDNoteValue.NO_CDA_NOTE5.value to "productDetailsScreen.notes.notCdaNote5",
        TDNoteValue.NO_CDA_NOTE6.value to "productDetailsScreen.notes.notCdaNote6",
        TDNoteValue.CDA_NOTE1.value     to "productDetailsScreen.notes.cdaNote1",
        TDNoteValue.CDA_NOTE2.value     to "productDetailsScreen.notes.cdaNote2",
        TDNoteValue.CDA_NOTE3.value     to "productDetailsScreen.notes.cdaNote3",
        TDNoteValue.CDA_NOTE4.value     to "productDetailsScreen.notes.cdaNote4",
        TDNoteValue.CDA_NOTE5.value     to "productDetailsScreen.notes.cdaNote5"
    )
}
