/*
 * Caches three composable lambdas that nest into one another. The divider lambda hands the button
 * lambda as content to a Surface. The button lambda draws a ProtonButton in the theme's red colour,
 * with the title lambda as its label. The title lambda draws a translated string in
 * Typography.cardTitle style. Each lambda names the next one only inside its body, so the
 * reference is resolved when the lambda runs.
 */
package com.sc.feature_authentication.ui.deviceSecurity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.button.ProtonButton
import eqwhbtf.an_2
import app.theme.ThemeColor
import app.theme3.Typography

internal object ComposableSingletons {

    val deviceSecurityTitleLambda: @Composable RowScope.() -> Unit = {
        // This is the same translated-text call as the app review label, except that
        // Typography.cardTitle is passed as the style argument.
        Text(
            LocalTranslations.current.getString(an_2.a(39627), null),
            style = Typography.cardTitle
        )
    }

    val deviceSecurityButtonLambda: @Composable () -> Unit = {
        // A click ends the whole process through System.exit(0). The throw after it means the
        // click handler can never finish normally, even if exit were to return.
        ProtonButton(
            onClick = { System.exit(0); throw RuntimeException(an_2.a(36775)) },
            modifier = Modifier.fillMaxWidth()
                .padding(start = 24.dp, top = 25.dp, end = 24.dp, bottom = 32.dp)
                .testTag(an_2.a(3369)),
            contentPadding = PaddingValues(top = 9.dp, bottom = 11.dp),
            backgroundColor = ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor(),
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            content = deviceSecurityTitleLambda
        )
    }

    val deviceSecurityDividerLambda: @Composable () -> Unit = {
        // The whole button lambda goes in as content, together with the 14 dp elevation, so
        // nothing else is placed beside the button here.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = 14.dp,
            content = deviceSecurityButtonLambda
        )
    }
}
