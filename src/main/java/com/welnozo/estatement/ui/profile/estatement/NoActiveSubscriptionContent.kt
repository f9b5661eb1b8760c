/*
 * Draws a card with an illustration, a translated title and a row holding translated redirect text
 * and a tinted arrow, stacked in a column with spacers between them. The card is built by calling
 * the Composer directly. Each layout opens replaceable groups, then emits a new node or reuses
 * one. It then applies measure policy, density, layout direction and view configuration, emits its
 * children and closes its groups and node in reverse order. The only state kept across
 * recompositions is a remembered NoActiveSubscriptionClickAction, which is rebuilt when the item
 * changes. The whole body is skipped when the change flags and the composer both allow it.
 */
package com.welnozo.estatement.ui.profile.estatement

import alignment.Alignments
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection
import com.samsung.android.sdk.samsungpay.v2.card.f_2
import composition.ApplierCheck
import composition.NodeApplier
import graphics.BlendModeHelper
import graphics.ColorConversions
import graphics.ColorFilterFactory
import graphics.ComposeColorFilter
import app.i18n.Translations
import layout.Paddings
import layout.Spacers
import modifiers.BackgroundModifier
import nodes.NodeHelper
import resources.PainterResources
import shapes.CornerShapes
import text.TextAlignment
import app.theme.ThemeColor
import typography.TextStyles
import updates.UpdaterChain

/**
 * Implemented as a (Composer, Int) function. The item is read only to build the remembered click
 * action, so the rest of the card does not depend on it.
 */
