/*
 * Defines the display contract that every product item satisfies; because it is sealed, its
 * implementations must sit in the same module and package.
 */
package app.casa.product

import com.sc.core_utils.NoCoverageGenerated

/**
 * A product item displayed in a list, such as [CreditCardProductItem], [LoansProductItem]
 * or [MPFProductItem].
 *
 * @property detailRows A list of key-value string pairs, formatted and ready for display in the UI.
 * @property numberLabel The localization key for the primary account/card number label.
 * @property accountNumber The account/card number to be displayed.
 */
@NoCoverageGenerated
sealed interface ProductItem {
    /**
     * Null means no rows; the shown implementations never return an empty list.
     */
    val detailRows: List<Pair<String, String>>?
    val numberLabel: String
    val accountNumber: String
}
