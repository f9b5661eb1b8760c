/*
 * Renders a tree of list nodes as indented link-text rows, stopping once a row budget is used up.
 * DisplayNode walks each node's subcategoryList depth-first: it draws a child's text, recurses
 * into that child's own children with the remaining budget, adds their count from
 * countNestedItems, then draws any continuation text. DisplayText derives start and end padding
 * from the node level and passes everything to LinkText. Two standalone helpers cut text after a
 * closing li tag and hand out per-depth list counters from a caller-owned map.
 */
package com.sc.ui_components.textview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import crypto.StringLookup
import app.richtext.TextNode2
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import java.util.HashMap

@Composable
fun DisplayNode(
    textNode: TextNode2,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    overflow: TextOverflow = TextOverflow.Clip,
    linkTextDecoration: TextDecoration = TextDecoration.Underline,
    onClick: (Int) -> Unit = {},
    notHandledCallback: ((String) -> Unit)? = null,
    customizeLinkHandle: ((String) -> Unit)? = null,
    httpsUrlHandle: ((String) -> Unit)? = null,
) {
    // Rows drawn so far in this call; every DisplayText call counts as one row, because with a
    // finite maxLines each call is capped to a single line.
    var displayedLines = 0

    for (subNode in textNode.subcategoryList) {
        // Checked before drawing, so a budget of zero or less draws nothing.
        if (isLimitReached(displayedLines, maxLines)) {
            // If we have reached the max lines limit, break out of the loop
            break
        }

        // Display the sub-node's text
        DisplayText(
            subNode, style, modifier, if (maxLines != Int.MAX_VALUE) 1 else maxLines,
            onTextLayout, overflow, false, linkTextDecoration, onClick, notHandledCallback,
            customizeLinkHandle, httpsUrlHandle, StartCharType.Normal
        )

        displayedLines++

        // If limit is reached after displaying this node, don't recursively display sublevels
        if (isLimitReached(displayedLines, maxLines)) {
            break
        }

        // Recursively display any sub-nodes
        DisplayNode(subNode, style, modifier, if (maxLines != Int.MAX_VALUE) maxLines - displayedLines else maxLines, onTextLayout, overflow = overflow, linkTextDecoration = linkTextDecoration, onClick = onClick, notHandledCallback = notHandledCallback, customizeLinkHandle = customizeLinkHandle, httpsUrlHandle = httpsUrlHandle)

        // Increment displayed lines count by the number of nested subcategories added
        displayedLines += countNestedItems(subNode, 0)

        // Display the sub-node's continuation text, if any, unless the maxLines limit is reached
        if (!subNode.continuationText.isNullOrEmpty()) {
            // Example with maxLines 3: the first child takes 1 row and its two nested children
            // take 2, so the total is 3 and the continuation is skipped.
            if (isLimitReached(displayedLines, maxLines)) {
                break
            }
            DisplayText(
                subNode, style, modifier, if (maxLines != Int.MAX_VALUE) 1 else maxLines, onTextLayout,
                overflow = overflow, isContinuation = true, linkTextDecoration = linkTextDecoration, onClick = onClick,
                notHandledCallback = notHandledCallback, customizeLinkHandle = customizeLinkHandle,
                httpsUrlHandle = httpsUrlHandle
            )
            displayedLines++
        }
    }

}

@Composable
fun DisplayText(
    node: TextNode2,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    overflow: TextOverflow = TextOverflow.Clip,
    isContinuation: Boolean = false,
    linkTextDecoration: TextDecoration = TextDecoration.Underline,
    onClick: (Int) -> Unit = {},
    notHandledCallback: ((String) -> Unit)? = null,
    customizeLinkHandle: ((String) -> Unit)? = null,
    httpsUrlHandle: ((String) -> Unit)? = null,
    startCharType: StartCharType = StartCharType.Normal,
) {
    // Indentation added per nesting level
    val urlPadding = 15

    if (isContinuation) {
        // A continuation row uses the full level indent on both sides, e.g. level 2 gives 30 start
        // and 30 end.
        val padding = Pair(urlPadding * (node.level), urlPadding * (node.level))
        val text = node.continuationText ?: StringLookup.get(46543)
        val style = when (startCharType) {
            StartCharType.IncreaseChickThroughRate -> style.copy(textIndent = TextIndent(firstLine = (padding.first).sp, restLine = (padding.first).sp))
            else -> style.copy(textIndent = TextIndent(firstLine = (padding.first).sp, restLine = (padding.first).sp))
        }

        LinkText(
            text = text,
            maxLines = maxLines,
            style = style,
            modifier = modifier,
            onTextLayout = onTextLayout,
            overflow = overflow,
            linkTextDecoration = linkTextDecoration,
            onClick = onClick,
            notHandledCallback = notHandledCallback,
            customizeLinkHandle = customizeLinkHandle,
            httpsUrlHandle = httpsUrlHandle,
        )
    } else {
        // A first row starts one level less than it ends, e.g. level 2 gives start 15 and end 30,
        // and level 1 starts at 0.
        val padding = Pair(urlPadding * (node.level - 1), urlPadding * (node.level))
        val text = node.text
        val style = when (startCharType) {
            StartCharType.IncreaseChickThroughRate -> {
                // In this mode the wider end padding is kept only when the text starts with one
                // looked-up string or matches the looked-up pattern; otherwise both sides use the
                // start value.
                if (node.text.startsWith(StringLookup.get(46544), false) || StringLookup.get(46546).toRegex().containsMatchIn(node.text)) {
                    style.copy(textIndent = TextIndent(firstLine = (padding.first).sp, restLine = (padding.second).sp))
                } else {
                    style.copy(textIndent = TextIndent(firstLine = (padding.first).sp, restLine = (padding.first).sp))
                }
            }
            else -> style.copy(textIndent = TextIndent(firstLine = (padding.first).sp, restLine = (padding.second).sp))
        }
        LinkText(
            text = text,
            maxLines = maxLines,
            style = style,
            modifier = modifier,
            onTextLayout = onTextLayout,
            overflow = overflow,
            linkTextDecoration = linkTextDecoration,
            onClick = onClick,
            notHandledCallback = notHandledCallback,
            customizeLinkHandle = customizeLinkHandle,
            httpsUrlHandle = httpsUrlHandle,
        )
    }
}

/**
 * Returns the text after the first closing li tag, but only when that tag sits past index 0 and
 * some text follows it. An empty input, a missing tag or a tag at the very start all give the
 * lookup fallback.
 */
fun stripCloseLiTag(input: String): String {

    if (input.isNotEmpty() && input.indexOf(Tags.CloseLi.tag) > 0) {
        val result = input.substringAfter(Tags.CloseLi.tag, input)
        if (result.isNotEmpty()) return result
    }
    return StringLookup.get(46548)
}

/**
 * Function to get the next counter value based on the depth of the list
 * @param counters HashMap to store counters for each depth
 * @param depth Depth of the list
 * @return Next counter value
 */
fun nextListCounter(counters: HashMap<Int, Int>, depth: Int): Int {

    // The first call for a depth returns its start value and each later call adds one, so depth 1
    // yields 1, 2, 3 and deeper levels yield 97, 98. The caller must reuse one map across the
    // items of a list.
    val initialCounterValue = if (depth == 1) 1 else 97

    if (counters.containsKey(depth)) {
        counters[depth] = (counters[depth] ?: initialCounterValue) + 1
    } else {
        counters[depth] = initialCounterValue
    }
    return counters[depth] ?: 1
}
