/*
 * Draws a warning banner: a row with a rounded, tinted background that holds a warning-circle icon
 * and then the given text at a small font size. The row's layout node is emitted by hand, and its
 * measure policy, density and layout direction are written onto it before the children are added.
 * The flags in i are widened into i3 with bits for text, and i3 decides whether the body runs at
 * all. Afterwards a restart lambda is stored so the call can be repeated with the same text.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import a0.e_2

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import com.sc.ui.proton.theme.FontSize

import d0.b0_2

import app.graphics.c0_2

import h0.j_2

import app.util.a1_2

import y.f_2

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
fun showWarningMessage(text : String,composer: Composer?, i : Int){
    val composerImpl = composer!!.s(1134635154)
    val i3 : Int
    // If i masked with 14 is zero, 4 is added when composerImpl.l(text) is true and 2 otherwise;
    // for example, i = 0 with l true gives i3 = 4.
    if (i and 14 == 0){
        i3 = i or if (composerImpl.l(text)) 4 else 2
    }else{
        i3 = i
    }
    // The body is skipped only when i3 masked with 11 equals 2 and c() is true; otherwise
    // everything down to f_2.a runs.
    if (i3 and 11 != 2 || !composerImpl.c()){
        // Rounded light orange background around the row
        val rowModifier = e_2.c(a1.d_2.a(androidx.compose.ui.b_2.a_2.a, j_2.c(5f)), c0_2.d(4294964434))
        composerImpl.z(693286680)
        val measurePolicy = RowKt.a(androidx.compose.foundation.layout.b_2.a, y0.a_2.a_3.j, composerImpl)
        composerImpl.z(-1323940314)
        val density = composerImpl.D(CompositionLocalsKt.e)
        val direction = composerImpl.D(CompositionLocalsKt.k)
        val viewConfiguration = composerImpl.D(CompositionLocalsKt.p)
        val constructor = ComposeUiNode.Companion.b
        val content = LayoutKt.b(rowModifier)
        if (composerImpl.a !is n0.d_2){
            n0.e_2.b()
        }
        // Emit the row's layout node
        composerImpl.i()
        if (composerImpl.L){
            composerImpl.G(constructor)
        }else{
            composerImpl.e()
        }
        composerImpl.x = false
        Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.e)
        Updater.c(composerImpl, density, ComposeUiNode.Companion.d)
        Updater.c(composerImpl, direction, ComposeUiNode.Companion.f)
        o6.a_2.b(0, content, y.d_2.a(composerImpl, viewConfiguration, ComposeUiNode.Companion.g, composerImpl),
            composerImpl, 2058660585)
        ImageKt.a(
            u1.d_2.a(
                com.sc.ui_resources.R.drawable.ic_warning_circle_light_orange,composerImpl),
            null,
            b0_2.j(androidx.compose.ui.b_2.a_2.a,10f,10f,5f,0f,8),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            440,
            120
        )
        // Only i3's text bits, i3 masked with 14, are passed on as this call's flags.
        TextKt.c(
            text,
            b0_2.g(androidx.compose.ui.b_2.a_2.a,5f,10f),
            0L,
            FontSize.S.getSp_XSAIIZE(),
            null,
            null,
            null,
            0L,
            null,
            null,
            FontSize.XXL.getSp_XSAIIZE(),
            0,
            false,
            0,
            null,
            null,
            composerImpl,
            i3 and 14,
            0,
            64500
        )
        f_2.a(composerImpl, false, true, false, false)
    }else{
        composerImpl.j()
    }
    val z0 = composerImpl.Y()
    // When Y() is non-null, its d receives a lambda that reruns showWarningMessage with the same
    // text and with a1_2.a(i or 1) as its flags.
    if (z0 != null){
        z0.d = { composer: Composer?, int: Int ->
            showWarningMessage(text, composer, a1_2.a(i or 1))
        }
    }
}
