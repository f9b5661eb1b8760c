/*
 * Builds the request headers for the RTOB single sign-on page from the query of a Base64-encoded
 * address in the navigation arguments. getRequestHeaders decodes and parses that address. It sends
 * one value chosen from two parameters, plus an optional extra value, as headers of their own. The
 * remaining non-excluded parameters are packed into a single forwarded-parameters header.
 */
package com.sc.feature_webview.ui.rtobweb

import android.net.UrlQuerySanitizer
import android.util.Base64
import androidx.navigation.fragment.navArgs
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_utils.hasContent
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import strings.StringLookup
import web.args.SsoWebFragmentArgs

class RtobSsoWebFragment: CommonSSOFragment()
{
    private val args: SsoWebFragmentArgs by navArgs()
    private val excludedParams: List<String> = listOf(
        StringLookup.get(38526), StringLookup.get(38527), StringLookup.get(38528)
    )

    override fun getRequestHeaders(): HashMap<String, String> {
        val sanitizer = UrlQuerySanitizer()
        sanitizer.allowUnregisteredParamaters = true
        val content = String(Base64.decode(args.url, Base64.NO_WRAP), Charsets.UTF_8)
        sanitizer.parseUrl(content)

        val forwardedParamsBuilder = StringBuilder()

        // Collect the remaining parameters as a query string
        var parameterList = sanitizer.parameterList
        // A null parameter list skips the loop, which leaves the forwarded header out.
        val filteredParameterList = parameterList?.filterNot { excludedParams.contains(it.mParameter) }
        val primaryParam: String = StringLookup.get(38530)
        val fallbackParam: String = StringLookup.get(38531)
        val extraParam: String = StringLookup.get(38532)
        if(filteredParameterList != null) {
            for (parameter in filteredParameterList) {

                // These three already travel as their own headers, so they are not forwarded a
                // second time.
                if(parameter.mParameter==primaryParam
                    || parameter.mParameter==fallbackParam
                    || parameter.mParameter==extraParam)
                {
                    continue
                }

                // The separator goes before every pair but the first, so x=2 and y=3 give x,
                // joiner, 2, separator, y, joiner, 3.
                if(forwardedParamsBuilder.isNotEmpty()) {
                    forwardedParamsBuilder.append(StringLookup.get(38534))
                }
                forwardedParamsBuilder.append("${parameter.mParameter}${StringLookup.get(38533)}${parameter.mValue}")
            }
        }

        val firstHeaderKey = StringLookup.get(38535)
        val firstHeaderValue = StringLookup.get(38536)
        val forwardedParamsKey = StringLookup.get(38537)

        // Use the fallback parameter when the first one is missing or empty
        var primaryValue = sanitizer.getValue(primaryParam)
        if(primaryValue.isNullOrEmpty())
        {
            primaryValue = sanitizer.getValue(fallbackParam)
        }

        // The value is stored under the fallback parameter's name even when it was taken from the
        // primary parameter.
        val headers = hashMapOf(
            firstHeaderKey to firstHeaderValue,
            fallbackParam to primaryValue
        )

        var extraValue = sanitizer.getValue(extraParam)

        // The extra and forwarded headers are left out entirely when hasContent rejects their
        // value.
        if(hasContent(extraValue)) {
            headers[extraParam] = extraValue
        }

        if(hasContent(forwardedParamsBuilder.toString())){
            val forwardedParams = forwardedParamsBuilder.toString()
            headers[forwardedParamsKey]=forwardedParams
        }

        return headers
    }

    override fun getSsoSystem(): SSOSystem {
        return SSOSystem.RTOB
    }
}
