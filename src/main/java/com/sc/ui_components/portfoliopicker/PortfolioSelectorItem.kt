/*
 * Draws a bordered, rounded chip that shows a translated prefix followed by the selected portfolio
 * name, tinted with the given theme colour. The length value decides interactivity: only when it
 * is above 1 is the chip clickable and given a caret. With one portfolio, or zero, it is a static
 * label.
 */
package com.sc.ui_components.portfoliopicker

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
public fun PortfolioSelectorItem(
    selectedPortfolioName: String,
    length: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: ThemeColor = ThemeColor.Tokens.Default,
) {
    // Clickable and border come before padding, so the touch area and outline include the padding.
    // widthIn follows padding, so the 375 dp cap applies inside the 12 dp side padding, giving up
    // to 399 dp overall.
    Row(
        modifier = modifier
            .clickable(enabled = length > 1, onClick = onClick)
            .border(width = 1.dp, color = color.composeColor(), shape =
            RoundedCornerShape(size = 10.dp))
            .padding(horizontal = 12.dp, vertical = 2.dp)
            .widthIn(min = 0.dp, max = 375.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = LocalTranslations.current.translate(StringLookup.get(6069), null) + selectedPortfolioName,
            color = color.composeColor(),
            style = Typography.label,
        )
        if (length > 1) {
            Spacer(modifier = Modifier.width(width = 8.0.dp))
            ProtonIcon(icon = ProtonIcons.CaretDown, size = 16.dp)
        }
    }
}
