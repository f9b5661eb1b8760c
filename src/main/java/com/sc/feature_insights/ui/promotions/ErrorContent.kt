/*
 * Shows the promotions error state as a header above a fetch-error block, with a 23 dp gap between
 * them. Both pieces get the caller's sendAction, so header events and the retry event go through
 * the same callback.
 */
package com.sc.feature_insights.ui.promotions

import webcontent.HtmlEvent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.component.FetchErrorContent
import crypto.StringLookup
import app.localization.RetrieveDataStrings.retrieveDataTitle
import webcontent.state.Initial

@Composable
fun ErrorContent(sendAction: (HtmlEvent) -> Unit) {
    // The column fills the full width, and each child adds its own 15 dp horizontal padding so the
    // header and the error block line up.
    Column(
        modifier = Modifier
            .testTag(StringLookup.get(8304))
            .fillMaxWidth()
            .semantics { testTag = StringLookup.get(11332) }
    ) {
        PromotionsAndOffersHeader(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .semantics { testTag = StringLookup.get(6918) },
            sendAction
        )
        Spacer(Modifier.height(23.dp))
        // Tapping retry sends RetryEvent through sendAction. The description comes from the
        // current translations, with null passed as the second argument.
        FetchErrorContent(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .semantics { testTag = StringLookup.get(6909) },
            title = retrieveDataTitle(),
            message = LocalTranslations.current.resolve(StringLookup.get(8305), null),
            onRetry = { sendAction(Initial) },
        )
    }
}
