/*
 * Shows an error title and message, then an optional full-width retry button, in a column that
 * fills the available space. By default the title and message are resolved through
 * LocalTranslations from looked-up keys.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.R
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.text.AutoScaleDownText
import crypto.StringLookup

@Composable
fun FetchErrorContent(
    modifier: Modifier = Modifier,
    showRetry: Boolean = true,
    title: String = LocalTranslations.current.resolve(
        StringLookup.decrypt(10773), null
    ),
    message: String = LocalTranslations.current.resolve(
        StringLookup.decrypt(10774), null
    ),
    onRetry: () -> Unit = {},
) {
    // The fill is applied first, and the caller's modifier is chained after it.
    Column(modifier = Modifier.fillMaxSize().then(modifier)) {
        ExceptionContent(title = title, content = message)
        Spacer(modifier = Modifier.height(20.dp))
        if(showRetry) {
            // Keyed on onRetry, so the button receives the same action instance across
            // recompositions until a different onRetry is passed.
            val action = remember(onRetry) {
                {
                    onRetry()
                }
            }
            // The label is resolved from a string resource through LocalTranslations and shrinks
            // to fit via autoSize.
            ProtonButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {},
                onClick = action,
                content = {
                    AutoScaleDownText(text = LocalTranslations.current.resolve(
                        stringResource(R.string.insights_error_fetch_button_retry_text)
                    ))
                }
            )
        }
    }
}
