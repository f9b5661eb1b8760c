/*
 * Holds five composable lambdas for the account nickname screen as fields of one object, each
 * wrapped by a_2.c with its own fixed integer. accountNicknameContent calls
 * AccountNicknameContent, and navigationBarsSpacer adds full-width inset padding. snackbarContent
 * draws a rounded box holding a check icon, a gap and a translated message. snackbarHost shows
 * that content for a SnackbarHostState, and shimmerItem draws a RowItemShimmerEffect placeholder.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import a0.e_2
import a1.d_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.SnackbarHostKt
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.c_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import com.google.accompanist.insets.WindowInsetsKt
import com.sc.core_config.CompositionLocalKt
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIconKt
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.loader.RowItemShimmerEffectKt
import d0.b0_2
import d0.l0_2
import eqwhbtf.an_2
import h0.j_2
import app.ui.theme.c1_2
import app.localization.StringResolver
import app.util.e1_2
import app.theme.ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
import app.theme.ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
import app.theme3.Typography
import app.ui.util.a_2
import ua.i_2
import ua.m_2

/**
 * The fields are public mutable vars, so a caller can replace any lambda; snackbarHost reads
 * snackbarContent each time it runs, so a replacement takes effect there.
 */
object `ComposableSingletons$AccountNicknameScreenKt` {
    @JvmField
    var accountNicknameContent: ComposableLambdaImpl = a_2.c({ composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.c()) {
            composer.j()
        } else {
            AccountNicknameScreenKt.AccountNicknameContent(composer, 0)
        }
    }, 265026821, false)

    @JvmField
    var navigationBarsSpacer: ComposableLambdaImpl = a_2.c(@NoCoverageGenerated { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.c()) {
            composer.j()
        } else {
            l0_2.a(
                ComposedModifierKt.b(SizeKt.i(Modifier.Companion.a, 1.0f)) { modifier: Modifier, paddingComposer: Composer, paddingChanged: Int ->
                    // Navigation bar insets applied to start, end and bottom, not to top
                    paddingComposer.z(-91240551)
                    // The inset lookup sits between paddingComposer.z(-91240551) and
                    // paddingComposer.J(), so moving it outside them changes the sequence of calls
                    // on paddingComposer.
                    val padded = b0_2.e(
                        modifier,
                        i_2.a((paddingComposer.D(WindowInsetsKt.a) as m_2).a(), true, false, true, true, paddingComposer, 484)
                    )
                    paddingComposer.J()
                    // As the lambda's last expression, padded becomes the modifier that
                    // ComposedModifierKt.b yields.
                    padded
                },
                composer,
                0
            )
        }
    }, 1011399245, false)

    @JvmField
    var snackbarContent: ComposableLambdaImpl = a_2.c({ snackbarData: c1_2, composer: Composer, changed: Int ->
        val modifier = Modifier.Companion.a
        // The same radius goes to both j_2.c calls, one inside c_2.a with 4f and one to d_2.a, so
        // editing it here keeps both corners in step.
        val cornerRadius = 6f
        val boxModifier = e_2.c(
            d_2.a(c_2.a(modifier, 4f, j_2.c(cornerRadius), 28), j_2.c(cornerRadius)),
            GlobalBackgroundColorAttr.INSTANCE.color(composer)
        )
        // Rounded box holding a row with the check icon and the message
        composer.z(733328855)
        val boxAlignment = y0.a_2.a_3.a
        val changedFlags = 0
        val boxMeasurePolicy = BoxKt.c(boxAlignment, false, composer)
        composer.z(-1323940314)
        // Density, layout direction and view configuration are read here for the box; the row
        // below reads the same keys again instead of reusing these values.
        val localDensity = CompositionLocalsKt.e
        val density = composer.D(localDensity) as o2.d_2
        val localLayoutDirection = CompositionLocalsKt.k
        val layoutDirection = composer.D(localLayoutDirection) as LayoutDirection
        val localViewConfiguration = CompositionLocalsKt.p
        val viewConfiguration = composer.D(localViewConfiguration) as ViewConfiguration
        val constructor = ComposeUiNode.Companion.b
        val boxMaterializer = LayoutKt.b(boxModifier)
        // If composer.t() is not an n0.d_2, n0.e_2.b() runs and a NullPointerException is thrown,
        // so the node steps below only run for that kind of t().
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        // When composer.r() is true, the node is created from constructor through composer.G;
        // otherwise composer.e() is called.
        if (composer.r()) {
            composer.G(constructor)
        } else {
            composer.e()
        }
        composer.F()
        val setMeasurePolicy = ComposeUiNode.Companion.e
        // Four values go to Updater.c in a fixed order, each paired with a ComposeUiNode.Companion
        // member: measure policy, density, layout direction, view configuration. The row repeats
        // this order with its own values.
        Updater.c(composer, boxMeasurePolicy, setMeasurePolicy)
        val setDensity = ComposeUiNode.Companion.d
        Updater.c(composer, density, setDensity)
        val setLayoutDirection = ComposeUiNode.Companion.f
        Updater.c(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = ComposeUiNode.Companion.g
        Updater.c(composer, viewConfiguration, setViewConfiguration)
        composer.o()
        // boxMaterializer, built from boxModifier, runs only after composer.o(), with composer
        // wrapped in e1_2 and flags of 0.
        boxMaterializer.invoke(e1_2(composer), composer, changedFlags)
        composer.z(2058660585)
        val rowAlignment = y0.a_2.a_3.k
        val rowModifier = b0_2.f(modifier, 8f)
        composer.z(693286680)
        val rowMeasurePolicy = RowKt.a(Arrangement.a, rowAlignment, composer)
        composer.z(-1323940314)
        val rowDensity = composer.D(localDensity) as o2.d_2
        val rowLayoutDirection = composer.D(localLayoutDirection) as LayoutDirection
        val rowViewConfiguration = composer.D(localViewConfiguration) as ViewConfiguration
        val rowMaterializer = LayoutKt.b(rowModifier)
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        if (composer.r()) {
            composer.G(constructor)
        } else {
            composer.e()
        }
        composer.F()
        Updater.c(composer, rowMeasurePolicy, setMeasurePolicy)
        Updater.c(composer, rowDensity, setDensity)
        Updater.c(composer, rowLayoutDirection, setLayoutDirection)
        Updater.c(composer, rowViewConfiguration, setViewConfiguration)
        composer.o()
        rowMaterializer.invoke(e1_2(composer), composer, changedFlags)
        composer.z(2058660585)
        val icon = ProtonIcons.CheckCircle
        val iconSize = 20f
        val tint = GlobalColorBlueAttr.INSTANCE
        // The icon gets the tint attribute itself, while the text gets tint.color(composer), so
        // both follow the same blue attribute; 20f is passed twice as the icon size.
        ProtonIconKt.ProtonIcon(icon, null, tint, 0.0f, iconSize, iconSize, null, composer, 221190, 74)
        // A 10f spacer separates the icon from the message within the row.
        l0_2.a(SizeKt.s(modifier, 10f), composer, 6)
        composer.z(258705051)
        // The message is fetched from the StringResolver in LocalTranslations on every run,
        // between composer.z(258705051) and composer.J().
        val text = (composer.D(CompositionLocalKt.LocalTranslations) as StringResolver).getString(an_2.a(8572), null)
        composer.J()
        TextKt.c(text, null, tint.color(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, Typography.bodyMedium, composer, 0, 0,
            32762)
        com.adobe.marketing.mobile.services.a_2.a(composer)
    }, -1517367533, false)

    @JvmField
    var snackbarHost: ComposableLambdaImpl = a_2.c(@NoCoverageGenerated { state: SnackbarHostState, composer: Composer, changed: Int ->
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            // If changed has none of the 0xe bits, dirty gains 4 when composer.l(state) is true
            // and 2 otherwise; changed 0 becomes 4 or 2.
            dirty = (if (composer.l(state)) 4 else 2) or dirty
        }
        // The host is skipped only when dirty masked with 0x5b equals 18 and composer.c() is true;
        // dirty 2 or 4 masks to 2 or 0 and always draws.
        if ((dirty and 0x5b) == 18 && composer.c()) {
            composer.j()
        } else {
            // The flags passed on keep dirty's 0xe bits and add 0x1b0; dirty 4 gives 0x1b4, which
            // is 436.
            SnackbarHostKt.b(state, b0_2.j(SizeKt.w(SizeKt.i(Modifier.Companion.a, 1.0f), null, 3), 0.0f, 0.0f, 0.0f, 20f, 7),
                `ComposableSingletons$AccountNicknameScreenKt`.snackbarContent, composer, dirty and 0xe or 0x1b0, 0)
        }
    }, 362305152, false)

    @JvmField
    var shimmerItem: ComposableLambdaImpl = a_2.c({ itemScope: e0.e_2, index: Int, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128 && composer.c()) {
            composer.j()
        } else {
            RowItemShimmerEffectKt.RowItemShimmerEffect(composer, 0)
        }
    }, -1972684941, false)
}
