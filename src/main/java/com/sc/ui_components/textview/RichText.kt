/*
 * Renders markup strings as Compose text with tappable links, and turns list markup into rows of
 * list items. LinkText builds a click handler that routes each tapped link by its URI scheme, then
 * hands it to RichText. RichText finds link markup with regular expressions and builds an
 * annotated string of styled link spans. On a tap it looks up the annotation at the tapped offset.
 * NestedOrderedListLinkText scans list tags into a tree of ListNodeItem values and draws them in a
 * Column, counting rows against maxLines with isLimitReached; text with no list tags goes to
 * LinkText instead.
 */
package com.sc.ui_components.textview

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import com.sc.core_logger.Logger
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.externallink.ExternalLinkHelper
import customtab.CustomTabChecker
import app.shell.DeepLinkHandler as DeeplinkDispatcher
import eqwhbtf.an_2
import java.util.Stack
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.koin.androidx.compose.get
import app.richtext.ClickableItem
import app.richtext.LinkClickListener as RichTextNavigationActions
import app.richtext.TextNode2 as ListNodeItem
import app.theme.ThemeColor
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * Shows text with links and decides what a tap on a link does. A non-null customizeLinkHandle
 * receives every link, and none of the scheme routing below runs.
 */
@Composable
fun LinkText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    needShowExternalDialog: Boolean = false,
    linkFontWeight: FontWeight = FontWeight.Bold,
    linkTextDecoration: TextDecoration = TextDecoration.Underline,
    onClick: (Int) -> Unit = {},
    notHandledCallback: ((String) -> Unit)? = null,
    customizeLinkHandle: ((String) -> Unit)? = null,
    httpsUrlHandle: ((String) -> Unit)? = null,
    handleDacLink: ((String) -> Unit)? = null
) {
    val context = LocalContext.current
    // Koin's compose get() can only be called during composition, so these dependencies are
    // resolved here even though only the click lambda uses them.
    val dialogViewModel: DialogManager = get()
    val richTextNavigationActions: RichTextNavigationActions = get()
    val deeplinkDispatcher: DeeplinkDispatcher = get()
    val onLinkClick: (String) -> Unit = { link: String ->
        if (customizeLinkHandle != null) {
            Logger.debug(an_2.a(36779) + link, null)
            customizeLinkHandle(link)
        } else {
            // Uri.parse gives a null scheme for a link without one, and a null scheme matches no
            // branch, so such links reach the else branch.
            val uri = Uri.parse(link)
            Logger.debug(an_2.a(36780) + uri.scheme, null)
            when (uri.scheme) {
                an_2.a(36794) -> {
                    // The intent gets the link with one substring rewritten, not the parsed uri.
                    val intent = Intent(
                        an_2.a(36797),
                        Uri.parse(link.replace(an_2.a(36795), an_2.a(36796), ignoreCase = false))
                    )
                    ContextCompat.startActivity(context, intent, null)
                }

                an_2.a(36792) -> {
                    // handleDacLink only receives links of this scheme that also contain the
                    // marker substring. All other links of this scheme, or all of them when
                    // handleDacLink is null, go to the deeplink dispatcher.
                    if (handleDacLink != null && link.contains(an_2.a(36793), ignoreCase = false)) {
                        handleDacLink.invoke(link)
                    } else {
                        deeplinkDispatcher.handleUriClick(Uri.parse(link))
                    }
                }

                an_2.a(36790) -> {
                    val intent = Intent(an_2.a(36791), uri)
                    ContextCompat.startActivity(context, intent, null)
                    // The analytics event is recorded after the activity starts, for every link of
                    // this scheme.
                    OperationAnalyticsID.AccountLockedPhone.trackOperationFields()
                }

                // Two schemes share this branch. The order of precedence is httpsUrlHandle, then
                // the external-link dialog, then a custom tab.
                an_2.a(36782), an_2.a(36781) -> {
                    if (httpsUrlHandle != null) {
                        httpsUrlHandle.invoke(link)
                    } else if (needShowExternalDialog) {
                        ExternalLinkHelper.showExternalLinkDialog(context, uri.toString(), dialogViewModel)
                    } else {
                        val customTabHelper = CustomTabChecker()
                        if (customTabHelper.isCustomTabsSupported(context)) {
                            // The !! assumes packageName is set whenever isCustomTabsSupported
                            // returns true.
                            CustomTabChecker.openChromeTab(context, uri, customTabHelper.packageName!!)
                        } else {
                            // Without a supported custom-tab package, a default CustomTabsIntent
                            // opens the uri.
                            CustomTabsIntent.Builder().build().launchUrl(context, uri)
                        }
                    }
                }

                else -> {
                    // Links of any other scheme that start with the prefix go to
                    // ExternalLinkHelper.processLink. Everything else reaches only
                    // notHandledCallback, and nothing happens when that callback is null.
                    if (link.startsWith(an_2.a(36798), ignoreCase = false)) {
                        ExternalLinkHelper.showRichTextLinkDialog(
                            link,
                            dialogViewModel,
                            richTextNavigationActions
                        )
                    } else {
                        notHandledCallback?.invoke(link)
                    }
                }
            }
        }
    }

    // The arguments are positional, so their order must follow RichText's parameters:
    // linkFontWeight becomes fontWeight and linkTextDecoration becomes textDecoration.
    RichText(
        text,
        modifier,
        style,
        softWrap,
        overflow,
        maxLines,
        onTextLayout,
        linkFontWeight,
        linkTextDecoration,
        onClick,
        onLinkClick
    )
}

