/*
 * Shows the offline-pin generation button in a full-width, top-aligned column with bottom padding,
 * but only when the caller reports eligibility; otherwise it composes nothing. The click handler
 * and the screen lock flag are passed straight through to the shared button builder, which decides
 * how the lock affects clicks.
 */
package com.sc.feature_authentication.ui.login.offlinePin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.feature_authentication.ui.login.component.LoginScreenBottomLink
import eqwhbtf.an_2

/**
 * Renders the "generate offline pin" link.
 *
 * @param isScreenClickEventLocked Whether click events on the screen are locked.
 * @param canDoGenerateOfflinePin Whether the user is eligible to generate an offline pin. When false
 * nothing is rendered.
 * @param modifier Compose [Modifier] applied to the column.
 * @param onClick Lambda triggered on the "generate offline pin" button click.
 */
@Composable
fun GenerateOfflinePinLink(
    isScreenClickEventLocked: Boolean,
    canDoGenerateOfflinePin: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {

    // When the user is not eligible, the whole column is skipped, so no padding or empty space is
    // left in the layout.
    if (canDoGenerateOfflinePin) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LoginScreenBottomLink(
                modifier = Modifier.semantics {
                    // The accessibility label is set on the button itself rather than on the
                    // surrounding column, and it is fetched from an_2 by its numeric key.
                    contentDescription = an_2.a(39648)
                },
                onClick = onClick,
                isScreenClickEventLocked = isScreenClickEventLocked
            )
        }
    }
}