class NoActiveSubscriptionContent(
    private val item: NoActiveSubscriptionItem
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        // Skips only when the flag bits masked by 11 equal exactly 2 and the composer is skipping.
        // For example, i = 2 gives 2 and 11 = 2, so the body is skipped, while i = 3 gives 3 and
        // the body runs again.
        if ((i and 11) != 2 || !composer.skipping) {
            val composerKey = ComposerKt.a
            val companion = Modifier.Companion
            val verticalSpace = Paddings.padding(companion, 10f, 0f, 10f, 0f, 10)

            val cardHeight = 276f

            val backgroundColor = SizeKt.e(verticalSpace, 0f, cardHeight, 1)
            // The card chain runs padding, then SizeKt.e, then a white background, then a 1-wide
            // border in BorderRes colour. Background and border both use rounded(9f), so their
            // corners match only while the two radii stay equal.
            val border = BorderKt.b(
                BackgroundModifier.background(
                    backgroundColor,
                    ThemeColor.ResourceColor.WhiteRes.composeColor(composer),
                    CornerShapes.rounded(9f)
                ),
                1f,
                ThemeColor.ResourceColor.BorderRes.composeColor(composer),
                CornerShapes.rounded(9f)
            )

            // Opens the column's outer group. The closing calls after the bottom spacer must
            // mirror every group and node opened from here on, or the composer's group structure
            // goes out of step.
            composer.startReplaceableGroup(-483455358)

            val start = Alignments.columnAlignment
            // The policy is computed before the node exists because it is one of the values
            // applied to the node right after it is created or reused.
            val columnMeasurePolicy = ColumnKt.a(Arrangement.c, start, composer)

            composer.startReplaceableGroup(-1323940314)
            // These CompositionLocal keys are kept in locals so the row below consumes the same
            // density, layout direction and view configuration as the column.
            val localDensity = CompositionLocalsKt.e
            val density = composer.consume(localDensity)
            val localLayoutDirection = CompositionLocalsKt.k
            val layoutDirection: LayoutDirection = composer.consume(localLayoutDirection)
            val localViewConfiguration = CompositionLocalsKt.p
            val viewConfiguration = composer.consume(localViewConfiguration)

            val composeUiNodeFactory = ComposeUiNode.Companion.b

            // The whole card modifier chain reaches the column node only through this value, which
            // is passed to f_2.a.
            val breakLines = LayoutKt.b(border)

            // Nodes can only be emitted into a NodeApplier. Otherwise invalidApplier runs, and if
            // it returns, a NullPointerException stops composition.
            if (composer.applier !is NodeApplier<*>) {
                ApplierCheck.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()

            // A new node is created on first insertion. On recomposition the existing node at this
            // position is reused instead.
            if (composer.inserting) {
                composer.createNode(composeUiNodeFactory)
            } else {
                composer.useNode()
            }

            composer.disableReusing()

            // Measure policy, density and layout direction are each paired with their own
            // ComposeUiNode.Companion member and applied to the node in that order.
            Updater.c(
                composer,
                columnMeasurePolicy,
                ComposeUiNode.Companion.e
            )
            Updater.c(
                composer,
                density,
                ComposeUiNode.Companion.d
            )
            Updater.c(
                composer,
                layoutDirection,
                ComposeUiNode.Companion.f
            )

            // The column's children emitted below attach under this node until the closing run at
            // the end.
            f_2.a(
                0,
                breakLines,
                NodeHelper.applyViewConfiguration(composer, viewConfiguration, ComposeUiNode.Companion.g, composer),
                composer,
                2058660585
            )

            val painter: Painter = PainterResources.painter(
                com.welnozo.estatement.R.drawable.no_active_statement_subscription,
                composer
            )

            val oddBoxBg = SizeKt.k(companion, 170f)

            val iconHorizontalPadding = 60f
            val iconVerticalPadding = 15f
            ImageKt.a(
                painter,
                null,
                Paddings.padding(
                    oddBoxBg,
                    iconHorizontalPadding,
                    iconVerticalPadding,
                    iconHorizontalPadding,
                    0f,
                    8
                ),
                null,
                null,
                0.0f,
                null,
                composer,
                440,
                120
            )

            val expandedModifier = SizeKt.k(companion, 10f)
            Spacers.spacer(
                expandedModifier,
                composer,
                6
            )

            // Title text, resolved from its translation key on every run, centred through
            // TextAlignment(3) and drawn in BlackRes colour with the listTitle style.
            val msgNoActiveSubTitle: String = Translations.translate("eStatements.eAdvices.screen.noSubscriptions.error", null, null)
            TextKt.c(
                msgNoActiveSubTitle,
                Paddings.paddingSymmetric(companion, 33f, 0f, 2),
                ThemeColor.ResourceColor.BlackRes.composeColor(composer),
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment(3),
                0L,
                0,
                false,
                0,
                null,
                TextStyles.listTitle,
                composer,
                48,
                0,
                32248
            )

            val expandedModifier2 = SizeKt.k(companion, 10f)
            Spacers.spacer(
                expandedModifier2,
                composer,
                6
            )

            // This group stays open after the remember group closes below. It encloses the whole
            // row and is closed in the run that follows the row's endNode.
            composer.startReplaceableGroup(2113494324)
            composer.startReplaceableGroup(1157296644)
            // The click action is remembered and only recreated when the item changes.
            val invalid = composer.changed(item)
            var action = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, which covers the first composition
            // even when the item is reported unchanged.
            if (invalid || action == Composer.Empty) {
                // Captures the current item; onAction is read from it only when the action is
                // invoked, not when it is created.
                action = NoActiveSubscriptionClickAction(item)
                composer.updateRememberedValue(action)
            }
            composer.endReplaceableGroup()

            // rememberedValue returns Any?, so the cast restores the function type. This group
            // only ever stores a NoActiveSubscriptionClickAction.
            @Suppress("UNCHECKED_CAST")
            val clickableModifier = ClickableKt.d(
                companion,
                false,
                action as () -> Unit,
                7
            )

            // The row repeats the column's emission steps, but uses Arrangement.a and
            // rowAlignment, and its modifier carries the click action.
            composer.startReplaceableGroup(693286680)
            val rowMeasurePolicy = RowKt.a(
                Arrangement.a,
                Alignments.rowAlignment,
                composer
            )
            composer.startReplaceableGroup(-1323940314)
            val rowDensityInline = composer.consume(localDensity)
            val rowLayoutDirectionInline: LayoutDirection =
                composer.consume(localLayoutDirection)
            val rowViewConfigComposable =
                composer.consume(localViewConfiguration)

            // Only the row node gets the modifier built from the action. The title and
            // illustration above use modifiers without it.
            val rowMeasureBlocks = LayoutKt.b(clickableModifier)

            // Same applier requirement as the column; the same failure path applies.
            if (composer.applier !is NodeApplier<*>) {
                ApplierCheck.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(composeUiNodeFactory)
            } else {
                composer.useNode()
            }

            // UpdaterChain.applyAll takes all four values at once, including view configuration,
            // in the same order the column applies them separately.
            val rowLayoutComposer =
                UpdaterChain.applyAll(
                    composer,
                    composer,
                    rowMeasurePolicy,
                    ComposeUiNode.Companion.e,
                    composer,
                    rowDensityInline,
                    ComposeUiNode.Companion.d,
                    composer,
                    rowLayoutDirectionInline,
                    ComposeUiNode.Companion.f,
                    composer,
                    rowViewConfigComposable,
                    ComposeUiNode.Companion.g,
                    composer
                )

            f_2.a(
                0,
                rowMeasureBlocks,
                rowLayoutComposer,
                composer,
                2058660585
            )

            // Redirect text, drawn in ThemeLightBlueRes colour with the bodySmallBold style and no
            // extra modifier, so any spacing comes from the row and the spacer after it.
            val msgNoActiveSubRedirect: String = Translations.translate("eStatements.eAdvices.screen.noSubscriptions.error.reDirection", null, null)
            TextKt.c(
                msgNoActiveSubRedirect,
                null,
                ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(composer),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                TextStyles.bodySmallBold,
                composer,
                0,
                0,
                32762
            )

            val expandedModifier3 = SizeKt.s(companion, 7f)
            Spacers.spacer(
                expandedModifier3,
                composer,
                6
            )

            val arrowPainter: Painter = PainterResources.painter(
                com.sc.ui.proton.R.drawable.arrow_circle_right,
                composer
            )
            // One tint is computed once and used by both filter branches, so the arrow matches the
            // redirect text colour on every API level.
            val arrowTint: Long = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(composer)

            // API 29+ builds the filter from a blend mode; older versions use a PorterDuff filter.
            val arrowColorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                // Both branches pass the same mode value 5, so the blend behaviour stays the same
                // when the SDK check picks the other branch.
                ColorFilterFactory.create(arrowTint, 5)
            } else {
                // PorterDuffColorFilter needs an int colour, so the Long theme colour is converted
                // to ARGB first.
                PorterDuffColorFilter(
                    ColorConversions.toArgb(arrowTint),
                    BlendModeHelper.toPorterDuffMode(5)
                )
            }
            // Wraps the platform filter so ImageKt.a can take it alongside the arrow painter.
            val finalArrowColorFilter = ComposeColorFilter(arrowColorFilter)

            ImageKt.a(
                arrowPainter,
                null,
                null,
                null,
                null,
                0.0f,
                finalArrowColorFilter,
                composer,
                56,
                60
            )

            // Closes the row: its groups around the node, the row node itself, then the groups
            // opened before the row policy and around the remember block.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // This spacer is emitted after the row has closed, so it belongs to the column, not
            // the row.
            val bottomSpacer = SizeKt.k(companion, 15f)
            Spacers.spacer(
                bottomSpacer,
                composer,
                6
            )

            // Closes the column's groups and node. Only the skip branch below runs without any of
            // the opens above.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            // Keeps the previously composed card unchanged and moves the composer past this group.
            composer.skipToGroupEnd()
        }
    }
}
