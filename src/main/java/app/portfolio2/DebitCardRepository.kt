/*
 * Declares two card observers, one unfiltered and one taking an isDebitCards filter flag.
 */
package app.portfolio2

import com.sc.core_utils.NoCoverageGenerated
import kotlinx.coroutines.flow.Flow

@NoCoverageGenerated
interface DebitCardRepository {
    fun observeCards(): Flow<McyRule>
    fun observeCardsFiltered(isDebitCards: Boolean): Flow<List<DebitCard>?>
}