/**
 * Shows text that contains ordered or unordered lists as a column of list items,
 * any other text as a [LinkText].
 */
@Composable
fun NestedOrderedListLinkText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    overflow: TextOverflow = TextOverflow.Clip,
    needShowExternalDialog: Boolean = false,
    linkTextDecoration: TextDecoration = TextDecoration.Underline,
    onClick: (Int) -> Unit = {},
    notHandledCallback: ((String) -> Unit)? = null,
    customizeLinkHandle: ((String) -> Unit)? = null,
    httpsUrlHandle: ((String) -> Unit)? = null,
    version: String? = null,
    handleDacLink: ((String) -> Unit)? = null,
    startCharType: StartCharType = StartCharType.Normal
) {
    // This check is case-sensitive, while the scan below ignores case. Text whose list tags differ
    // in case from the Tags values is shown through LinkText.
    val hasOlUlTag = (text.contains(Tags.OpenOl.tag) || text.contains(Tags.OpenUl.tag))
    if (hasOlUlTag) {
        // With a line limit every item is shown on a single line
        val itemMaxLines = if (maxLines != Int.MAX_VALUE) 1 else Int.MAX_VALUE
        // Holds the top-level items in display order. Nested items are attached to their parents'
        // nestedList instead.
        val nested = ArrayList<ListNodeItem>()
        // The text not yet scanned. Every branch rewrites the part it consumed with replaceFirst,
        // and the loop ends when this string is empty.
        var leftToken: String = text
        // Open list tags
        val tagStack: ConcurrentLinkedDeque<Tags> = ConcurrentLinkedDeque()
        // Open list items
        val tempStack: Stack<ListNodeItem> = Stack()
        val stack = ArrayList<Int>()
        stack.add(0)
        // Item counter per nesting level
        val node = HashMap<Int, Int>()
        val replacement = an_2.a(33847)
        // The current list depth: 0 before any list opens, 1 inside the outermost list.
        var nestedNumber = 0
        while (leftToken.isNotEmpty()) {
            when {
                // a new ol tag opens
                leftToken.indexOf(Tags.OpenOl.tag, ignoreCase = true) == 0 -> {
                    tagStack.addLast(Tags.OpenOl)
                    // Depth rises before any item of the new list is read, so each item records
                    // the depth of its enclosing list.
                    ++nestedNumber
                    leftToken = leftToken.replaceFirst(Tags.OpenOl.tag, replacement, ignoreCase = true)
                }
                // a new ul tag opens
                leftToken.indexOf(Tags.OpenUl.tag, ignoreCase = true) == 0 -> {
                    tagStack.addLast(Tags.OpenUl)
                    ++nestedNumber
                    leftToken = leftToken.replaceFirst(Tags.OpenUl.tag, replacement, ignoreCase = true)
                }

                // a new item opens
                leftToken.indexOf(Tags.OpenLi.tag, ignoreCase = true) == 0 -> {
                    // Here the opening item tag is replaced case-sensitively, although the branch
                    // test ignores case.
                    val itemText = leftToken.replaceFirst(Tags.OpenLi.tag, an_2.a(33848), ignoreCase = false)
                    // The item text ends at the nearest following list tag
                    val tagList: List<Pair<String, Int>> = arrayListOf(
                        Pair(Tags.OpenOl.tag, itemText.indexOf(Tags.OpenOl.tag)),
                        Pair(Tags.OpenUl.tag, itemText.indexOf(Tags.OpenUl.tag)),
                        Pair(Tags.OpenLi.tag, itemText.indexOf(Tags.OpenLi.tag)),
                        Pair(Tags.CloseLi.tag, itemText.indexOf(Tags.CloseLi.tag)),
                        Pair(Tags.CloseOl.tag, itemText.indexOf(Tags.CloseOl.tag)),
                        Pair(Tags.CloseUl.tag, itemText.indexOf(Tags.CloseUl.tag))
                    )
                    // A position of -1 (absent) or 0 maps to Int.MAX_VALUE, so only a tag strictly
                    // after the start can end the item. For example, if CloseLi is found at 6 and
                    // OpenLi at 11, CloseLi wins and originText is the first 6 characters.
                    val fetchTag = { index: Int -> if (index > 0) index else Int.MAX_VALUE }
                    // When no tag follows, all six pairs map to Int.MAX_VALUE and minByOrNull
                    // returns the first pair. substringBefore returns the whole string when its
                    // delimiter is absent, so the item then takes all remaining text.
                    val minPair = tagList.minByOrNull { fetchTag(it.second) }
                    val subString = minPair?.first ?: an_2.a(33849)
                    val originText = itemText.substringBefore(subString)
                    // Tags are added at the tail of the deque, and peekLast here and pollLast below
                    // both work at its tail, the latest tag still held.
                    val itemHeader = when (tagStack.peekLast()) {
                        Tags.OpenUl -> {
                            when (startCharType) {
                                StartCharType.IncreaseChickThroughRate -> an_2.a(33854)
                                else -> an_2.a(33855)
                            }
                        }

                        Tags.OpenOl -> {
                            val suffix = an_2.a(33850)
                            // Only depth 1 with IncreaseChickThroughRate formats the counter with
                            // the format constant. Deeper ordered lists convert the counter Int to
                            // the Char with that code, so nextListCounter's value decides which
                            // character appears.
                            if (nestedNumber == 1) {
                                when (startCharType) {
                                    StartCharType.IncreaseChickThroughRate ->
                                        String.format(
                                            an_2.a(33851),
                                            nextListCounter(node, nestedNumber)
                                        ) + an_2.a(33853)

                                    else -> "${nextListCounter(node, nestedNumber)}$suffix"
                                }
                            } else {
                                "${nextListCounter(node, nestedNumber).toChar()}$suffix"
                            }
                        }

                        else -> {
                            // An item with no list tag at the deque's tail gets the replacement
                            // string as its header.
                            replacement
                        }
                    }
                    // The item stays on tempStack until its CloseLi arrives, and only then is it
                    // attached to a parent or to nested.
                    tempStack.push(
                        ListNodeItem(
                            itemHeader + originText,
                            nestedNumber,
                            null,
                            ArrayList()
                        )
                    )
                    // originText is a prefix of itemText, so replaceFirst consumes exactly the
                    // item's text.
                    leftToken = itemText.replaceFirst(originText, replacement, ignoreCase = true)
                }

                // close nested item
                leftToken.indexOf(
                    Tags.CloseLi.tag,
                    ignoreCase = true
                ) == 0 && tempStack.isNotEmpty() -> {
                    // A CloseLi with no open item skips this branch and falls through to the later
                    // ones. The popped item becomes a child only if it is deeper than the item
                    // below it. For example, an item at depth 2 closing over an open depth-1 item
                    // joins that item's nestedList. An item at equal depth, or with nothing below
                    // it, goes to nested.
                    val item: ListNodeItem = tempStack.pop()
                    if (!tempStack.isEmpty() && item.level > tempStack.peek().level) {
                        tempStack.peek().subcategoryList.add(item)
                    } else {
                        nested.add(item)
                    }
                    leftToken = leftToken.replaceFirst(Tags.CloseLi.tag, replacement, ignoreCase = true)
                }

                // close nested ordered list
                leftToken.indexOf(Tags.CloseOl.tag, ignoreCase = true) == 0 -> {
                    // The counter for the level being left is removed before depth drops, so a
                    // later list at that depth starts counting afresh.
                    tagStack.pollLast()
                    node.remove(nestedNumber)
                    --nestedNumber
                    leftToken = leftToken.replaceFirst(Tags.CloseOl.tag, replacement, ignoreCase = true)
                    // Whatever countNestedItemsStrip returns for the rest becomes the open item's
                    // nestedValue, which the Column renders after that item's children. That text
                    // is then removed from leftToken.
                    val newContent: String = stripCloseLiTag(leftToken)
                    if (newContent.isNotEmpty() && !tempStack.isEmpty()) {
                        tempStack.peek().continuationText = newContent
                        leftToken = leftToken.replaceFirst(newContent, replacement, ignoreCase = true)
                    }
                }
                // close nested unordered list
                leftToken.indexOf(Tags.CloseUl.tag, ignoreCase = true) == 0 -> {
                    tagStack.pollLast()
                    node.remove(nestedNumber)
                    --nestedNumber
                    leftToken = leftToken.replaceFirst(Tags.CloseUl.tag, replacement, ignoreCase = true)
                    // Same handling as for a closing ordered list.
                    val newContent = stripCloseLiTag(leftToken)
                    if (newContent.isNotEmpty() && !tempStack.isEmpty()) {
                        tempStack.peek().continuationText = newContent
                        leftToken = leftToken.replaceFirst(newContent, replacement, ignoreCase = true)
                    }
                }
                // no list follows: the rest is the last item
                leftToken.indexOf(Tags.OpenUl.tag, ignoreCase = true) <= 0 &&
                    leftToken.indexOf(Tags.OpenOl.tag, ignoreCase = true) <= 0 -> {
                    if (leftToken.indexOf(Tags.OpenUl.tag, ignoreCase = true) < 0 &&
                        leftToken.indexOf(Tags.OpenOl.tag, ignoreCase = true) < 0
                    ) {
                        // The remaining text becomes one top-level item at depth at least 1, even
                        // when no list is open.
                        nested.add(
                            ListNodeItem(
                                leftToken,
                                Math.max(nestedNumber, 1),
                                replacement,
                                ArrayList()
                            )
                        )
                        leftToken = replacement
                    }
                }
                // text before the next list becomes an item of its own
                else -> {
                    // An open-list tag lies somewhere after position 0 here. position takes the
                    // earlier of the two, so with OpenUl at 12 and OpenOl at 5 the first 5
                    // characters become their own item.
                    var position = leftToken.indexOf(Tags.OpenUl.tag, ignoreCase = true)
                    val olPosition = leftToken.indexOf(Tags.OpenOl.tag, ignoreCase = true)
                    if (position == -1) {
                        position = olPosition
                    } else if (olPosition != -1) {
                        position = Math.min(position, olPosition)
                    }
                    val tempContent: String =
                        leftToken.substring(startIndex = 0, endIndex = position)
                    // tempContent is a prefix of leftToken, so the first occurrence that
                    // replaceFirst finds is that prefix.
                    leftToken = leftToken.replaceFirst(tempContent, replacement, ignoreCase = true)
                    val listItem = ListNodeItem(
                        tempContent,
                        Math.max(nestedNumber, 1),
                        replacement,
                        ArrayList()
                    )
                    nested.add(listItem)
                }
            }
        }
        Logger.debug(an_2.a(33857), null)
        Column {
            // Counts rendered rows: one per top-level item, one per descendant, and one per
            // trailing nestedValue. The limit is checked before each draw. With maxLines 3 and a
            // first item holding two children, the item counts 1, DisplayNode gets a budget of 2,
            // the counter reaches 3, and the next item breaks the loop.
            var displayCounter = 0
            for (index in nested.indices) {
                if (isLimitReached(displayCounter, maxLines)) {
                    break
                }
                DisplayText(
                    node = nested[index],
                    style = style,
                    modifier = modifier,
                    maxLines = itemMaxLines,
                    onTextLayout = onTextLayout,
                    overflow = overflow,
                    linkTextDecoration = linkTextDecoration,
                    onClick = onClick,
                    notHandledCallback = notHandledCallback,
                    customizeLinkHandle = customizeLinkHandle,
                    httpsUrlHandle = httpsUrlHandle,
                    startCharType = startCharType
                )
                ++displayCounter
                if (nested[index].subcategoryList.size > 0) {
                    if (isLimitReached(displayCounter, maxLines)) {
                        break
                    }

                    // The children get only the rows left in the budget, maxLines minus the rows
                    // already drawn; no limit stays no limit.
                    DisplayNode(
                        textNode = nested[index],
                        style = style,
                        modifier = modifier,
                        maxLines = if (maxLines != Int.MAX_VALUE) maxLines - displayCounter else maxLines,
                        onTextLayout = onTextLayout,
                        overflow = overflow,
                        linkTextDecoration = linkTextDecoration,
                        onClick = onClick,
                        notHandledCallback = notHandledCallback,
                        customizeLinkHandle = customizeLinkHandle,
                        httpsUrlHandle = httpsUrlHandle
                    )
                    // countNestedItems counts every descendant, not only direct children, matching
                    // what DisplayNode can draw.
                    displayCounter += countNestedItems(
                        node = nested[index],
                        count = 0
                    )
                }
                // text that follows the item's nested list
                if (!nested[index].continuationText.isNullOrEmpty()) {
                    if (isLimitReached(displayCounter, maxLines)) {
                        break
                    }
                    // The same item is drawn a second time as its continuation row, and this
                    // counts as one more row.
                    DisplayText(
                        node = nested[index],
                        style = style,
                        modifier = modifier,
                        maxLines = itemMaxLines,
                        onTextLayout = onTextLayout,
                        overflow = overflow,
                        isContinuation = true,
                        linkTextDecoration = linkTextDecoration,
                        onClick = onClick,
                        notHandledCallback = notHandledCallback,
                        customizeLinkHandle = customizeLinkHandle,
                        httpsUrlHandle = httpsUrlHandle
                    )
                    ++displayCounter
                }
            }
        }
    } else {
        // normal link
        LinkText(
            text = text,
            modifier = modifier,
            style = style,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            needShowExternalDialog = needShowExternalDialog,
            linkTextDecoration = linkTextDecoration,
            onClick = onClick,
            notHandledCallback = notHandledCallback,
            customizeLinkHandle = customizeLinkHandle,
            httpsUrlHandle = httpsUrlHandle,
            handleDacLink = handleDacLink
        )
    }
}

