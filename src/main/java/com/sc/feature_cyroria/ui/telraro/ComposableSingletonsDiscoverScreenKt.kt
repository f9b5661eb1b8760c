/*
 * Keeps a composable lambda that builds a column holding a looping Lottie spinner. Outside the
 * first branch, the body builds a modifier and reads density, layout direction and view
 * configuration from composition locals. It then hands the measure policy and those values to
 * Updater in a fixed order and hosts the animation view at size 120.
 */
package com.sc.feature_cyroria.ui.telraro

import android.animation.ValueAnimator
import android.content.Context
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import app.ui.util.ComposableLambdas
import ap.c_2
import c0.j_2
import com.samsung.android.sdk.samsungpay.v2.card.f_2
import eqwhbtf.an_2
import app.util.e_2
import o2.d_2

// Cached composable lambda showing the trustmark spinner inside a clickable full-size column.
@Suppress("ktlint", "detekt", "ktlint:standard:property-naming")
@JvmField
var `discoverScreenLambda-943104222`: ComposableLambdaImpl =
    ComposableLambdas.composableLambda(
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.c()) {
                composer.j()
            } else {
                ComposerKt.a
                val modifierCompanion = Modifier.Companion
                // The test tag and size calls wrap the companion modifier first, and the handler
                // passed last is an empty lambda, so it runs no code.
                val modifier = ClickableKt.c(
                    SizeKt.h(TestTagKt.a(modifierCompanion, an_2.a(40388))),
                    j_2(),
                    null,
                    false,
                    null,
                    {},
                    28,
                )
                val horizontalAlignment = y0.a_2.a_3.n
                val verticalArrangement = Arrangement.e
                composer.z(-483455358)
                val measurePolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer)
                composer.z(-1323940314)
                val density = composer.D(CompositionLocalsKt.e) as d_2
                val layoutDirection = composer.D(CompositionLocalsKt.k) as LayoutDirection
                val viewConfiguration = composer.D(CompositionLocalsKt.p) as ViewConfiguration
                val nodeFactory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
                val materializer = LayoutKt.b(modifier)
                // The composer's t() value must be an n0.d_2; anything else calls e_2.b() and then
                // stops with a NullPointerException.
                if (composer.t() !is n0.d_2) {
                    e_2.b()
                    throw NullPointerException()
                }
                composer.i()
                // nodeFactory is handed to the composer only when r() returns true; otherwise e()
                // is called instead.
                if (composer.r()) {
                    composer.G(nodeFactory)
                } else {
                    composer.e()
                }
                composer.F()
                // Measure policy, density and layout direction go to Updater in that order, each
                // paired with its own ComposeUiNode.Companion entry.
                Updater.c(composer, measurePolicy, ComposeUiNode.Companion.e)
                Updater.c(composer, density, ComposeUiNode.Companion.d)
                Updater.c(composer, layoutDirection, ComposeUiNode.Companion.f)
                f_2.a(
                    0,
                    materializer,
                    o6.b_2.b(composer, viewConfiguration, ComposeUiNode.Companion.g, composer),
                    composer,
                    2058660585,
                )
                val spinnerModifier = SizeKt.s(modifierCompanion, 120)
                // The factory builds a LottieAnimationView from the context, loads the trustmark
                // spinner resource and starts it; with repeatCount at ValueAnimator.INFINITE it
                // keeps looping until stopped.
                AndroidView_androidKt.a(
                    { context: Context ->
                        com.airbnb.lottie.LottieAnimationView(context).apply {
                            setAnimation(com.sc.ui_resources.R.raw.trustmark_spinner)
                            repeatCount = ValueAnimator.INFINITE
                            playAnimation()
                        }
                    },
                    spinnerModifier,
                    null,
                    composer,
                    54,
                    4,
                )
                c_2.b(composer)
            }
        },
        943104222,
        false,
    )
