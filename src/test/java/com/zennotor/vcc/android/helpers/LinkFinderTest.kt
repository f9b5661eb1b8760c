/*
 * LinkFinder, which the chat uses to tell a consultant's message that is only a link (shown as a
 * link preview) from text with links in it: http and https addresses are found in order, and
 * stripping them leaves only the text around them.
 */
package com.zennotor.vcc.android.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LinkFinderTest {

    private val linkFinder = LinkFinder()

    @Test
    fun aMessageOfOnlyALinkIsLinkOnly() {
        assertTrue(linkFinder.hasOnlyLink("https://bank.example.com/offers?id=7"))
    }

    @Test
    fun textAroundLinksIsKeptAndTheLinksAreListed() {
        val text = "See http://a.example.org/x and https://b.example.org/y, thanks"

        assertEquals(listOf("http://a.example.org/x", "https://b.example.org/y"), linkFinder.findLinksInText(text).second)
        assertEquals("See  and , thanks", linkFinder.stripFromLinks(text))
        assertFalse(linkFinder.hasOnlyLink(text))
    }

    @Test
    fun anAddressWithoutSchemeIsNoLink() {
        assertFalse(linkFinder.hasLink("write to www.example.org"))
    }
}
