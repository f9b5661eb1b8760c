/*
 * Renders a tappable note banner: a row with an asymmetric rounded blue border and a
 * half-transparent light background, holding centred text and an optional trailing icon. The text
 * style lives in remembered state, and every layout that wraps to more than one line writes a 1sp
 * smaller style. That write triggers recomposition and a new layout, so the shrinking repeats
 * while the text still wraps and the size is above 1sp. A click anywhere inside the row's padding
 * calls onClicked.
 */
package com.sc.ui_components.item

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_utils.NoCoverageGenerated
import crypto.StringLookup

@Composable
@NoCoverageGenerated
fun NoteItemNitro7(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconId: Int? = com.sc.ui.proton.R.drawable.hand_waving,
    onClicked: () -> Unit
) {

    // Modifier order matters here: the border wraps the whole row, while the background and click
    // area come after the 5dp horizontal padding and cover only the inner area.
    Row(
        modifier = modifier
            .border(
                1.dp,
                Color(0xFF91BFF5),
                RoundedCornerShape(topStart = 15.dp, topEnd = 5.dp, bottomEnd = 15.dp, bottomStart = 5.dp)
            )
            .fillMaxWidth()
            .padding(horizontal = 5.dp)
            .defaultMinSize(minHeight = 35.dp)
            .background(color = Color(0x80FAFAFA))
            .clickable {
                onClicked()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keying remember on text and textModifier means new text starts again from
        // bodyMediumMuted instead of keeping a size shrunk for earlier text.
        var textFontStyle by remember(textModifier, text) {
            mutableStateOf(Typography.bodyMediumMuted)
        }
        Text(
            modifier = textModifier
                .weight(1f, fill = false),
            text = text,
            color = ThemeColor.ResourceColor.NoteContentRes.composeColor(),
            textAlign = TextAlign.Center,
            style = textFontStyle,
            onTextLayout = { textLayoutResult ->
                // Shrink the font by 1sp while the text wraps onto more than one line and the size
                // is above 1sp
                val lineCount = textLayoutResult.lineCount
                if (lineCount > 1 && textFontStyle.fontSize.value > 1f) {
                    // copy keeps every other style attribute. For example, a 14sp style that wraps
                    // to two lines becomes 13sp, and if it still wraps after relayout it becomes
                    // 12sp.
                    textFontStyle = textFontStyle.copy(fontSize = (textFontStyle.fontSize.value - 1).sp)
                }
            },
        )

        // A null iconId drops both the spacer and the icon, so the text alone fills the row.
        if (iconId != null) {
            Spacer(modifier = Modifier.width(5.dp))
            Icon(
                painter = painterResource(iconId),
                contentDescription = StringLookup.get(43691),
                modifier = Modifier
                    .size(16.dp),
                tint = ThemeColor.ResourceColor.NoteContentRes.composeColor(),
            )
        }
    }

}
