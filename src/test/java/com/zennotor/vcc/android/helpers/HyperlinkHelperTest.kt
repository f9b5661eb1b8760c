/*
 * HyperlinkHelper, which the chat and the summary use to count and list the links in messages:
 * every http and https address in a text is listed.
 */
package com.zennotor.vcc.android.helpers

import org.junit.Assert.assertEquals
import org.junit.Test

class HyperlinkHelperTest {

    @Test
    fun everyLinkInATextIsListed() {
        assertEquals(
            listOf("http://a.example.org/x", "https://b.example.org/y"),
            HyperlinkHelper.getAllHyperLinks("See http://a.example.org/x and https://b.example.org/y")
        )
    }
}
