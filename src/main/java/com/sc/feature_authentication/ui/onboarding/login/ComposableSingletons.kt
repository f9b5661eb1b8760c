/*
 * Holds loginScreenLambda, a composable lambda with no parameters or state of its own that lays
 * out a fixed screen. An outer column with padding 40.5 and the surface background holds an inner
 * column with centered alignment. The inner column shows the circle_question image, and the outer
 * column then shows a title and a body text, both in brand blue. Both texts are resolved through
 * the StringResolver read from composition. The column emission is written out inline: the measure
 * policy and the density, layout direction and view configuration locals are read, the node is
 * emitted, and those values are applied to it, once for each column.
 */
package com.sc.feature_authentication.ui.onboarding.login

import alignment.Alignments
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.a_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.b_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import background.Backgrounds
import columns.ColumnGroups
import com.samsung.android.sdk.samsungpay.v2.card.f_2
import com.sc.core_config.CompositionLocalKt
import crypto.StringLookup
import fonts.DisplayBalanceFields
import app.graphics.Color2
import groups.BindingUtil
import app.ui.util.ComposableLambdas
import layoutnode.LayoutNodeSetters
import app.localization.StringResolver
import nodeupdate.ViewConfigurationUpdater
import padding.Paddings
import painter.PainterResources
import runtime.Composables
import runtime.NodeApplier
import text.PainterResource
import app.theme.ThemeColor
import app.theme3.Typography

val loginScreenLambda: ComposableLambdaImpl = ComposableLambdas.composableLambda({ composer: a_2, changed: Int ->
    if (!((changed and 11) == 2 && composer.c())) {
        // Every modifier in this lambda starts from emptyModifier, so the outer, inner, image and
        // body modifiers never share a chain.
        val emptyModifier = b_2.a_2.a
        val columnModifier = Backgrounds.background(Paddings.padding(SizeKt.i(emptyModifier, 1.0f), 40.5f), Color2.surface)
        composer.z(-483455358)
        val verticalArrangement = androidx.compose.foundation.layout.b_2.c
        // The outer column uses start alignment, while the inner column uses the centered one, so
        // only the inner content is centered.
        val measurePolicy = ColumnKt.a(verticalArrangement, Alignments.Defaults.start, composer)
        composer.z(-1323940314)
        // The locals are kept in variables because the inner column reads them again through the
        // same keys.
        val densityLocal = CompositionLocalsKt.e
        val density = composer.D(densityLocal)
        val layoutDirectionLocal = CompositionLocalsKt.k
        val layoutDirection = composer.D(layoutDirectionLocal)
        val viewConfigurationLocal = CompositionLocalsKt.p
        val viewConfiguration = composer.D(viewConfigurationLocal)
        val nodeFactory = ComposeUiNode.Companion.b
        val content = LayoutKt.b(columnModifier)
        // Emission requires a NodeApplier; any other applier goes to Composables.invalidApplier()
        // before a node is created.
        if (composer.t() !is NodeApplier<*>) {
            Composables.invalidApplier()
        }
        composer.i()
        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }
        composer.F()
        // The setters are stored in variables so the inner column can reuse them through
        // LayoutNodeSetters.setAll.
        val setMeasurePolicy = ComposeUiNode.Companion.e
        Updater.c(composer, measurePolicy, setMeasurePolicy)
        val setDensity = ComposeUiNode.Companion.d
        Updater.c(composer, density, setDensity)
        val setLayoutDirection = ComposeUiNode.Companion.f
        Updater.c(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = ComposeUiNode.Companion.g
        f_2.a(0, content, ViewConfigurationUpdater.update(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585)
        // Only the 20f side value is non-zero, so the inner column gets spacing on one side only.
        val innerModifier = Paddings.paddingSides(SizeKt.i(emptyModifier, 1.0f), 0.0f, 0.0f, 0.0f, 20f, 7)
        // The inner column takes the same arrangement as the outer one but with the centered
        // alignment.
        val innerMeasurePolicy = ColumnGroups.startColumn(composer, -483455358, verticalArrangement, Alignments.Defaults.centered, composer, -1323940314)
        val innerDensity = composer.D(densityLocal)
        val innerLayoutDirection = composer.D(layoutDirectionLocal)
        val innerViewConfiguration = composer.D(viewConfigurationLocal)
        val innerContent = LayoutKt.b(innerModifier)
        if (composer.t() !is NodeApplier<*>) {
            Composables.invalidApplier()
        }
        composer.i()

        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }

        f_2.a(0, innerContent, LayoutNodeSetters.setAll(composer, composer, innerMeasurePolicy, setMeasurePolicy, composer, innerDensity, setDensity, composer, innerLayoutDirection, setLayoutDirection, composer, innerViewConfiguration, setViewConfiguration, composer), composer, 2058660585)
        // The size comes from two SizeKt calls, each given 246, and the image gets a null content
        // description.
        val imageModifier = SizeKt.k(SizeKt.s(emptyModifier, 246f), 246f)
        ImageKt.a(PainterResources.load(com.sc.retail.authentication.ui.authentication.R.drawable.circle_question, composer), null, imageModifier, null, null, 0.0f, null, composer, 440, 120)
        // These calls come after the image and before the title, so the title and body are emitted
        // after the inner column's sequence and sit in the outer column.
        composer.J()
        composer.f()
        composer.J()
        composer.J()
        composer.z(-615451339)
        // The resolver is cast from the composition local, so a value of another type would throw
        // ClassCastException; the lookup id is passed with a null second argument.
        val title = (composer.D(CompositionLocalKt.localStringResolver) as StringResolver).resolve(StringLookup.lookup(19729), null)
        composer.J()
        val brandBlueRes = ThemeColor.ResourceColor.BrandBlueRes
        // The title has no modifier and uses titleStyle copied with only titleWeight supplied,
        // with the other copy arguments left zero or null.
        TextKt.c(title, null, brandBlueRes.composeColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, PainterResource.copyWith(Typography.titleStyle, 0L, 0L, DisplayBalanceFields.titleWeight, null, 0L, null, 0L, null, null, 4194299), composer, 0, 0, 32762)
        val bodyModifier = Paddings.paddingSides(emptyModifier, 0.0f, 16f, 0.0f, 20f, 5)
        composer.z(-68113551)
        val body = (composer.D(CompositionLocalKt.localStringResolver) as StringResolver).resolve(StringLookup.lookup(19730), null)
        composer.J()
        TextKt.c(body, bodyModifier, brandBlueRes.composeColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, Typography.bodyStyle, composer, 48, 0, 32760)
        // This must be the last emission, so the outer column opened above is ended after both
        // texts.
        BindingUtil.endColumn(composer)

        return@composableLambda
    }

    composer.j()
}, -1522882916, false)
