/*
 * Builds the lambdas that payeesElement and its rows draw with: an icon row and a subtitle row for
 * PayNowPayeeItem, three header lambdas over Payee that all draw payeeItemTitle, a filled star and
 * an info icon. It also builds a composition that renders payeesElement over three sample PayNow
 * payees. Field lambdas are created once as the object loads. The row lambdas share one pattern:
 * fix the item's change bits, skip when the composer allows, and otherwise forward the item with
 * its bits moved into the callee's slot.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import collections.ListFactory
import com.sc.feature_payments.domain.entities.account.PayNowPayeeAccount
import com.sc.feature_payments.ui.pay_and_transfer.data.PayeeStatus
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.ui.util.ComposableLambdas
import crypto.StringDecryptor
import functions.ComposerKey
import layout.HeaderScope
import layout.ItemScope
import layout.ModifierChain
import payee3.PayNowPayeeItem
import payee3.Payee
import app.theme.ThemeColor

object ComposableSingletonsPayeesElement {
        val payeeSummaryPreviewLambda =
            ComposableLambdas.composableLambda(
                { _: ItemScope, item: PayNowPayeeItem, composer: Composer, changed: Int ->
                    // bits 0x70 carry whether the item changed since the last composition
                    var dirty = changed
                    // For PayNowPayeeItem the comparison works the same way: an undecided item
                    // becomes 32 if it differs from the last composition and 16 if not.
                    if ((dirty and 0x70) == 0)
                        dirty = dirty or (if (composer.changed(item)) 32 else 16)
                    if ((dirty and 0x2d1) == 0x90 && composer.skipping)
                        composer.skipToGroupEnd()
                    else {
                        val groupMarker: ComposerKey = ComposerKt.a
                        // Example: dirty 0x20 shifts to 4, telling IconElementByPayeeItem its
                        // first argument changed; dirty 0x10 shifts to 2.
                        IconElementByPayeeItem(
                            item,
                            composer,
                            ((dirty and 0x70) shr 3) and 0xe
                        )
                    }
                },
                -176464,
                false
            )

    val payeesElementPreviewLambda =
        ComposableLambdas.composableLambda(
            { _: HeaderScope, item: PayNowPayeeItem, composer: Composer, changed: Int ->
                var dirty = changed
                if ((dirty and 0x70) == 0)
                    dirty = dirty or (if (composer.changed(item)) 32 else 16)
                if ((dirty and 0x2d1) == 0x90 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    // Here the item stays the second argument, so its bits pass through unshifted;
                    // the 6 marks the first slot, the modifier, as static because it is built from
                    // constants.
                    payNowSubTitle(
                        // only the bottom padding is given, the other sides keep their defaults
                        ModifierChain.padding(Modifier, 0.0f, 0.0f, 0.0f, 10.0f, 7),
                        item,
                        composer,
                        (dirty and 0x70) or 6,
                        0
                    )
                }
            },
            1281410250,
            false
        )

    /**
     * This no-argument lambda skips only when changed masked with 0xb equals 2, meaning bit 1 is
     * set and bits 0 and 3 are clear, and the composer is skipping.
     */
    init {
        ComposableLambdas.composableLambda(
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    // The three sample items cover three statuses: ACTIVE with a VPA proxy, then
                    // PENDING_ACTIVATION and PENDING_TERMINATION with MOBILE proxies; none is a
                    // favourite and all share one icon.
                    val previewPayeeList = ListFactory.of(
                        PayNowPayeeItem(
                            name = StringDecryptor.decrypt(44277),
                            nickName = StringDecryptor.decrypt(44278),
                            proxyValue = StringDecryptor.decrypt(44279),
                            isFavourite = false,
                            proxyType = PayNowPayeeAccount.ProxyType.VPA,
                            status = PayeeStatus.ACTIVE,
                            type = ProtonIcons.Activity
                        ),
                        PayNowPayeeItem(
                            name = StringDecryptor.decrypt(44280),
                            nickName = StringDecryptor.decrypt(44281),
                            proxyValue = StringDecryptor.decrypt(44282),
                            isFavourite = false,
                            proxyType = PayNowPayeeAccount.ProxyType.MOBILE,
                            status = PayeeStatus.PENDING_ACTIVATION,
                            type = ProtonIcons.Activity
                        ),
                        PayNowPayeeItem(
                            name = StringDecryptor.decrypt(44283),
                            nickName = StringDecryptor.decrypt(44284),
                            proxyValue = StringDecryptor.decrypt(44285),
                            isFavourite = false,
                            proxyType = PayNowPayeeAccount.ProxyType.MOBILE,
                            status = PayeeStatus.PENDING_TERMINATION,
                            type = ProtonIcons.Activity
                        )
                    )
                    // The predicate always answers false and both item callbacks do nothing, so
                    // the list renders with no interaction; the two lambdas declared above are
                    // passed in as its row content.
                    payeesElement(
                        null,
                        previewPayeeList,
                        { _: PayNowPayeeItem -> false },
                        { _: PayNowPayeeItem -> },
                        { _: PayNowPayeeItem -> },
                        payeeSummaryPreviewLambda,
                        null,
                        payeesElementPreviewLambda,
                        composer,
                        12807552,
                        65
                    )
                }
            },
            -72922000,
            false
        )
    }

    init {
        ComposableLambdas.composableLambda(
            { _: HeaderScope, item: Payee, composer: Composer, changed: Int ->
                var dirty = changed
                // Another header lambda over Payee with the same change handling, drawing
                // payeeItemTitle.
                if ((dirty and 0x70) == 0)
                    dirty = dirty or (if (composer.changed(item)) 32 else 16)
                if ((dirty and 0x2d1) == 0x90 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    payeeItemTitle(
                        item,
                        composer,
                        ((dirty and 0x70) shr 3) and 0xe
                    )
                }
            },
            -1150159725,
            false
        )
    }

    /**
     * payeesListLambda and payeesEmptyLambda share this body and differ only in the number passed
     * after the block, so both render payeeItemTitle for the given Payee.
     */
    val payeesListLambda =
        ComposableLambdas.composableLambda(
            { _: HeaderScope, item: Payee, composer: Composer, changed: Int ->
                var dirty = changed
                if ((dirty and 0x70) == 0)
                    dirty = dirty or (if (composer.changed(item)) 32 else 16)
                if ((dirty and 0x2d1) == 0x90 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    // Example: a caller that already set 0x20 skips the composer check, and
                    // payeeItemTitle receives 4.
                    payeeItemTitle(
                        item,
                        composer,
                        ((dirty and 0x70) shr 3) and 0xe
                    )
                }
            },
            1778757652,
            false
        )

    val payeesEmptyLambda =
        ComposableLambdas.composableLambda(
            { _: HeaderScope, item: Payee, composer: Composer, changed: Int ->
                var dirty = changed
                if ((dirty and 0x70) == 0)
                    dirty = dirty or (if (composer.changed(item)) 32 else 16)
                if ((dirty and 0x2d1) == 0x90 && composer.skipping)
                    // With 0x10 in dirty and bit 0x80 clear the mask yields 0x10, so the title is
                    // redrawn even when the item is unchanged.
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    payeeItemTitle(
                        item,
                        composer,
                        ((dirty and 0x70) shr 3) and 0xe
                    )
                }
            },
            1853056701,
            false
        )

    /**
     * Draws ProtonIcons.StarFilled in LightGreyLighter; having no inputs, only the 0xb check on
     * changed governs skipping.
     */
    init {
        ComposableLambdas.composableLambda(
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    // The 6 marks the constant icon argument as static.
                    ProtonIcon(
                        ProtonIcons.StarFilled,
                        null,
                        ThemeColor.Palette.LightGreyLighter.color,
                        0.0f,
                        0.0f,
                        0.0f,
                        null,
                        composer,
                        6,
                        122
                    )
                }
            },
            1087069019,
            false
        )
    }

    /**
     * Draws ProtonIcons.Info in LightGrey rather than LightGreyLighter, otherwise passing the same
     * arguments as the star lambda.
     */
    val infoIconLambda =
        ComposableLambdas.composableLambda(
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    ProtonIcon(
                        ProtonIcons.Info,
                        null,
                        ThemeColor.Palette.LightGrey.color,
                        0.0f,
                        0.0f,
                        0.0f,
                        null,
                        composer,
                        6,
                        122
                    )
                }
            },
            635866269,
            false
        )
}
