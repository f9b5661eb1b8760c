/*
 * Sends the profile feature's statement-preference callbacks to navigation. Each goTo method hands
 * a lambda to the NavigationDispatcher, and the lambda acts on whatever the dispatcher passes in
 * as it. onClose skips the dispatcher and closes through the FragmentNavigator instead.
 */
package com.sc.feature_profile.navigation

import android.content.Context
import android.os.Bundle
import app.ui.callbacks.FragmentNavigator
import app.ui.callbacks.StatementPreferenceListener
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.feature_profile.R
import app.navigation.NavigationDispatcher
import profile.deeplinks.ManageProfileDeeplink
import profile.deeplinks.SubscriptionSettingsDeeplink
import com.google.gson.Gson

open class ProfileRouterImpl(
    private val context: Context,
    private val navHost: NavigationDispatcher,
    private val profileActions: FragmentNavigator
) : StatementPreferenceListener {

    override fun onShown() {
        // The request is built from the constructor's Context inside the lambda, so it is created
        // only when the dispatcher invokes the lambda.
        navHost.dispatch { it.navigate(ManageProfileDeeplink.toRequest(context)) }
    }

    override fun onHidden() {
        navHost.dispatch {
            // Navigates by action id with an empty Bundle, so the settings destination receives no
            // arguments.
            it.navigate(R.id.actionToStatementSettings, Bundle(), null)
        }
    }

    override fun savePreference(entity: StatementPreferenceEntity) {
        navHost.dispatch {
            // The entity is passed to the deeplink in serialized form
            val entityString = Gson().toJson(entity)
            it.navigate(SubscriptionSettingsDeeplink(entityString).toRequest(context))
        }
    }

    /**
     * Marked final, so subclasses of this open class can override the navigation methods but not
     * closing.
     */
    final override fun onClose() {
        profileActions.dismiss()
    }
}
