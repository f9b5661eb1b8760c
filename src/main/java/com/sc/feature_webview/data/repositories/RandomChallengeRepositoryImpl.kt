/*
 * Fetches a random challenge and exposes it as a cold flow of RandomChallenge, so the remote call
 * runs only when the flow is collected. A success result maps every entry into a RandomChallenge
 * and emits just the first one. Any other result throws NetworkException to the collector.
 */
package com.sc.feature_webview.data.repositories

import app.card.RandomChallenge
import app.network.response.ApiResult
import com.sc.core_network.exception.NetworkException
import crypto.StringLookup
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import challenge.data.RandomChallengeSource
import sso2.SsoStateSource

class RandomChallengeRepositoryImpl(
    private val remoteSource: RandomChallengeSource,
) : SsoStateSource {

    override fun getRandomChallenge(needDefaultDialogHandler: Boolean) = flow<RandomChallenge> {
        when (val result = remoteSource.fetchRandomChallenge(needDefaultDialogHandler)) {
            is ApiResult.SuccessResult -> {
                // Each entry holds its fields in a JSONObject; missing or non-string values fall back to a default
                result.data.orEmpty().map {
                    // The value under this key must be a JSONObject, because the hard cast throws
                    // otherwise.
                    val data = it[StringLookup.lookup(40369)] as JSONObject
                    val optString = StringLookup.lookup(40372)
                    RandomChallenge(
                        data.opt(StringLookup.lookup(40371)) as? String ?: optString,
                        data.opt(StringLookup.lookup(40373)) as? String ?: optString,
                        data.opt(StringLookup.lookup(40374)) as? String ?: optString,
                        data.opt(StringLookup.lookup(40375)) as? String ?: optString,
                        data.opt(StringLookup.lookup(40376)) as? String ?: optString,
                    )
                }.run {
                    // first() throws NoSuchElementException on an empty list, so the flow fails
                    // instead of completing without a value.
                    emit(first())
                }
            }

            else -> throw NetworkException()
        }
    }
}
