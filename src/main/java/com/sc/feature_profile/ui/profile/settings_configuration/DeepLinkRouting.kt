/*
 * Forwards a deep link to the payment actions' default handler through the view model's
 * deepLinkNavigator. When the link equals one specific looked-up value, the data store's own name
 * is first recorded as the router source, and that write finishes before delegation.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import crypto.StringLookup

class DeepLinkRouting(val deepLinkUrl: String, val viewModel: SettingsAndConfigurationViewModel) {


    suspend operator fun invoke() = deepLinkUrl.run {


        if (deepLinkUrl == StringLookup.get(40529)) viewModel.preferenceManager.setStatementPreferenceRouterFrom(
            viewModel.preferenceManager.dataStoreName
        )


        viewModel.deepLinkNavigator.fetchPaymentDetails(
            deepLinkUrl
        )


    }

}
