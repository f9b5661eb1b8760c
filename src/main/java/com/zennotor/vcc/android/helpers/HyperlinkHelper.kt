/*
 * Regex helpers for finding plain http(s) URLs and for pulling the target and text out of an HTML
 * anchor tag. A null input yields empty results.
 */
package com.zennotor.vcc.android.helpers

import java.util.regex.Matcher
import java.util.regex.Pattern

object HyperlinkHelper {

    val URL_PATTERN = Pattern.compile("(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")

    // Group 1 captures the href value, group 2 the anchor text
    val URL_PATTERN_HTML = Pattern.compile("<\\s*a.*?href\\s*=\\s*(?:\"|')(.*?)(?:\"|')[^>]*>(.*?)<\\s*?/\\s*?a\\s*?>")

    fun getAllHyperLinks(input: String?): List<String> {
        if (input == null) return listOf()
        val links = mutableListOf<String>()
        val matcher = URL_PATTERN.matcher(input)
        // URL_PATTERN has one capturing group, so groupCount is 1 and only group 0, the whole
        // match, is added for each match.
        while (matcher.find()) {
            val count = matcher.groupCount()
            for (i in 0 until count) {
                links.add(matcher.group(i))
            }
        }
        return links
    }

    fun getHyperLinkFromHtml(input: String?): Pair<String, String> {
        if (input == null) return Pair("", "")
        val matcher: Matcher = URL_PATTERN_HTML.matcher(input)
        if (matcher.find()) {
            // Returns the text first, then the href; for example, <a href='x'> Go </a> gives (Go,
            // x).
            return Pair(matcher.group(2).trim(), matcher.group(1).trim())
        }
        return Pair("","")
    }

    fun getMatchCount(input: String?): Int {
        if (input == null) return 0
        // Returns the number of URL matches in the input.
        val matcher = URL_PATTERN.matcher(input)
        var count = 0
        while (matcher.find()) count++
        return count
    }
}
