/*
 * Opens an OAuth single sign-on page whose target address arrives Base64-encoded in the navigation
 * arguments. The decoded address is parsed in two places. getRequestHeaders turns selected query
 * parameters into headers. openSsoUrl copies the other parameters, minus an exclusion list, onto
 * the page URL after a remember-me flag. Both authentication callbacks share the isActive flag.
 */
package com.sc.feature_webview.ui.rtobweb

import android.net.UrlQuerySanitizer
import android.util.Base64
import androidx.navigation.fragment.navArgs
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import org.koin.android.ext.android.get
import app.session3.SessionStore
import strings.StringLookup
import web.args.SsoWebFragmentArgs

class RtobSsoOAuthWebFragment: CommonSSOFragment()
{
    private val args: SsoWebFragmentArgs by navArgs()
    /**
     * Resolved from Koin on first use, which only happens when openSsoUrl reads the remember-me
     * setting.
     */
    private val authManagerLazy: Lazy<SessionStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SessionStore>()
    }
    private val excludedParams: List<String> = listOf(StringLookup.get(19334), StringLookup.get(19335), StringLookup.get(19336), StringLookup.get(19337), StringLookup.get(19338))

    /**
     * Once either callback has set isActive, later calls of both are ignored.
     */
    override fun onUserAuthenticated() {
        if(!this.isActive){
            super.onUserAuthenticated()
            this.isActive=true
        }
    }

    override fun onUserUnauthenticated() {
        if(!this.isActive){
            super.onUserUnauthenticated()
            this.isActive=true
        }
    }

    override fun getRequestHeaders(): HashMap<String, String> {
        val sanitizer = UrlQuerySanitizer()
        sanitizer.allowUnregisteredParamaters = true
        // A malformed Base64 value throws here, while openSsoUrl catches the same failure.
        val url=Base64.decode(args.url, Base64.NO_WRAP).toString(Charsets.UTF_8)
        sanitizer.parseUrl(url)

        var primaryValue = sanitizer.getValue(StringLookup.get(19340))
        val fallbackParam = StringLookup.get(19341)
        val extraParam = StringLookup.get(19342)

        // Use the fallback parameter when the first one is missing or empty
        if(primaryValue.isNullOrEmpty())
        {
            primaryValue = sanitizer.getValue(fallbackParam)
        }

        var extraValue = sanitizer.getValue(extraParam)

        // The chosen value is stored under the fallback parameter's name, whichever parameter it
        // came from.
        val headers = hashMapOf(
            StringLookup.get(19343) to StringLookup.get(19344),
            fallbackParam to primaryValue
        )

        // This is added whether or not the parameter was present in the address.
        headers[extraParam]=extraValue

        return headers
    }

    override fun getSsoSystem(): SSOSystem {
        return SSOSystem.RTOB_OAUTH;
    }

    override fun openSsoUrl(url: String) {
        val separator = StringLookup.get(19345)

        // 'y' when remember-me is enabled, 'n' otherwise
        val rememberMeFlag = if(authManagerLazy.value.isRememberCustomer==true) {
            'y'
        }
        else {
            'n'
        }
        val query = StringLookup.get(19347) + rememberMeFlag

        // Append the non-excluded parameters of the decoded url
        val queryBuilder = StringBuilder(query)
        // Any failure while decoding or parsing is swallowed, which leaves only the remember-me
        // part in the builder.
        try{
            val sanitizer = UrlQuerySanitizer()
            sanitizer.allowUnregisteredParamaters = true
            val url=Base64.decode(args.url, Base64.NO_WRAP).toString(Charsets.UTF_8)
            sanitizer.parseUrl(url)
            var filteredParameterList = sanitizer.parameterList.filterNot {
                excludedParams.contains(it.mParameter)
            }
            // The separator is only added if a parameter follows it, so with nothing to copy there
            // is no trailing separator.
            if(filteredParameterList.isNotEmpty()) {
                queryBuilder.append(separator)
            }
            for ((index, parameter) in filteredParameterList.withIndex()) {
                queryBuilder.append("${parameter.mParameter}${StringLookup.get(19350)}${parameter.mValue}")
                if(index < filteredParameterList.size-1) {
                    queryBuilder.append(separator)
                }
            }
        }
        catch(ex: Exception){
        }

        // For example, with filtered parameters a=1 and b=2 the result is url, separator, the
        // remember-me part, separator, a, joiner, 1, separator, b, joiner, 2.
        loadUrl("$url$separator$queryBuilder")
    }
}
