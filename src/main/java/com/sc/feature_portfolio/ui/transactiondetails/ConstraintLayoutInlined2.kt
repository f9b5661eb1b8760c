/*
 * Composes the body of one transaction card inside a constraint layout, driven by a
 * TransactionItem and a ConstraintScope supplied by the caller. Each pass resets the scope and
 * creates ten references. It then emits the icon, subtitle, primary and secondary amounts, label,
 * account name, masked number, divider, date and optional status in a fixed order, each
 * constrained against references created earlier. Constraint lambdas that capture references are
 * cached in composer slots and rebuilt only when a captured reference changes. The scope's
 * helpersHash is sampled before reset and compared at the end, and onHelpersChanged runs only if
 * it moved.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.DividerKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.TestTagKt
import com.sc.core_model.entities.CreditDebit
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicatorKt
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicatorType
import com.sc.ui.proton.label.LabelKt
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.TranslationLocals
import crypto.StringDecryptor
import d0.Paddings
import h0.CornerShapes
import app.theme.ProtonTheme
import kotlin.jvm.internal.Lambda
import app.theme3.ProtonTypography
import r.AccountTextFormatter
import t2.ConstraintScope
import u1.PainterResources
import w1.TextAppearance
import app.translation.Translations

/**
 * Content of the transaction card's constraint layout: category icon, subtitle, amounts,
 * label, account details, divider, date and optional status.
 */
