/*
 * Finds the first HTML anchor tag in a string and reports whether one exists, or pulls out its
 * text and href. It can also open an address in an external viewer.
 */
package com.zennotor.vcc.android.widget.chat.adapter.link

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.regex.Matcher
import java.util.regex.Pattern

class LinkMatcher {

	/**
	 * Group 1 is the quoted href value and group 2 the text between the tags. Non-greedy parts
	 * make it stop at the first closing tag.
	 */
	private val hrefPattern = Pattern.compile("<\\s*a.*?href\\s*=\\s*(?:\"|')(.*?)(?:\"|')[^>]*>(.*?)<\\s*?/\\s*?a\\s*?>")
	/**
	 * Set by hasLink and read by findLinkInText, so the groups always come from the latest hasLink
	 * call.
	 */
	private lateinit var hrefMatcher: Matcher

	fun findLinkInText( text: String ): LinkInfo {

		hasLink( text )

		val title = hrefMatcher.group(2).trim()
		val url = hrefMatcher.group(1).trim()

		return LinkInfo(title, url)
	}

	fun hasLink( text: String ): Boolean {
		hrefMatcher = hrefPattern.matcher( text )
		return hrefMatcher.find()
	}

	fun openUrl( context: Context, url: String ) {
		val webpage = Uri.parse(url)
		val intent = Intent(Intent.ACTION_VIEW, webpage)
		try {
			context.startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			// No installed app can view this address.
		}
	}
}
