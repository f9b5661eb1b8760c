/*
 * Draws the content of the top-left button: a horizontal row with a white icon followed by a
 * translated label in accent colour and section-title style. The row node is built by hand. Its
 * measure policy, density, layout direction and view configuration are set on the node, and then
 * the icon and label are emitted inside it. Every start call is matched by an end call in reverse
 * order, so adding or removing a group must keep that pairing. The selected language only feeds a
 * debug log line; the visible label comes from the translations lookup.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.core_logger.Logger
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.graphics.Color2
import app.i18n.Translations
import app.icons2.IconSizes as IconSize
import text.AccountTextFormatter
import app.theme.ThemeColor
import typography.AppTypography

internal class LeftTopButtonContentLambda(
    private val selectedLanguage: String
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change flags equal 2 and the composer reports skipping, the earlier
        // output is reused and nothing below runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val localSelectedLanguage = selectedLanguage
            // Row layout node with the icon and the language label
            composer.startReplaceableGroup(693286680)
            val companion = Modifier
            // Start arrangement with top alignment places the children one after another from the
            // leading edge, aligned to the row's top.
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val composableLambda = materializerOf(companion)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A fresh node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater(composer).set(density, ComposeUiNode.SetDensity)
            Updater(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            // Applies the modifier built from the plain Modifier to the row node before any
            // children are emitted.
            composableLambda(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ProtonIcon(
                ProtonIcons.TrustpointWhite,
                null,
                ThemeColor.UnspecifiedColor,
                IconSize.Standard,
                0f,
                0f,
                null,
                composer,
                0x6,
                0x72
            )
            // Logs a message built from a looked-up string and the selected language every time
            // this body runs, not only when the language changes.
            Logger.d(
                AccountTextFormatter.format(
                    StringLookup.lookup(49589),
                    localSelectedLanguage
                )
            )
            composer.startReplaceableGroup(333206118)
            // Reads the translations provided through LocalTranslations, so a change to that
            // provider recomposes this label.
            val current = composer.consume(LocalTranslations).resolve(
                StringLookup.lookup(49590),
                null
            )
            composer.endReplaceableGroup()
            val text = Translations.format(current)
            val color = Color2.Accent100
            val style = AppTypography.sectionTitle
            // Start padding of 10 dp separates the label from the icon; start follows layout
            // direction, so in right-to-left layouts the gap falls on the other side.
            val modifier = companion.padding(start = 10.dp)
            Text(
                text,
                modifier,
                color,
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
                style,
                composer,
                432,
                0,
                32760
            )
            // Closes the inner group, then the node, then the two outer groups opened above, in
            // the reverse order of opening.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
