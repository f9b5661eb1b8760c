/*
 * A section's error in its header's place: the section title over the error message, with a
 * warning icon before them when showIcon is set.
 */
package com.sc.ui_components.error

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.theme3.Typography

@Composable
fun SectionError(
    title: String,
    message: String,
    showIcon: Boolean = false,
) {
    Row(modifier = Modifier.padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
        if (showIcon) {
            ProtonIcon(ProtonIcons.Warning)
            Spacer(modifier = Modifier.width(10.dp))
        }
        Column {
            Text(text = title, style = Typography.title)
            Text(text = message, style = Typography.body)
        }
    }
}
