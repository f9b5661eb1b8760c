/*
 * Shows a vertical three-dot overflow icon as a tappable Material IconButton that passes every tap
 * on to the caller's onClick.
 */
package com.sc.ui_components.button

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Three dots icon button. */
@Composable
fun ThreeDotsButton(modifier: Modifier,
                    onClick: () -> Unit) {

    IconButton(onClick = { onClick() },
        modifier = modifier) {
        // A null contentDescription gives the icon no spoken label.
        Icon(Icons.Filled.MoreVert,
            contentDescription = null)
    }

}
