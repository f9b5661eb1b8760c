/*
 * Holds five composable lambdas, each created once when the object is first used and exposed as a
 * @JvmField, so call sites can pass the same instance as slot content instead of building a new
 * lambda each time. Three of them draw the XSolid icon. One draws a centred white translated label
 * inside a RowScope slot, and one draws a small black translated label in a row kept clear of the
 * navigation bars. The translated text is read from LocalTranslations during composition, so it
 * always comes from the current translations provider.
 */
package com.sc.feature_melvavo.ui.emailOTP

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * ComposableSingletons class
 */
object ComposableSingletonsEmailOTPScreenKt {
    /**
     * ComposableSingletons lambda-1
     */
    @JvmField
    val lambda1 = composableLambdaInstance(2079762327, false, @Composable {
        // This slot shows only the icon, with no text beside it.
        ProtonIcon(ProtonIcons.XSolid)
    })

    /**
     * ComposableSingletons lambda-2
     */
    @JvmField
    val lambda2 = composableLambdaInstance(-125613122, false, @Composable { _: RowScope ->
        Text(
            text = LocalTranslations.current.translate(StringLookup.lookup(21378), null),
            color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            textAlign = TextAlign.Center,
            style = Typography.bodyLargeRelaxed
        )
    })

    /**
     * ComposableSingletons lambda-3
     */
    @JvmField
    val lambda3 = composableLambdaInstance(1759235402, false, @Composable {
        // navigationBarsPadding first insets the start, end and bottom edges by the system
        // navigation bar, and then the fixed 15 dp horizontal and 10 dp vertical padding is added
        // inside that inset.
        Row(
            modifier = Modifier.navigationBarsPadding(
                start = true,
                end = true,
                bottom = true
            ).padding(horizontal = 15.dp, vertical = 10.dp),
        ) {
            // The key comes from StringLookup and is passed to translate with null as its second
            // argument, and the result is drawn in labelSmall black.
            Text(
                text = LocalTranslations.current.translate(StringLookup.lookup(20308), null),
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                style = Typography.labelSmall
            )
        }
    })

    /**
     * ComposableSingletons lambda-4
     */
    @JvmField
    val lambda4 = composableLambdaInstance(-799435488, false, @Composable {
        // This draws the same content as lambda1 and lambda5, but it is a separate instance with
        // its own key.
        ProtonIcon(ProtonIcons.XSolid)
    })

    /**
     * ComposableSingletons lambda-5
     */
    @JvmField
    val lambda5 = composableLambdaInstance(-957810774, false, @Composable {
        // This is the third copy of the icon-only slot, again with its own key.
        ProtonIcon(ProtonIcons.XSolid)
    })
}
