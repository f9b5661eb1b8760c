/*
 * Declares the balance label shared by card, loan and MPF items.
 */
package app.casa.product

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface BalanceLabelled {
    /**
     * A display-ready balance label associated with the product item.
     */
    val displayBalanceLabel: String
}
