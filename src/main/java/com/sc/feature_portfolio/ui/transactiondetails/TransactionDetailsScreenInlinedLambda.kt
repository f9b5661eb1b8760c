/*
 * Draws the top of a transaction's details inside a constraint layout: a 17 by 17 note icon pinned
 * to the parent's top, a small grey translated label after the icon, and the transaction's title
 * in medium black text below the label. The body resets the layout scope and creates three
 * references. It then builds each child with its constraints and at the end tells its owner if the
 * scope's helpers changed.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TestTagKt

import font.DisplayBalanceFields

import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.ui.proton.icon.ProtonIcons

import modifier.ModifierChain

import crypto.StringLookup

import constraint.ConstraintScope
import constraint.ConstraintSpec

import painter.PainterResources

import text.PainterResource

import com.sc.ui_components.ToolBarLocals

import app.theme3.Typography

import app.theme.ThemeColor

import app.translation.Translations

// Constraint layout content: note icon, translated label and the transaction title.
private class TransactionDetailsScreenInlinedLambda(
    private val scope: ConstraintScope,
    private val onHelpersChanged: () -> Unit,
    private val transactionItem: TransactionItem,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Skips only when i masked with 0b1011 equals exactly 0b0010 and the composer allows
        // skipping: i = 2 gives 2 xor 2 = 0 and may skip, while i = 3 gives 1 and always runs the
        // body.
        if ((i and 0b1011) xor 0b0010 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val layoutScope = scope
            // The helpers hash is read before reset so the check at the end can tell whether
            // building this content altered the scope's helpers.
            val helpersHashCode = layoutScope.helpersHashCode
            layoutScope.reset()
            // The references are taken in order as icon, label and title; the label's and title's
            // constraints point at the earlier ones, forming a top-down chain.
            val refs = layoutScope.createRefs()
            val iconRef = refs.component1()
            val labelRef = refs.component2()
            val titleRef = refs.component3()
            val painterResource = PainterResources.painterResource(ProtonIcons.Note.id, composer)
            var mod: Modifier = Modifier
            mod = ConstraintScope.constrainAs(mod, iconRef) { spec: ConstraintSpec -> spec.alignToParentTop() }
            mod = SizeKt.size(mod, 17f, 17f)
            ImageKt.Image(painterResource, StringLookup.lookup(49262), mod, null, null, 0f, null, composer, 56, 120)
            // The translation source comes from the toolBarLocal composition local and is cast to
            // Translations; a value of another type there throws ClassCastException.
            val translations = composer.consume(ToolBarLocals.toolBarLocal) as Translations
            val translatedLabel = translations.translate(StringLookup.lookup(49263), null)
            val styleText = PainterResource.copy(Typography.bodySmall, ThemeColor.ResourceColor.ThemeLightGreyRes.instance.color(composer), 0L, DisplayBalanceFields.labelWeight, null, 0L, null, 0L, null, null, 4194298)
            // The label's constraint lambda is remembered and rebuilt only when iconRef differs
            // from the stored key or nothing is stored yet, so recompositions reuse the same
            // lambda.
            composer.startReplaceableGroup(1157296644)
            val iconRefChanged = composer.changed(iconRef)
            var labelConstraints = composer.rememberedValue()
            if (iconRefChanged || labelConstraints == Composer.Empty) {
                labelConstraints = { spec: ConstraintSpec -> spec.alignAfter(iconRef) }
                composer.updateRememberedValue(labelConstraints)
            }
            composer.endReplaceableGroup()
            TextKt.Text(
                translatedLabel,
                ConstraintScope.constrainAs(Modifier, labelRef, labelConstraints as (ConstraintSpec) -> Unit),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                styleText,
                composer,
                0, 0, 32764
            )
            val titleStyle = PainterResource.copy(Typography.bodyMedium, ThemeColor.ResourceColor.BlackRes.instance.color(composer), 0L, null, null, 0L, null, 0L, null, null, 4194302)
            val testTagContext = TestTagKt.testTag(Modifier, StringLookup.lookup(49264))
            // Same remember pattern, keyed on labelRef, so the title stays placed below the
            // current label reference.
            composer.startReplaceableGroup(1157296644)
            val labelRefChanged = composer.changed(labelRef)
            var titleConstraints = composer.rememberedValue()
            if (labelRefChanged || titleConstraints == Composer.Empty) {
                titleConstraints = { spec: ConstraintSpec -> spec.alignBelow(labelRef) }
                composer.updateRememberedValue(titleConstraints)
            }
            composer.endReplaceableGroup()
            TextKt.Text(
                transactionItem.title,
                ModifierChain.padding(ConstraintScope.constrainAs(testTagContext, titleRef, titleConstraints as (ConstraintSpec) -> Unit), 0f, 0f, 0f, 23f, 7),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                titleStyle,
                composer,
                0, 0, 32764
            )
            // A moved hash notifies the owner through onHelpersChanged; an unchanged hash makes no
            // call.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
