/*
 * Reads a target URI from a query parameter of an incoming URI, merges query pairs from both URIs,
 * and hands the result to the navigation dispatcher. The dispatcher navigates only if the current
 * graph declares a matching deep link. The merged query keeps the target's pairs first, then the
 * source's pairs without the two target keys and one more excluded key. Pairs whose names start
 * with one prefix are dropped, and names starting with another prefix lose their first four
 * characters.
 */
package com.sc.feature_webview.deeplink

import android.net.Uri
import androidx.navigation.NavController
import com.sc.core_logger.Logger
import eqwhbtf.an_2
import app.navigation.NavigationDispatcher

internal class WebViewDeeplinkNavigator(
    private val navHost: NavigationDispatcher
) {
    /**
     * parse uri to check deep link url
     * if neither found, return
     */
    fun navigateToDeeplink(uri: Uri) {
        val targetKey = an_2.a(41563)
        val fallbackTargetKey = an_2.a(41564)
        // A blank value under the first key falls back to the second key, whose value may itself
        // be null or blank.
        val targetUri = uri.getQueryParameter(targetKey)?.takeIf { it.isNotBlank() }
            ?: uri.getQueryParameter(fallbackTargetKey)

        val finalUri = if (!targetUri.isNullOrBlank() && targetUri.startsWith(an_2.a(41565))) {
            runCatching { Uri.parse(targetUri) }.onFailure {
                Logger.info("${an_2.a(41566)}$uri${an_2.a(41567)}${it.message}")
            }.getOrNull()?.run {
                // A target that has no query is used exactly as parsed, with no merging.
                query?.let { query ->
                    // kvs from targetUrl
                    val targetUriKvs = queryParameterNames.map {
                        it to getQueryParameter(it)
                    }

                    // kvs from source url, without the target keys
                    val sourceUriKvs = uri.queryParameterNames
                        .filter { it !in listOf(targetKey, fallbackTargetKey, an_2.a(41570)) }
                        .map { k ->
                            k to uri.getQueryParameter(k)
                        }

                    // merge kvs from targetUrl + source url
                    val combinedKvs = listOf(targetUriKvs, sourceUriKvs).flatten()
                        .filterNot {
                            it.first.startsWith(an_2.a(41572), ignoreCase = true)
                        }.map {
                            if (it.first.startsWith(an_2.a(41573), ignoreCase = true)) {
                                // Removes exactly four characters from the front of the name.
                                it.first.drop(4) to it.second
                            } else {
                                it.first to it.second
                            }
                        }

                    // target url without its query part and the separator before it
                    val separatedQueryUrl = targetUri.substringBefore(encodedQuery ?: query).dropLast(1)

                    val finalDeeplink = if (combinedKvs.isNotEmpty()) {
                        separatedQueryUrl + an_2.a(41575) + combinedKvs.joinToString(separator = an_2.a(41574)) { "${Uri.encode(it.first)}${an_2.a(12106)}${Uri.encode(it.second)}" }
                    } else separatedQueryUrl
                    Logger.debug("${an_2.a(41576)}$finalDeeplink")
                    Uri.parse(finalDeeplink)
                } ?: this
            }
        } else {
            null
        }

        // Stops when no target was found, it lacks the required prefix, or it failed to parse.
        finalUri ?: return

        navHost.navigate { navController: NavController ->
            val hasDeepLink = navController.graph.hasDeepLink(finalUri)
            // NavController.navigate throws for a URI the graph cannot match, so unmatched URIs
            // are only logged.
            if (hasDeepLink) {
                navController.navigate(finalUri)
                Logger.debug("${an_2.a(43792)}$finalUri")
            } else {
                Logger.info("${an_2.a(43791)}$finalUri")
            }
        }
    }

    companion object
}
