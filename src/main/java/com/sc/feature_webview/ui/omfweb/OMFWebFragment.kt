/*
 * Once the base SSO web fragment has built its view, asks the view model to navigate to the OMF
 * route, handing over the optional navigation data string parsed as JSON into a map of its
 * top-level entries; the page always requires an access token.
 */
package com.sc.feature_webview.ui.omfweb

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.sc.core_navigation.SSORoutes
import com.sc.feature_webview.ui.ssoweb.SSOWebFragment
import app.session3.ExceptionMessages.concatWithException
import crypto.StringLookup
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import com.sc.core_logger.Logger
import webview.args2.WebFragmentArgs

/**
 * fragment for displaying OMF web page
 */
class OMFWebFragment : SSOWebFragment() {
    private val navArgs by navArgs<WebFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.navigate(
            SSORoutes.OMF,
            // the optional argument is a JSON object passed on as a map
            navArgs.data?.let {
                // Malformed JSON, or JSON that is not an object, is logged as a warning and
                // navigation still goes ahead with null data.
                try {
                    Json.parseToJsonElement(it)?.jsonObject?.toMap()
                } catch (ex: Exception) {
                    Logger.warn(concatWithException(StringLookup.get(19265), ex))
                    null
                }
            }
        )
    }


    override val isNeedAccessToken: Boolean = true
}