class `TransactionDetailsScreenKt$TransactionDetailsScreen$1$invoke$lambda$16$$inlined$ConstraintLayout$2`(
    val scope: ConstraintScope,
    val changed: Int,
    val onHelpersChanged: () -> Unit,
    val transactionItem: TransactionItem,
    val parentComposer: Composer
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Skips all work when the change bits report nothing new and the composer allows skipping.
        // For flags 2, (2 and 0xb) xor 2 is 0, so the group is skipped; for flags 3 the result is
        // 1, so the body recomposes.
        if (((flags and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val layoutScope = scope
            // Captured before reset so that the final comparison shows whether this pass's
            // constraints changed the hash relative to the previous composition.
            val previousHelpersHash = layoutScope.helpersHash
            layoutScope.reset()
            // Five references come from the destructured createReferences result and five more
            // from createRef. All ten exist before any child is placed, because later constraint
            // lambdas capture earlier references.
            val refs = scope.createReferences()
            val iconRef = refs.component1()
            val subtitleRef = refs.component2()
            val amountRef = refs.component3()
            val secondAmountRef = refs.component4()
            val labelRef = refs.component5()
            val accountNameRef = scope.createRef()
            val maskedAccountRef = scope.createRef()
            val dividerRef = scope.createRef()
            val dateRef = scope.createRef()
            val statusRef = scope.createRef()

            // The image comes from the item's drawable resource id. Its modifier layers, in order:
            // a border of width 1 in BackgroundSecondary with CornerShapes.rounded(11), SizeKt.q
            // with 45 twice, Paddings.all with 12, a test tag, and the icon constraint.
            val painter: Painter = PainterResources.painterResource(transactionItem.categoryDrawableRes, composer)
            val modifierBase: Modifier = Modifier
            val borderWidth = 1f
            val borderColor = ProtonTheme.Colors.BackgroundSecondary.instance
            val bordered = androidx.compose.foundation.a_2.b(
                modifierBase, borderWidth, borderColor.color(composer), CornerShapes.rounded(11)
            )
            val iconSize = 45f
            // The icon constraint is a shared singleton because it captures no reference, unlike
            // the later constraints, which must be keyed on the references they read.
            val iconModifier = ConstraintScope.constrainAs(
                TestTagKt.testTag(
                    Paddings.all(SizeKt.q(bordered, iconSize, iconSize), 12f),
                    StringDecryptor.decrypt(25271)
                ),
                iconRef,
                `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$2$1`.INSTANCE
            )
            ImageKt.Image(painter, StringDecryptor.decrypt(25272), iconModifier, null, null, 0.0f, null, composer, 56, 120)

            val translationsLocal = TranslationLocals.local
            // Subtitle, label and status pass through the Translations instance read from
            // TranslationLocals.local; account name, masked number and date are shown exactly as
            // the item holds them.
            val subtitle = (composer.consume(translationsLocal) as Translations).translate(transactionItem.subtitle, null)
            val bodyStyle = ProtonTypography.p
            val primaryText = ProtonTheme.Colors.TextPrimary.instance
            // Recolours the body style to TextPrimary; the label and date build identical copies
            // later, while the account name and masked number use TextSecondary.
            val subtitleStyle = TextAppearance.copyWith(
                bodyStyle, primaryText.color(composer), 0L, null, null, 0L, null, 0L, null, null, 4194302
            )
            val subtitleTagged = TestTagKt.testTag(modifierBase, StringDecryptor.decrypt(25273))
            // Remember pattern used throughout: inside a replaceable group composer.changed(ref)
            // is checked, and the stored constraint is replaced when the reference differs or the
            // slot still holds Composer.Empty. These calls must run in the same order on every
            // pass, because slots are matched by position.
            composer.startReplaceableGroup(1157296644)
            val iconChanged = composer.changed(iconRef)
            var subtitleConstraints: Any? = composer.rememberedValue()
            // On first composition the slot holds Composer.Empty, so a lambda capturing iconRef is
            // created and stored; later passes reuse it unless iconRef changed.
            if (iconChanged || subtitleConstraints === Composer.Empty) {
                subtitleConstraints = `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$2$2$1`(iconRef)
                composer.updateRememberedValue(subtitleConstraints)
            }
            composer.endReplaceableGroup()
            TextKt.c(
                subtitle, ConstraintScope.constrainAs(subtitleTagged, subtitleRef, subtitleConstraints as Function1<*, *>),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                subtitleStyle, composer, 0, 0, 32764
            )

            val amount = transactionItem.amount
            val currencyCode = transactionItem.currencyCode
            val amountTagged = TestTagKt.testTag(modifierBase, StringDecryptor.decrypt(25274))
            composer.startReplaceableGroup(1157296644)
            val subtitleChanged = composer.changed(subtitleRef)
            var amountConstraints: Any? = composer.rememberedValue()
            if (subtitleChanged || amountConstraints === Composer.Empty) {
                amountConstraints = `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$2$3$1`(subtitleRef)
                composer.updateRememberedValue(amountConstraints)
            }
            composer.endReplaceableGroup()
            val amountModifier = ConstraintScope.constrainAs(amountTagged, amountRef, amountConstraints as Function1<*, *>)
            val type = transactionItem.type
            // Only Credit maps to the CREDIT indicator; every other type, including a debit, gets
            // DEFAULT.
            val indicatorType = when (type) {
                CreditDebit.Credit -> ProtonBalanceIndicatorType.CREDIT
                else -> ProtonBalanceIndicatorType.DEFAULT
            }
            val amountStyle = ProtonTypography.display
            // The primary amount uses display typography at FontSize.XXL and is placed by the
            // remembered constraint tied to subtitleRef.
            ProtonBalanceIndicatorKt.ProtonBalanceIndicator(
                amount, currencyCode, indicatorType, FontSize.XXL, null, null, null, null, null, null,
                null, amountStyle, false, amountModifier, composer, 3072, 0, 6128
            )

            val secondAmount = transactionItem.secondAmount
            // One shared fallback string replaces a missing secondary amount, label, account name
            // or masked number, so all four show the same text when absent.
            val fallback = StringDecryptor.decrypt(25275)
            val secondAmountText = secondAmount ?: fallback
            val secondCurrencyCode = transactionItem.secondCurrencyCode
            // The secondary currency text is AccountTextFormatter.format applied to a fixed
            // pattern and secondCurrencyCode, and it is computed even when secondAmount is null.
            val secondCurrencyText = AccountTextFormatter.format(StringDecryptor.decrypt(25276), secondCurrencyCode)
            // This constraint is rebuilt on every composition rather than remembered, because it
            // captures transactionItem as well as subtitleRef and amountRef.
            val secondAmountModifier = ConstraintScope.constrainAs(
                TestTagKt.testTag(modifierBase, StringDecryptor.decrypt(25277)),
                secondAmountRef,
                `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$2$4`(subtitleRef, amountRef, transactionItem)
            )
            val secondaryTone = ProtonTheme.Accents.Subdued.instance
            val secondaryStyle = ProtonTypography.body1Regular
            ProtonBalanceIndicatorKt.ProtonBalanceIndicator(
                secondAmountText, secondCurrencyText, null, FontSize.L, null, null, secondaryTone, null, null, null,
                null, secondaryStyle, false, secondAmountModifier, composer, 3072, 0, 6068
            )

            val translations = composer.consume(translationsLocal) as Translations
            val label = transactionItem.label
            // The null fallback is applied before translation, so a missing label sends the
            // fallback string itself through translate.
            val labelText = translations.translate(label ?: fallback, null)
            val labelStyle = TextAppearance.copyWith(
                bodyStyle, primaryText.color(composer), 0L, null, null, 0L, null, 0L, null, null, 4194302
            )
            composer.startReplaceableGroup(511388516)
            // The non-short-circuit or runs both changed calls every time, which keeps the slot
            // order fixed; the constraint refreshes if either amount reference changed.
            val amountRefsChanged = composer.changed(amountRef) or composer.changed(secondAmountRef)
            var labelConstraints: Any? = composer.rememberedValue()
            if (amountRefsChanged || labelConstraints === Composer.Empty) {
                labelConstraints = `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$2$5$1`(amountRef, secondAmountRef)
                composer.updateRememberedValue(labelConstraints)
            }
            composer.endReplaceableGroup()
            TextKt.c(
                labelText, ConstraintScope.constrainAs(modifierBase, labelRef, labelConstraints as Function1<*, *>),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, labelStyle, composer, 0, 0, 32764
            )

            // The account name uses small typography in TextSecondary and is placed relative to
            // labelRef alone.
            val accountName = transactionItem.accountName ?: fallback
            val smallStyle = ProtonTypography.small
            val secondaryText = ProtonTheme.Colors.TextSecondary.instance
            val accountNameStyle = TextAppearance.copyWith(
                smallStyle, secondaryText.color(composer), 0L, null, null, 0L, null, 0L, null, null, 4194302
            )
            val accountNameTagged = TestTagKt.testTag(modifierBase, StringDecryptor.decrypt(25278))
            composer.startReplaceableGroup(1157296644)
            val labelChanged = composer.changed(labelRef)
            var accountNameConstraints: Any? = composer.rememberedValue()
            if (labelChanged || accountNameConstraints === Composer.Empty) {
                accountNameConstraints = `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$2$6$1`(labelRef)
                composer.updateRememberedValue(accountNameConstraints)
            }
            composer.endReplaceableGroup()
            TextKt.c(
                accountName, ConstraintScope.constrainAs(accountNameTagged, accountNameRef, accountNameConstraints as Function1<*, *>),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, null, accountNameStyle, composer, 0, 0, 32764
            )

            val maskedAccountNumber = transactionItem.maskedAccountNumber ?: fallback
            // The masked number reuses body1Regular from the secondary amount, recoloured to
            // TextSecondary, and its constraint depends on both labelRef and accountNameRef.
            val maskedStyle = TextAppearance.copyWith(
                secondaryStyle, secondaryText.color(composer), 0L, null, null, 0L, null, 0L, null, null, 4194302
            )
            val maskedTagged = TestTagKt.testTag(modifierBase, StringDecryptor.decrypt(25279))
            composer.startReplaceableGroup(511388516)
            val accountRefsChanged = composer.changed(labelRef) or composer.changed(accountNameRef)
            var maskedConstraints: Any? = composer.rememberedValue()
            if (accountRefsChanged || maskedConstraints === Composer.Empty) {
                maskedConstraints = `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$2$7$1`(labelRef, accountNameRef)
                composer.updateRememberedValue(maskedConstraints)
            }
            composer.endReplaceableGroup()
            TextKt.c(
                maskedAccountNumber, ConstraintScope.constrainAs(maskedTagged, maskedAccountRef, maskedConstraints as Function1<*, *>),
                0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, maskedStyle, composer, 0, 0, 32764
            )

            // The divider reuses the icon border colour and borderWidth, and its constraint tracks
            // maskedAccountRef only.
            val dividerColor = borderColor.color(composer)
            composer.startReplaceableGroup(1157296644)
            val maskedChanged = composer.changed(maskedAccountRef)
            var dividerConstraints: Any? = composer.rememberedValue()
            if (maskedChanged || dividerConstraints === Composer.Empty) {
                dividerConstraints = `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$2$8$1`(maskedAccountRef)
                composer.updateRememberedValue(dividerConstraints)
            }
            composer.endReplaceableGroup()
            val dividerModifier = ConstraintScope.constrainAs(modifierBase, dividerRef, dividerConstraints as Function1<*, *>)
            // dividerInset is passed as the first and third edge values of paddingEdges, with the
            // other two at 0.
            val dividerInset = 40f
            DividerKt.a(
                Paddings.paddingEdges(dividerModifier, dividerInset, 0.0f, dividerInset, 0.0f, 10),
                dividerColor, borderWidth, 0.0f, composer, 384, 8
            )

            val date = transactionItem.date
            val dateStyle = TextAppearance.copyWith(
                bodyStyle, primaryText.color(composer), 0L, null, null, 0L, null, 0L, null, null, 4194302
            )
            val dateTagged = TestTagKt.testTag(modifierBase, StringDecryptor.decrypt(25280))
            composer.startReplaceableGroup(1157296644)
            // The date constraint depends only on dividerRef, so the date follows the divider
            // wherever the divider lands.
            val dividerChanged = composer.changed(dividerRef)
            var dateConstraints: Any? = composer.rememberedValue()
            if (dividerChanged || dateConstraints === Composer.Empty) {
                dateConstraints = `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$2$9$1`(dividerRef)
                composer.updateRememberedValue(dateConstraints)
            }
            composer.endReplaceableGroup()
            // Without a status label the date carries the bottom spacing of the card
            TextKt.c(
                date,
                Paddings.paddingEdges(
                    ConstraintScope.constrainAs(dateTagged, dateRef, dateConstraints as Function1<*, *>), 0.0f, 0.0f, 0.0f,
                    if (transactionItem.status == null) 30f else 0f, 7
                ),
                0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null, dateStyle, composer, 0, 0, 32764
            )

            // When a status exists, its own paddingEdges call gives it a 30 bottom edge while the
            // date's drops to 0, so exactly one element carries that spacing.
            val status = transactionItem.status
            // The optional branch sits in its own replaceable group, so its slots appear or
            // disappear as one unit when status switches between null and present.
            parentComposer.startReplaceableGroup(-236335571)
            if (status != null) {
                composer.startReplaceableGroup(1157296644)
                val dateChanged = composer.changed(dateRef)
                var statusConstraints: Any? = composer.rememberedValue()
                if (dateChanged || statusConstraints === Composer.Empty) {
                    statusConstraints = `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$2$10$1$1`(dateRef)
                    composer.updateRememberedValue(statusConstraints)
                }
                composer.endReplaceableGroup()
                val statusModifier = Paddings.paddingEdges(
                    TestTagKt.testTag(
                        ConstraintScope.constrainAs(modifierBase, statusRef, statusConstraints as Function1<*, *>),
                        StringDecryptor.decrypt(25281)
                    ),
                    0.0f, 0.0f, 0.0f, 30f, 7
                )
                // 15 is used as the first and third edge values of paddingEdges and again as a
                // separate Label argument; 9 is the second edge value.
                val horizontalPadding = 15f
                LabelKt.Label(
                    Paddings.paddingEdges(statusModifier, horizontalPadding, 9f, horizontalPadding, 0.0f, 8),
                    null, borderColor,
                    (composer.consume(translationsLocal) as Translations).translate(status, null),
                    bodyStyle, null, horizontalPadding, 4, composer, 14155776, 34
                )
            }
            parentComposer.endReplaceableGroup()
            // Runs onHelpersChanged only when this pass left helpersHash different from the value
            // sampled before reset; equal hashes mean no callback.
            if (scope.helpersHash != previousHelpersHash) {
                onHelpersChanged()
            }
        }
    }
}
