/*
 * Declares two card observers, one unfiltered and one taking an isDebitCards filter flag.
 */
package app.portfolio2

import app.flow.DisplayBalanceFields
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface DebitCardRepository {
    fun observeCards(): DisplayBalanceFields
    fun observeCardsFiltered(isDebitCards: Boolean): DisplayBalanceFields
}