@Composable
fun RichText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    fontWeight: FontWeight = FontWeight.Bold,
    textDecoration: TextDecoration = TextDecoration.Underline,
    onClick: (Int) -> Unit = {},
    linkClick: (String) -> Unit = {}
) {
    // Both substitutions happen before matching, so every offset below refers to updatedText.
    val replacement = an_2.a(33862)
    val updatedText = text
        .replace(an_2.a(33863), replacement, ignoreCase = false)
        .replace(an_2.a(33864), replacement, ignoreCase = false)
    // Item start and end positions are in display coordinates, where the markup of earlier links
    // is already collapsed to their visible text.
    val clickableItemList = getClickableItemList(updatedText)

    // startIndex walks display positions. pureText is updatedText with each processed link's
    // markup replaced by its visible text, so its indices match display positions up to the
    // current item. For example, a link whose markup is 20 characters long at position 3, with 4
    // characters of text, gives start 3 and end 7. pureText then shrinks by 16, and the next plain
    // segment starts at 7.
    var startIndex = 0
    var pureText = updatedText
    val annotatedText = buildAnnotatedString {
        clickableItemList.forEach { tagEntity ->
            if (startIndex != tagEntity.startIndex) {
                append(pureText.substring(startIndex, tagEntity.startIndex))
            }
            // Each item's tag carries its own index, so a lookup by tag finds only that link's
            // annotation.
            pushStringAnnotation(tag = tagEntity.tag, annotation = tagEntity.link)
            withStyle(
                SpanStyle(
                    color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                    fontWeight = fontWeight,
                    textDecoration = textDecoration
                )
            ) {
                append(tagEntity.text)
                pureText = pureText.replaceFirst(tagEntity.hyperLinkText, tagEntity.text, ignoreCase = false)
            }

            startIndex = tagEntity.endIndex
        }
        if (startIndex != pureText.length) {
            append(pureText.substring(startIndex, pureText.length))
        }
    }
    // The test tag lets UI tests find this text.
    ClickableText(
        text = annotatedText,
        modifier = modifier.testTag(an_2.a(33868)),
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = { offset ->
            onClick(offset)
            clickableItemList.filter { item -> offset >= item.startIndex && offset <= item.endIndex }
                .firstOrNull()?.let { tagEntity ->
                    annotatedText.getStringAnnotations(
                        tag = tagEntity.tag,
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let { item ->
                        linkClick(item.item)
                    }
                }
        }
    )
}

// Items of the first pattern; if it finds none, items of the second pattern
internal fun getClickableItemList(text: String): List<ClickableItem> =
    getClickableMatcherIfFind(text, an_2.a(33865)) { matcher, index, getPosition ->
        val fullText = matcher.group(0)
        // The first pattern captures the link in group 1 or group 2 and the visible text in group
        // 3. A match missing any of these yields no item.
        val link = matcher.group(1) ?: matcher.group(2)
        val linkText = matcher.group(3)
        if (fullText != null && link != null && linkText != null) {
            // For a 30-character match at position 10 with visible text "Help", start is 10 and
            // end is 14.
            val start = getPosition(fullText, linkText)
            ClickableItem(an_2.a(33650) + index, start, linkText.length + start, fullText, link, linkText)
        } else {
            null
        }
    } ?: getClickableMatcherIfFind(text, an_2.a(33866)) { matcher, index, getPosition ->
        val fullText = matcher.group(0)
        // With the second pattern, group 1 serves as both the link and its visible text.
        val link = matcher.group(1)
        if (fullText != null && link != null) {
            val start = getPosition(fullText, link)
            ClickableItem(an_2.a(33634) + index, start, link.length + start, fullText, link, link)
        } else {
            null
        }
    } ?: emptyList()

/**
 * Builds an item for every match of [regex]. The callback given to [getClickableItem]
 * returns the position of a match in the text where earlier matches are already
 * replaced by their display text.
 */
private fun getClickableMatcherIfFind(
    element: String,
    regex: String,
    getClickableItem: (Matcher, Int, (String, String) -> Int) -> ClickableItem?
): ArrayList<ClickableItem>? {
    // The pattern is compiled on every call.
    val matcher = Pattern.compile(regex).matcher(element)
    val list = ArrayList<ClickableItem>()

    var formattedText = element
    var counter = 0
    while (matcher.find()) {
        val count = matcher.groupCount()
        // Logs every group of the match, group 0 included.
        for (item in 0..count) {
            val tagName = matcher.group(item)
            Logger.debug(an_2.a(33869) + item + an_2.a(33870) + tagName, null)
        }
        // counter advances even when the callback returns null, so item indices can have gaps.
        getClickableItem(matcher, counter++) { fullText, targetText ->
            val position = formattedText.indexOf(fullText)
            formattedText = formattedText.replaceFirst(fullText, targetText, ignoreCase = false)
            position
        }?.let { list.add(it) }
    }
    // null rather than an empty list, so the elvis chain in getClickableItemList moves on to the
    // next pattern.
    return if (list.isEmpty()) null else list
}

/**
 * Adds the number of all items nested below [node] to [count].
 */
fun countNestedItems(node: ListNodeItem, count: Int): Int {
    // Each child adds one plus its own descendants. Given children A (which has one child) and B,
    // A gives 1 + 1 = 2 and B raises that to 3.
    var newCount = count
    for (child in node.subcategoryList) {
        newCount = countNestedItems(child, newCount) + 1
    }
    return newCount
}

/**
 * Wraps every match of [regex] in [text] with an HTML tag for [tag].
 */
fun replaceMatchesWithTag(text: String, regex: String, tag: String): String {
    var remainingText = text
    val result = StringBuilder()
    while (remainingText.isNotEmpty()) {
        // tempMatcher keeps scanning the string it was created with, while remainingText is cut
        // after each match.
        val pattern: Pattern = Pattern.compile(regex)
        val tempMatcher: Matcher = pattern.matcher(remainingText)
        while (tempMatcher.find()) {
            val matched: String = tempMatcher.group()
            // indexOf finds the first occurrence of the matched text in the shortened
            // remainingText, giving its offset from the end of the previous match.
            val index = remainingText.indexOf(matched)

            if (index > 0) {
                val frontText: String = remainingText.substring(0, index)
                result.append(frontText)
            }
            val trimmed = matched.trim()
            // The wrapper joins constant fragments around the tag name, the trimmed match and the
            // untrimmed match.
            val tagStr: String = an_2.a(33874) +
                    tag +
                    an_2.a(33875) +
                    trimmed +
                    an_2.a(33876) +
                    matched +
                    an_2.a(33877)
            result.append(tagStr)

            // Trim remainingText
            remainingText = remainingText.substring(matched.length + index)
        }
        // Appends the text after the last match unchanged.
        result.append(
            remainingText
        )
        remainingText = an_2.a(33879)
    }
    return result.toString()
}

// Int.MAX_VALUE stands for no limit
fun isLimitReached(
    count: Int,
    maxCount: Int
): Boolean = maxCount != Int.MAX_VALUE && count >= maxCount
