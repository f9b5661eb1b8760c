/*
 * Holds fixed composable lambdas for the password-change screen: a continue-button label and two
 * centred message blocks, each a headline over body text. As vals of an object, each lambda is
 * created once and reused rather than rebuilt on recomposition. The message texts are resolved
 * from LocalTranslations.current, so these lambdas must be invoked inside a composition that
 * provides that local.
 */
package com.sc.feature_profile.ui.profile.changePassword

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import crypto.StringLookup
import app.localization.CommonStrings
import app.theme3.Typography

object ComposableSingletonsChangePasswordScreenKt {

    /**
     * The RowScope receiver means this is invoked from a row-scoped content slot. Its label comes
     * from CommonStrings rather than the translation lookup used by the message blocks.
     */
    val continueButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = CommonStrings.CommonButtons.continueButton(),
            style = Typography.cardTitle
        )
    }

    /**
     * The 40.dp vertical padding frames the block, and the 24.dp spacer separates the headline
     * from the body.
     */
    val firstMessageContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = LocalTranslations.current.resolve(StringLookup.lookup(21767), null),
                textAlign = TextAlign.Center,
                style = Typography.headline
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = LocalTranslations.current.resolve(StringLookup.lookup(21768), null),
                textAlign = TextAlign.Center,
                style = Typography.body
            )
        }
    }

    val secondMessageContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This repeats firstMessageContent's layout exactly, and only the lookup keys differ,
            // so any layout change must be made in both blocks.
            Text(
                text = LocalTranslations.current.resolve(StringLookup.lookup(7566), null),
                textAlign = TextAlign.Center,
                style = Typography.headline
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = LocalTranslations.current.resolve(StringLookup.lookup(7567), null),
                textAlign = TextAlign.Center,
                style = Typography.body
            )
        }
    }
}
