/*
 * Written for the investment profile card (RenderCipItem), which names it: the profile tile in its
 * error form, an error title and body drawn as CipErrorItem draws them, tappable when a click
 * listener is given.
 */
package com.sc.feature_wealth.ui.cip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CipItemContainer(
    errorTitle: String,
    errorBody: String,
    clickListener: (() -> Unit)? = null
) {
    Box(modifier = if (clickListener != null) Modifier.clickable { clickListener() } else Modifier) {
        CipErrorItem(cipTitleText = errorTitle, message = errorBody)
    }
}
