/*
 * Renders a full-width footer row: text on the left and a tinted icon on the right. The text is an
 * annotated string, with the footer text in one style followed by the link text in another. The
 * link part carries a string annotation. A tap calls onClick only when a string annotation under
 * the looked-up tag covers the tapped character, so taps elsewhere in the text do nothing.
 */
package com.sc.ui_components.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import crypto.StringLookup
import kotlin.collections.firstOrNull
import app.icons2.IconSizes

@Composable
@NoCoverageGenerated
fun FooterTextViewWithClickableTextAndIcon(
    footerText: String,
    hyperLinkText: String,
    icon: ProtonIcons,
    onClick: () -> Unit
) {
    val footerTextStyle = SpanStyle(
        color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
        fontSize = FontSize.M.sp,
        fontWeight = FontWeight.Normal,
    )

    val hyperLinkStyle = SpanStyle(
        color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
        fontSize = FontSize.S.sp,
        fontWeight = FontWeight.Normal
    )

    // The link part carries a string annotation so that clicks on it can be detected
    val annotatedText: AnnotatedString = buildAnnotatedString {
      // If either string is blank, the builder returns early. The text then stays
      // empty and there is nothing to tap.
      if(footerText.isBlank() || hyperLinkText.isBlank()) return@buildAnnotatedString
        withStyle(style = footerTextStyle) {
            append(footerText + StringLookup.lookup((16375)))
        }
        // The annotation holds the link text and opens a range that pop() closes, so it covers
        // only the characters appended in between.
        pushStringAnnotation(tag = StringLookup.lookup((16376)), annotation = hyperLinkText)
      withStyle(style = hyperLinkStyle) {
            append(text = hyperLinkText)
        }
        pop()
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(StringLookup.lookup((16374)))
            .padding(horizontal = 20.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
       // The offset is the index of the tapped character. An annotation is found only when its
       // range under the looked-up tag includes that index.
       ClickableText(
            text = annotatedText,
            modifier = Modifier
                .weight(.8f)
                .testTag(StringLookup.lookup((16377))),
            style = TextStyle(
                fontFamily = ProtonFontFamily
            ),
            onClick = { offset->
                annotatedText.getStringAnnotations(StringLookup.lookup((13128)), offset, offset).firstOrNull()?.let {
                    onClick()
                }
            }
        )
        // The weights split the row 0.8 to 0.2. For a 360dp row, 40dp of horizontal padding leaves
        // 320dp, so the text gets 256dp and the icon 64dp.
        ProtonIcon(
            icon = icon,
            modifier = Modifier
                .weight(.2f),
            color = ThemeColor.ResourceColor.ThemeLightGreyRes,
            size = IconSizes.defaultSize
        )
    }
}
