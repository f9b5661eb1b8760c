/*
 * Composable content for one product row in an account section. It first decides whether this
 * recomposition can be skipped. If not, it picks a row composable by the product's runtime type:
 * CasaAccountEntity, CreditCardEntity and LoanEntity each get their own item and a quick-action
 * adapter bound to index and product. Change flags captured from the caller are repacked into the
 * bit slots each item expects. Any other product type draws nothing.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.LoanEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.Product
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup

/**
 * $dirty and $dirty1 are the caller's Compose change flags, with three bits per parameter, and are
 * read only to build each item's flags.
 */
internal class AccountSectionProductContent(
    private val `$product`: Product,
    private val `$index`: Int,
    private val `$ellipsizeDisplayName`: Function2<String, String, String>,
    private val `$onFeedBack`: Function2<Any, OutcomeType, Unit>,
    private val `$privacyMode`: Boolean,
    private val `$dirty`: Int,
    private val `$dirty1`: Int,
    private val `$onQuickActionClicked`: Function7<Int?, String?, PortfolioBanner, Product?, Boolean, Any?, HashMap<String, String>?, Unit>,
) : Function2<Composer, Int, Unit> {

    // Skips when nothing changed; otherwise shows the item matching the product's type.
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
            // This parses as ((changed and 0b1011) xor 0b0010) != 0. With changed = 0b0010 the
            // result is 0, so a skipping composer leaves the row as it was. Any other masked
            // value, or a composer that is not skipping, redraws it.
            if ((changed and 0b1011 xor 0b0010 != 0) xor false || !composer.skipping) {
                val current = `$product`
                if (current is CasaAccountEntity) {
                    // Each branch opens a group with its own key and closes it before leaving,
                    // which keeps the branches' contents apart in the composition.
                    composer.startReplaceableGroup(370817469)
                    // $dirty bits 19-21 move to bits 7-9 and bit 6 is set. $dirty1 bits 1-3 go to
                    // 13-15 and its bits 7-9 go to 16-18. For example, $dirty1 = 0b10 sets bit 13.
                    CasaAccountItem(
                        `$index`,
                        current,
                        `$ellipsizeDisplayName`,
                        AccountSectionIndexedQuickActionLambda(
                            `$onQuickActionClicked`,
                            `$index`,
                            current,
                        ),
                        `$onFeedBack`,
                        `$privacyMode`,
                        composer,
                        ((`$dirty` shr 12) and 0b1110000000) or 0b1000000 or (0b1110000000000000 and (`$dirty1` shl 12)) or ((`$dirty1` shl 9) and 0b1110000000000000000),
                        0,
                    )
                    composer.endReplaceableGroup()
                } else {
                    val current1 = `$product`
                    if (current1 is CreditCardEntity) {
                        composer.startReplaceableGroup(370818317)
                        // The extra modifier argument shifts every slot up three bits: $dirty
                        // 19-21 goes to 10-12 and bit 9 is set. $dirty1 1-3 goes to 16-18 and 7-9
                        // to 19-21. Only cards get the message adapter.
                        CardItem(
                            `$index`,
                            modifier = Modifier.testTagAndContentDescription(StringLookup.lookup(15711)),
                            current1,
                            `$ellipsizeDisplayName`,
                            AccountSectionIndexedMessageLambda(
                                `$onQuickActionClicked`,
                                `$index`,
                                current1,
                            ),
                            `$onFeedBack`,
                            `$privacyMode`,
                            composer,
                            ((`$dirty` shr 9) and 0b1110000000000) or 0b1000000000 or ((`$dirty1` shl 15) and 0b1110000000000000000) or ((`$dirty1` shl 12) and 0b1110000000000000000000),
                            0,
                        )
                        composer.endReplaceableGroup()
                    } else {
                        val current2 = `$product`
                        if (current2 is LoanEntity) {
                            composer.startReplaceableGroup(370820031)
                            // Same flag layout as the CasaAccountEntity branch, but quick actions
                            // go through the offer adapter.
                            LoanItem(
                                `$index`,
                                current2,
                                `$ellipsizeDisplayName`,
                                AccountSectionIndexedOfferLambda(
                                    `$onQuickActionClicked`,
                                    `$index`,
                                    current2,
                                ),
                                `$onFeedBack`,
                                `$privacyMode`,
                                composer,
                                ((`$dirty` shr 12) and 0b1110000000) or 0b1000000 or (0b1110000000000000 and (`$dirty1` shl 12)) or ((`$dirty1` shl 9) and 0b1110000000000000000),
                                0,
                            )
                            composer.endReplaceableGroup()
                        } else {
                            // Unmatched product types still open and close an empty group, which
                            // keeps the group structure balanced.
                            composer.startReplaceableGroup(370820844)
                            composer.endReplaceableGroup()
                        }
                    }
                }
            } else {
                // When skipped, the composer jumps past this group and keeps what was drawn
                // before.
                composer.skipToGroupEnd()
            }
    }
}
