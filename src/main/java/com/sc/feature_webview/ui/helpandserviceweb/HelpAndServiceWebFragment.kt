/*
 * Sets up the common SSO web screen for the help-and-service system, with request headers drawn
 * from navigation arguments.
 */
package com.sc.feature_webview.ui.helpandserviceweb

import androidx.navigation.fragment.navArgs

import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment

import eqwhbtf.an_2

import app.helpservice.HelpAndServiceWebFragmentArgs

class HelpAndServiceWebFragment : CommonSSOFragment() {
    val args by navArgs<HelpAndServiceWebFragmentArgs>()

    override fun getRequestHeaders(): HashMap<String, String> {
       val headers = hashMapOf(an_2.a(43534) to an_2.a(43535))
        // Optional arguments are added only when non-null, so a missing action name or card number
        // leaves its header out.
        args.actionName?.let { headers[an_2.a(43536)] = it }
        args.cardNumber?.let { headers[an_2.a(43537)] = it }
        return headers
    }

    override fun getSsoSystem() = SSOSystem.HELPANDSERVICE
}
