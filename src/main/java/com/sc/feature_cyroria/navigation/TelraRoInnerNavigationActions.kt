/*
 * Sends every navigation request from the product mall screens through one shared
 * NavigationDispatcher, with each method handing it a lambda that acts on the object the
 * dispatcher passes in. Destinations are chosen by resource id with a Bundle, by a built SSO deep
 * link, or by a parsed URI string, and no state is kept between calls.
 */
package com.sc.feature_cyroria.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_cyroria.R
import crypto.StringLookup
import app.navigation.NavigationDispatcher
import app.common.navigateSafely
import app.deeplink5.SsoDeeplink

class TelraRoInnerNavigationActions constructor(
    private val navigator: NavigationDispatcher
) {

    fun popBackStack(){
        navigator.navigate { it.popBackStack() }
    }

    fun goToCommonSSOBWebView(systemIntent: SSOSystem, data:Map<String, String>?,
                              queries:String?,
                              entryPoint: String?, applicationContext: Context){

        navigator.navigate {
            // The deep link is built inside the lambda, and null data, queries and entry point are
            // passed to SsoDeeplink as they are.
            val mediatorDeepLink = SsoDeeplink(systemIntent, data,queries, entryPoint).build(applicationContext)
            it.navigate(mediatorDeepLink)
        }
    }

    fun navigateToCCOffers(navigationBundle: String){
        val bundle = Bundle().also {
            // The destination fragment must read the offers string back under this same lookup
            // key.
            it.putString(StringLookup.get(44658), navigationBundle)
        }
        navigator.navigate {
            it.navigate(R.id.ccOffersWebFragment, bundle)
        }
    }

    fun navigateWithDeepLink(deepLink: String) {
        navigator.navigate {
            // Prepends the deep link prefix when the link does not start with it
            val uri = Uri.parse(if (deepLink.startsWith(StringLookup.get(16058)).not()) "${ StringLookup.get(16058)}${deepLink}" else deepLink)
            it.navigate(uri)
        }
    }

    fun goToDeeplinkNavigation(deeplinkUrl: String) {
        navigator.navigate {
            // Unlike navigateWithDeepLink, this URL is parsed exactly as given and no prefix is
            // added.
            it.navigate(Uri.parse(deeplinkUrl))
        }
    }

    fun gotoProductDetails(bundle: Bundle) {
        navigator.navigate {
            // This uses the navigateSafely extension, not the plain id-based navigate call that
            // navigateToCCOffers makes.
            it.navigateSafely(R.id.productDetailsFragment, bundle)
        }
    }

    fun gotoProductList(bundle: Bundle) {
        navigator.navigate {
            it.navigateSafely(R.id.action_telraRoFragment_to_productListFragment, bundle)
        }
    }

}
