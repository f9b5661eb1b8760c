/*
 * Renders one tab of a horizontal tab row as a lazy-list item. It takes the title from items by
 * index and tracks whether that tab is selected through a derived state built from pagerState and
 * index. It then lays out a centered box around the label. That one remembered state sets the
 * background colour, font weight and text colour. Clicks go to a handler built from scope,
 * onTabSelected, index and pagerState.
 */
package com.sc.feature_invest.ui.brivilor

import alignment.AlignmentSet
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import backgrounds.BackgroundModifier
import boxes.BoxMeasuring
import clipping.QuickActionItem
import com.google.accompanist.pager.PagerState
import composeruntime.ComposablesSupport
import composeruntime.NodeApplier
import androidx.compose.runtime.State
import concurrency.LaunchScope
import fontweight.DisplayBalanceFields
import functions.QuadFunction
import graphics.ColorConstants
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import layouts.BoxChildModifier
import layouts.ModifierChain
import layoutsupport.NodeUpdates
import lazylist.ListItemScope
import nodes.BindingUtil
import shapes.CornerShapes
import text.PainterResource
import app.theme.ThemeColor
import typography.AppTypography
import units.ScreenDensity

class PrimaryTabsItemContent(
    val items: List<String>,
    val pagerState: PagerState,
    val scope: LaunchScope,
    val onTabSelected: (Int) -> Unit
) : Lambda<Unit>(4), QuadFunction<ListItemScope, Int, Composer?, Int, Unit> {

    @Composable
    override fun invoke(
        itemScope: ListItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        // When the caller left the itemScope bits (0xe) unset, the composer is asked and 4
        // (changed) or 2 (unchanged) is recorded.
        var dirty: Int
        if (changed and 0xe == 0) {
            dirty = changed or if (composer!!.changed(itemScope)) 4 else 2
        } else {
            dirty = changed
        }
        // Same check for index in bits 0x70, recording 32 or 16.
        if (changed and 0x70 == 0) {
            dirty = dirty or if (composer!!.changed(index)) 32 else 16
        }
        // The item is skipped only when the masked flags equal 146 and the composer allows
        // skipping. For example, changed = 128 with both inputs unchanged gives 128 + 2 + 16 =
        // 146.
        if (dirty and 0x2db == 146 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            val groupChange = ComposerKt.a
            // Throws IndexOutOfBoundsException when index is outside items, so the list's item
            // count must not exceed items.size.
            val title = items[index]
            val itemDirty = dirty and 0x70 or (dirty and 0xe)
            // The derived state is created only on the first composition of this slot and reused
            // afterwards, so the selection check is not rebuilt on every recomposition.
            composer!!.startReplaceableGroup(-492369756)
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = derivedStateOf(PrimaryTabsSelectedState(pagerState, index))
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val selectedState = remembered as State<Boolean>
            // Padding is applied before the clip to rounded corners of 12. The background is added
            // on top of the clipped modifier, so the highlight follows the rounded shape.
            val shapeModifier = QuickActionItem.clip(
                ModifierChain.paddingWithDefaults(Modifier, 0.0f, 0.0f, 5f, 0.0f, 11),
                CornerShapes.roundedCorners(12)
            )
            composer.startReplaceableGroup(604654816)
            val tabBackgroundColor: Long = if (PrimaryTabs1.accessInvokeLambda31(selectedState))
                ThemeColor.ResourceColor.ThemeLightBlueLightest3Res.composeColor(composer)
            else
                ColorConstants.transparent
            composer.endReplaceableGroup()
            val tabModifier = SizeKt.w(
                ClickableKt.d(
                    SizeKt.k(BackgroundModifier.background(shapeModifier, tabBackgroundColor), 25f),
                    false,
                    PrimaryTabsTabClick(scope, onTabSelected, index, pagerState),
                    7
                ),
                null,
                3
            )
            val alignment = AlignmentSet.Presets.center
            val childAlignment = alignment
            // Box node holding the tab label
            val measurePolicy = BoxMeasuring.rememberPolicy(composer, 733328855, alignment, false, composer, -1323940314)
            val density = composer.consume(CompositionLocalsKt.e) as ScreenDensity
            val layoutDirection = composer.consume(CompositionLocalsKt.k) as LayoutDirection
            val viewConfiguration = composer.consume(CompositionLocalsKt.p) as ViewConfiguration
            val factory = ComposeUiNode.Constructor
            val materialized = LayoutKt.b(tabModifier)
            // The box node can only be emitted into a NodeApplier; any other applier ends in an
            // exception.
            if (composer.applier !is NodeApplier<*>) {
                ComposablesSupport.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // The first composition creates the layout node; later passes reuse the existing node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Measure policy, density and layout direction are written into the node before the
            // modifier is materialized with the view configuration.
            Updater.c(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.c(composer, density, ComposeUiNode.SetDensity)
            Updater.c(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
            materialized.invoke(
                NodeUpdates.applyViewConfiguration(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer,
                0
            )
            composer.startReplaceableGroup(2058660585)
            val boxChild = BoxChildModifier(childAlignment, false, InspectableValueKt.a)
            val horizontalPadding = 20f
            val verticalPadding = 4f
            // Gives the label 20 on each horizontal side and 4 on each vertical side.
            val labelModifier = ModifierChain.padding(boxChild, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            val labelStyle = AppTypography.tabLabel
            val fontWeight = if (PrimaryTabs1.accessInvokeLambda31(selectedState))
                DisplayBalanceFields.emphasized
            else
                DisplayBalanceFields.regular
            val textColor: Long
            // Each colour branch has its own replaceable group key, so flipping selection swaps
            // whole groups instead of misaligning the slots that composeColor reads.
            if (PrimaryTabs1.accessInvokeLambda31(selectedState)) {
                composer.startReplaceableGroup(-1834519958)
                textColor = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(composer)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1834519855)
                textColor = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(composer)
                composer.endReplaceableGroup()
            }
            TextKt.c(
                title, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, PainterResource.copy(labelStyle, textColor, 0L, fontWeight, null, 0L, null, 0L, null, null, 4194298),
                composer,
                (itemDirty shr 6) and 0xe, 0, 32764
            )
            // Closes the box node opened by startReusableNode; without it the composer's groups
            // would be left unbalanced.
            BindingUtil.endBox(composer)
        }
    }
}
