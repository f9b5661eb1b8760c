/*
 * Renders a full-width, bordered card for an empty or failed state: an illustration, an optional
 * centered title and an optional description. Substrings of the description that match any
 * clickTexts regular expression are drawn underlined in the accent color and report their text
 * through textClick. ExceptionContent lays out the card and hands the description, patterns and
 * callback to ExceptionDesContent. That function first collects the matches into a list, then
 * builds an annotated string from it, and its click handler reads the same list to map a tapped
 * offset back to the matched text.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import crypto.StringLookup
import app.textfield.ClickableItem
import app.theme.ThemeColor
import typography.AppTypography
import androidx.compose.ui.semantics.contentDescription
import java.util.ArrayList
import java.util.regex.Pattern

@Composable
fun ExceptionContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: String? = null,
    clickTexts: List<String> = emptyList(),
    textClick: (String) -> Unit = {}
) {
    run {
        val nwColorBackground = ThemeColor.ResourceColor.WhiteRes.composeColor()
        val nwColorBorder = ThemeColor.ResourceColor.WhiteLightRes.composeColor()
        val image = com.sc.ui_resources.R.drawable.ic_illustrations_no_result
        val nwColorTextTitle = ThemeColor.ResourceColor.BlackRes.composeColor()

        // Background and border share one 6dp rounded shape, so the fill stays inside the 1dp
        // outline. The image has no content description and instead gets its semantics from q_2.e
        // with a looked-up string.
        Column(
            modifier = modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .background(nwColorBackground, RoundedCornerShape(6.dp))
                .border(1.dp, nwColorBorder, RoundedCornerShape(6.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )
                Image(
                    painter = painterResource(
                        id = image
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .semantics(
                            mergeDescendants = false,
                            properties = {
                                this.contentDescription = StringLookup.get(33742)
                            }
                        )
                )
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
                if (title != null) {
                    // This 16dp spacer adds to the 16dp one above, so a title sits 32dp below the
                    // image. A card with neither title nor content shows just 16dp and then the
                    // 20dp bottom spacer.
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                    )
                    Text(
                        text = title,
                        color = nwColorTextTitle,
                        style = AppTypography.bodyMedium,
                        textAlign = TextAlign.Center
                    )
                }
                if (content != null) {
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )
                    // The click patterns and callback take effect only here, so they are ignored
                    // when content is null.
                    ExceptionDesContent(
                        text = content,
                        clickTexts = clickTexts,
                        textClick = textClick
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )
            }
        )
    }
}

@Composable
fun ExceptionDesContent(
    text: String,
    softWrap: Boolean = true,
    textAlign: TextAlign = TextAlign.Center,
    overflow: TextOverflow = TextOverflow.Clip,
    clickTexts: List<String>,
    textClick: (String) -> Unit
) {
    // createClickableItem fills this list before the string is built, and both the builder loop
    // and the onClick lambda read it, so its order decides the span order.
    val clickableItemList = ArrayList<ClickableItem>()
    // Each match becomes a clickable span, tagged by its position in the list.
    fun createClickableItem(pattern: String): Unit {
        // Each clickText is compiled as a regular expression, so metacharacters are not literal,
        // and an invalid pattern makes Pattern.compile throw PatternSyntaxException. The list is
        // rebuilt on every composition.
        val newItems = Pattern.compile(pattern).matcher(text)
        var index = 0
        while (newItems.find()) {
            run {
                val found = newItems.group(0)
                if (found != null) {
                    run {
                        // The span position comes from the matcher's own position.
                        val startIndex = newItems.start()
                        // The tag is the looked-up prefix plus the item's position in the list,
                        // so every match gets its own tag.
                        clickableItemList.add(
                            ClickableItem(
                                tag = StringLookup.get(6404) + clickableItemList.size,
                                startIndex = startIndex,
                                endIndex = startIndex + found.length,
                                text = found
                            )
                        )
                    }
                }
                index++
            }
        }
    }
    for (clickText in clickTexts) {
        createClickableItem(pattern = clickText)
    }
    clickableItemList.sortBy { it.startIndex }
    val colorAttrName = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()
    val colorOnSurfaceAttr = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor()
    val annotatedText =
        AnnotatedString.Builder().run {
            // start marks the end of what has been appended so far. The loop needs items in
            // ascending, non-overlapping order, because a start beyond item.startIndex makes
            // substring throw. For example, with text "Call us or email" and patterns Call and
            // email, the items are 0..4 and 11..16; "Call" is appended at once, then " us or ",
            // then "email", leaving start at 16.
            var start: Int = 0
            for (item in clickableItemList) {
                // Skips the plain segment when a link starts at index 0 or right where the last
                // one ended.
                if (start != item.startIndex) {
                    withStyle(
                        style = SpanStyle(
                            color = colorOnSurfaceAttr
                        ),
                        block = {
                            append(
                                text.substring(
                                    startIndex = start,
                                    endIndex = item.startIndex
                                )
                            )
                        }
                    )
                }
                // The annotation carries the matched text and is popped after the styled append,
                // so it covers exactly the link characters.
                pushStringAnnotation(tag = item.tag, annotation = item.text)
                withStyle(
                    style = SpanStyle(
                        color = colorAttrName,
                        textDecoration = TextDecoration.Underline
                    ),
                    block = {
                        append(item.text)
                    }
                )
                pop()
                start = item.endIndex
            }
            // Adds the trailing plain text unless the last link ends the string; with no matches,
            // the whole text is appended here in the secondary color.
            if (start != text.length) {
                withStyle(
                    style = SpanStyle(
                        color = colorOnSurfaceAttr
                    ),
                    block = {
                        append(
                            text.substring(
                                startIndex = start,
                                endIndex = text.length
                            )
                        )
                    }
                )
            }
            toAnnotatedString()
        }
    ClickableText(
        text = annotatedText,
        modifier = Modifier
            .padding(horizontal = 20.dp),
        softWrap = softWrap,
        overflow = overflow,
        style = AppTypography.bodyMediumMuted.merge(TextStyle(
            textAlign = textAlign
        )),
        onClick = { offset ->
            for (item in clickableItemList) {
                // A zero-width range at the tapped offset returns only annotations covering that
                // character, so taps on plain text call no handler.
                annotatedText.getStringAnnotations(
                    tag = item.tag,
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    textClick(
                        it.item
                    )
                }
            }
        }
    )
}
