/*
 * Renders text in which marked-up segments become clickable. A looked-up regex finds each segment,
 * its first group gives the visible words, and the markup is dropped. The text is split into plain
 * and ranged pieces, joined into one annotated string under paragraphStyle with the clickable
 * pieces styled, and a click offset is mapped back to the zero-based index of the clickable
 * segment passed to onClickedWithIndex.
 */
@file:JvmName("ClickableTextKt")

package com.sc.ui_components.textview

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import crypto.StringLookup

@Composable
fun clickableText(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = TextStyle(),
    paragraphStyle: ParagraphStyle = ParagraphStyle(),
    clickableSegmentSpanStyle: SpanStyle = SpanStyle(),
    onClickedWithIndex: (Int) -> Unit
) {
    val regex = Regex(StringLookup.get(13116))
    val textSources = mutableListOf<TextSource>()
    var start = 0
    // start marks the end of the previous match, so any gap before this match becomes plain text.
    // The range shift means, for example, that a match at 20..35 with index 1 becomes 13..21 in
    // the rendered text.
    regex.findAll(text).forEachIndexed { index, matchResult ->
        if (matchResult.range.first != start) {
            textSources.add(
                TextSource.PlainText(
                    text = text.substring(start, matchResult.range.first)
                )
            )
        }
        // Each clickable segment loses 7 characters of markup, so its range is shifted to the rendered text
        textSources.add(
            TextSource.RangedText(
                text = matchResult.groups[1]?.value ?: StringLookup.get(13118),
                normalizedRange = (matchResult.range.first - index * 7)..(matchResult.range.last - index * 7 - 7)
            )
        )
        start = matchResult.range.last + 1
    }

    // Text after the last match, or the whole text when nothing matches, is kept as one plain
    // piece.
    if (start < text.length) {
        textSources.add(
            TextSource.PlainText(
                text = text.substring(start, text.length)
            )
        )
    }

    val content = buildAnnotatedString {
        withStyle(style = paragraphStyle) {
            textSources.forEach { textSource ->
                when (textSource) {
                    is TextSource.RangedText -> {
                        withStyle(clickableSegmentSpanStyle) {
                            append(textSource.text)
                        }
                    }

                    is TextSource.PlainText -> {
                        append(textSource.text)
                    }
                }
            }
        }
    }

    // Clicks are checked only against ranged pieces, so the index passed on counts clickable
    // segments in order, and a click on plain text (index -1) is ignored.
    ClickableText(
        text = content,
        onClick = { offset ->
            textSources.filterIsInstance<TextSource.RangedText>()
                .indexOfFirst { textSource -> textSource.normalizedRange.contains(offset) }
                .takeIf { index -> index != -1 }
                ?.let(onClickedWithIndex)
        },
        modifier = modifier,
        style = textStyle
    )
}
