/*
 * Composes the outer level of the transaction details screen inside a constraint layout: a
 * translated title, a rounded surface card that hosts a nested constraint layout for the
 * transaction content, and the MCC code section. The card is constrained against the title, and
 * MccCodeInfoSection receives the same outer scope together with the card reference. The nested
 * layout keeps its Measurer, ConstraintScope and a mutable flag in remembered slots so they
 * survive recomposition, and it hands its helpers callback to the inner content. As at the inner
 * level, helpersHash is sampled before reset and compared at the end.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import a0.Backgrounds
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.constraintlayout.compose.Measurer
import com.sc.feature_portfolio.domain.use_cases.MccCodeInfoResult
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.ui_components.TranslationLocals
import crypto.StringDecryptor
import h0.CornerShapes
import app.theme.ProtonTheme
import kotlin.jvm.internal.Lambda
import app.util.MutableValue
import o2.TextUnits
import app.theme3.ProtonTypography
import q1.LayoutPolicy
import t2.ConstraintScope
import app.ui.util.ComposableLambdas
import v1.SemanticsModifier
import w1.TextAppearance
import app.translation.Translations

/**
 * Outer constraint layout of the transaction details: title, the card holding the
 * transaction content and the MCC code section below it.
 */
class `TransactionDetailsScreenKt$TransactionDetailsScreen$1$invoke$lambda$16$$inlined$ConstraintLayout$4`(
    val scope: ConstraintScope,
    val changed: Int,
    val onHelpersChanged: () -> Unit,
    val mccCodeState: MccCodeInfoResult,
    val dirty: Int,
    val transactionItem: TransactionItem
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Same skip rule as the card content: masked bits equal to 2 with a skipping composer end
        // the group without recomposing.
        if (((flags and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val layoutScope = scope
            val previousHelpersHash = layoutScope.helpersHash
            layoutScope.reset()
            val contentScope = scope
            // Keeps the 0x70 bits of changed shifted right by three and sets bit 8. For changed
            // 0x380, shr 3 gives 0x70, so scopeFlags is 0x78.
            val scopeFlags = ((changed shr 3) and 0x70) or 8
            val refs = contentScope.createReferences()
            val titleRef = refs.component1()
            val cardRef = refs.component2()
            // The title is a fixed key translated through the composition-local Translations,
            // styled as a heading in TextSecondary with a 15.96 sp value.
            val title = (composer.consume(TranslationLocals.local) as Translations)
                .translate(StringDecryptor.decrypt(25185), null)
            val titleStyle = TextAppearance.copyWith(
                ProtonTypography.heading, ProtonTheme.Colors.TextSecondary.instance.color(composer), 0L, null, null, 0L,
                null, TextUnits.sp(15.96), null, null, 4128766
            )
            val modifierBase: Modifier = Modifier
            TextKt.c(
                title,
                ConstraintScope.constrainAs(
                    modifierBase, titleRef, `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$4$1`.INSTANCE
                ),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer, 0, 0, 32764
            )
            val cardWidth = SizeKt.v(modifierBase, null, 3)
            // The card constraint is remembered and keyed on titleRef; the title's own constraint
            // is a singleton because it captures nothing.
            composer.startReplaceableGroup(1157296644)
            val titleChanged = composer.changed(titleRef)
            var cardConstraints: Any? = composer.rememberedValue()
            if (titleChanged || cardConstraints === Composer.Empty) {
                cardConstraints = `TransactionDetailsScreenKt$TransactionDetailsScreen$1$1$4$2$1`(titleRef)
                composer.updateRememberedValue(cardConstraints)
            }
            composer.endReplaceableGroup()
            val cardModifier = Backgrounds.background(
                ConstraintScope.constrainAs(cardWidth, cardRef, cardConstraints as Function1<*, *>),
                ProtonTheme.Colors.Surface.instance.color(composer),
                CornerShapes.rounded(6)
            )

            // Nested constraint layout for the card content
            composer.startReplaceableGroup(-270267499)
            // Each of the three remembered values has no key and is created only while its slot
            // holds Composer.Empty. The same Measurer, scope and flag therefore persist for as
            // long as this position stays in the composition.
            composer.startReplaceableGroup(-3687241)
            var rememberedMeasurer: Any? = composer.rememberedValue()
            val empty = Composer.Empty
            if (rememberedMeasurer === empty) {
                rememberedMeasurer = Measurer()
                composer.updateRememberedValue(rememberedMeasurer)
            }
            composer.endReplaceableGroup()
            val measurer = rememberedMeasurer as Measurer
            composer.startReplaceableGroup(-3687241)
            var rememberedScope: Any? = composer.rememberedValue()
            if (rememberedScope === empty) {
                rememberedScope = ConstraintScope()
                composer.updateRememberedValue(rememberedScope)
            }
            composer.endReplaceableGroup()
            val innerScope = rememberedScope as ConstraintScope
            composer.startReplaceableGroup(-3687241)
            var remeasureState: Any? = composer.rememberedValue()
            if (remeasureState === empty) {
                // The remembered flag starts as false.
                remeasureState = androidx.compose.runtime.e_2.e(false)
                composer.updateRememberedValue(remeasureState)
            }
            composer.endReplaceableGroup()
            // The first element of the returned pair is used as the measure policy and the second
            // as the inner helpers callback. Both are built from innerScope and measurer, so those
            // must be the remembered instances.
            val pair = androidx.constraintlayout.compose.a_2.b(innerScope, remeasureState as MutableValue, measurer, composer)
            val measurePolicy = pair.component1() as LayoutPolicy
            val onInnerHelpersChanged = pair.component2() as () -> Unit
            // The semantics lambda exposes the same measurer, and the content lambda receives
            // innerScope, flags 0, the inner callback and the transaction item.
            LayoutKt.a(
                SemanticsModifier.withSemantics(
                    cardModifier, false,
                    `TransactionDetailsScreenKt$TransactionDetailsScreen$1$invoke$lambda$16$lambda$15$$inlined$ConstraintLayout$1`(measurer)
                ),
                ComposableLambdas.create(
                    composer, -819893854,
                    `TransactionDetailsScreenKt$TransactionDetailsScreen$1$invoke$lambda$16$lambda$15$$inlined$ConstraintLayout$2`(
                        innerScope, 0, onInnerHelpersChanged, transactionItem
                    )
                ),
                measurePolicy, composer, 48, 0
            )
            composer.endReplaceableGroup()
            // The scopeFlags term can only add bit 8, because scopeFlags lies within 0x78. dirty
            // is shifted into the 0x380 range, so dirty 0x70 yields 0x380 and a final value of
            // 0x388.
            MccCodeInfoSection(
                contentScope, cardRef, mccCodeState, composer,
                8 or (scopeFlags and 0xe) or ((dirty shl 3) and 0x380)
            )
            // onHelpersChanged fires only if this pass changed the outer helpersHash.
            if (scope.helpersHash != previousHelpersHash) {
                onHelpersChanged()
            }
        }
    }
}
