/*
 * Keeps three whitelists (navigations, intents and requests) and fills them once, when the object
 * is built. They come from two fixed request entries plus the tags that CustomConfigXmlParser
 * reads from configuration through the given context. isInWhiteList accepts a URL that any of the
 * three lists accepts. isNativeIntentLaunchLink works apart from the lists: for two fixed schemes
 * it starts an activity and reports whether it did.
 */
package com.sc.feature_webview.jsbridge.whitelist

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import checker.UrlChecker
import eqwhbtf.an_2
import org.xmlpull.v1.XmlPullParser

/**
 * Manages approved external domains.
 *
 */
class UrlCheckerImpl(val context: Context) : UrlChecker {

    /**
     * Checks to see if it is allowed to navigate to the given URL.
     *
     * @param uri The URL to be verified.
     * @return True if the URL is in the white-list, false otherwise.
     */
    fun shouldAllowNavigation(uri: String): Boolean {
        return allowedNavigations.isUrlWhiteListed(uri)
    }

    /**
     * Checks to see if it is allowed to start a request to the given URL.
     *
     * @param uri The URL to be verified.
     * @return True if the URL is in the white-list, false otherwise.
     */
    private fun shouldAllowRequest(uri: String): Boolean {
        // Anything allowed for navigation is also allowed as a request, so the navigation list is
        // checked before the request list.
        if (shouldAllowNavigation(uri)) {
            return true
        }

        return allowedRequests.isUrlWhiteListed(uri)
    }

    /**
     * Checks to see if the given URL should be opened.
     *
     * @param uri The URL to be verified.
     * @return True if the URL is in the white-list, false otherwise.
     */
    private fun shouldOpenExternalUrl(uri: String): Boolean {
        return allowedIntents.isUrlWhiteListed(uri)
    }

    override fun isInWhiteList(url: String): Boolean {
        // Stops at the first check that returns true. Because shouldAllowRequest checks
        // navigations again, a URL missing from navigations is looked up in that list twice.
        return shouldAllowNavigation(url) || shouldAllowRequest(url) || shouldOpenExternalUrl(url)
    }

    /**
     * A request without a URL cannot be loaded.
     */
    fun isValidUrl(uri: Uri?, onBack: ((String) -> Unit)?): Boolean = uri != null

    override fun isNativeIntentLaunchLink(url: String, context: Context): Boolean {
        // Any exception, for example when no activity can handle the intent, is swallowed and
        // returns false, the same result as an unhandled scheme.
        return try {
            // Only the parsed scheme decides the branch. The activity is started with the context
            // parameter, which hides the class's own context property.
            when (Uri.parse(url).scheme) {
                an_2.a(49346) -> {
                    ContextCompat.startActivity(
                        context,
                        Intent(
                            an_2.a(49347),
                            Uri.parse(url)
                        ),
                        null
                    )
                    true
                }
                // Before the URL is parsed for this scheme, every case-sensitive occurrence of one
                // fixed text is replaced with another.
                an_2.a(49348) -> {
                    ContextCompat.startActivity(
                        context,
                        Intent(
                            an_2.a(49349),
                            Uri.parse(
                                url.replace(
                                    an_2.a(49350),
                                    an_2.a(49351),
                                    false
                                )
                            )
                        ),
                        null
                    )
                    true
                }
                else -> false
            }
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * The allowed navigations.
     */
    private val allowedNavigations = Whitelist()
    /**
     * The allowed Intents
     */
    private val allowedIntents = Whitelist()
    /**
     * The allowed Requests
     */
    private val allowedRequests = Whitelist()

    /**
     * Adds the built-in request entries, then loads the configured white-list.
     */
    init {
        // The three Whitelist fields are declared above this block, and Kotlin runs initializers
        // in declaration order, so they already exist here. Moving this block above them would
        // leave them null during parsing.
        allowedRequests.addWhiteListEntry(an_2.a(49341), false)
        allowedRequests.addWhiteListEntry(an_2.a(49342), false)
        // The inner parser fills the outer object's lists through handleStartTag while parse runs,
        // so the checker is complete as soon as construction returns.
        val configXmlParser = CustomConfigXmlParser()
        configXmlParser.parse(context)
    }


    /**
     * White-list configuration.
     */
    inner class CustomConfigXmlParser : BridgeConfigXmlParser() {

        /**
         * Handles the start tag.
         *
         * @param xml The xml parser
         */
        override fun handleStartTag(xml: XmlPullParser) {
            // Each recognised tag adds an entry taken from one attribute, and other tags are
            // ignored. If the attribute is missing, null is passed straight to addWhiteListEntry.
            when (xml.name) {
                an_2.a(23495) -> {
                    val origin = xml.getAttributeValue(null, an_2.a(23496))
                    allowedNavigations.addWhiteListEntry(origin, false)
                }
                an_2.a(23493) -> {
                    val originAllowNavigation = xml.getAttributeValue(null, an_2.a(23490))
                    // One fixed attribute value is swapped for a fixed entry instead of being
                    // added as it stands.
                    if (an_2.a(23489) == originAllowNavigation) {
                        allowedNavigations.addWhiteListEntry(an_2.a(23494), false)
                    } else {
                        allowedNavigations.addWhiteListEntry(originAllowNavigation, false)
                    }
                }

                an_2.a(23492) -> {
                    val originAllowIntent = xml.getAttributeValue(null, an_2.a(23490))
                    // This reads the same attribute name as the previous branch, but it fills the
                    // intent list.
                    allowedIntents.addWhiteListEntry(originAllowIntent, false)
                }

                an_2.a(23498) -> {
                    val originAllowRequest = xml.getAttributeValue(null, an_2.a(23491))
                    val subdomainsAllowRequest = xml.getAttributeValue(null, an_2.a(23499))
                    // Only the attribute's presence counts here, not its value, so even an empty
                    // value marks the entry as external.
                    val external = xml.getAttributeValue(null, an_2.a(23500)) != null
                    if (originAllowRequest != null) {
                        // Subdomains are allowed only when the attribute equals a fixed word,
                        // ignoring case. A missing attribute gives false.
                        val isSubdomains = subdomainsAllowRequest != null && subdomainsAllowRequest.compareTo(
                            an_2.a(23501), ignoreCase = true
                        ) == 0
                        if (external) {
                            allowedIntents.addWhiteListEntry(originAllowRequest, isSubdomains)
                        } else {
                            // The fixed value that the navigation branch swaps for another entry
                            // is skipped here, so it never enters the request list.
                            if (an_2.a(23489) != originAllowRequest) {
                                allowedRequests.addWhiteListEntry(originAllowRequest, isSubdomains)
                            }
                        }
                    }
                }
            }
        }

        /**
         * End tags carry nothing needed; every entry is added from start-tag attributes alone.
         */
        override fun handleEndTag(xml: XmlPullParser) {
            //no-op
        }

    }

    companion object {

        /**
         * Constant logging tag.
         */
        private const val LOG_TAG = "WhitelistChecker"
    }
}
