/*
 * Sends the profile feature to its screens by handing small lambdas to the injected dispatcher.
 * Each lambda receives a navigation controller and does one of three things: resolves a deep link,
 * navigates to a resource destination with an optional Bundle, or pops the back stack. The
 * overrides replace routes inherited from the base router. The other methods add image, nickname,
 * subscription, settings and web routes. No state is kept apart from the constructor parameters,
 * which are also passed up to the base class.
 */
package com.sc.feature_profile.navigation

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.R
import app.domain.fields.NestedItem
import com.sc.feature_profile.domain.entities.ProfileServicesSectionEntity
import crypto.StringDecryptor
import app.ui.callbacks.FragmentNavigator
import profile.deeplinks.ChangePasswordDeeplink
import profile.deeplinks.ManageProfileDeeplink
import profile.deeplinks.SubscriptionSettingsDeeplink
import com.google.gson.Gson
import app.deeplink4.HelpAndAboutDeepLink
import app.deeplink5.CordovaWebviewDeeplink
import app.navigation.NavigationDispatcher

class ProfileInnerNavigationActions(
    val context: Context,
    private val navigator: NavigationDispatcher,
    val profileRepository: FragmentNavigator
) : ProfileRouterImpl(context, navigator, profileRepository) {

    private companion object {}

    /**
     * The destination comes entirely from the deep link resolved against the injected context.
     */
    override fun onShown() {
        navigator.navigate { controller ->
            controller.navigate(ManageProfileDeeplink.toRequest(context))
        }
    }

    /**
     * An empty Bundle is passed, so the statement settings destination gets no arguments.
     */
    override fun onHidden() {
        navigator.navigate { controller ->
            controller.navigate(
                R.id.actionToStatementSettings,
                Bundle()
            )
        }
    }

    /**
     * The entity is serialized to JSON with Gson, and that string is the deep link's only input.
     * The settings screen gets only what survives that JSON form.
     */
    override fun savePreference(entity: StatementPreferenceEntity) {
        navigator.navigate { controller ->
            controller.navigate(
                SubscriptionSettingsDeeplink(
                    Gson().toJson(
                        entity
                    )
                ).toRequest(context)
            )
        }
    }


    fun goToAboutScreen() {
        navigator.navigate { controller ->
            val navBundle = Bundle().apply {
                // The flag under this decrypted key is always false, whoever calls this method.
                putBoolean(StringDecryptor.decrypt(13100), false)
            }
            controller.navigate(HelpAndAboutDeepLink(navBundle).toRequest(context))
        }

    }

    fun goToAccountNickName() {
        navigator.navigate { controller ->
            controller.navigate(R.id.account_nickname)
        }
    }

    fun goToChangePassword() {
        navigator.navigate { controller ->
            controller.navigate(ChangePasswordDeeplink.toRequest(context))
        }
    }

    fun goToPortfolioSelector() {
        navigator.navigate { controller ->
            controller.navigate(
                R.id.accountNicknamePortfolioSelectorFragment
            )
        }
    }
    /** The account nickname screen's portfolio chip: the portfolio selector. */
    fun openPortfolioSelector() = goToPortfolioSelector()

    @NoCoverageGenerated
    fun goToProfileImageEditFragment(args: Bundle) {
        navigator.navigate { controller ->
            controller.navigate(
                R.id.action_profileImagePreviewFragment_to_profileImageEditFragment,
                args
            )
        }
    }

    @NoCoverageGenerated
    fun goToProfileImagePreviewFragment(args: Bundle) {
        navigator.navigate { controller ->
            controller.navigate(
                R.id.action_profileFragment_to_profileImagePreviewFragment,
                args
            )
        }
    }

    fun goToProfileNickName() {
        navigator.navigate { controller ->
            controller.navigate(
                R.id.action_profileFragment_to_profileNickNameFragment,
            )
        }
    }

    fun goToSettingsAndConfiguration(
        navigationLink: NestedItem,
        servicesSectionData: ProfileServicesSectionEntity
    ) {
        // Both objects go into one Bundle under two decrypted keys. bundleOf throws
        // IllegalArgumentException if a value is not a type a Bundle can hold, such as Parcelable
        // or Serializable.
        navigator.navigate { controller ->
            controller.navigate(
                R.id.action_profileFragment_to_settingsAndConfigurationFragment, bundleOf(
                    StringDecryptor.decrypt(16144) to navigationLink,
                    StringDecryptor.decrypt(16145) to servicesSectionData
                )
            )
        }
    }

    /**
     * Opens the detail screen of one profile service (its settings screen), with the chosen field
     * and its service in args.
     */
    fun goToServiceDetail(args: Bundle) {
        navigator.navigate { controller ->
            controller.navigate(
                R.id.settingsAndConfigurationFragment,
                args
            )
        }
    }

    fun goToSubscriptionSuccessScreen(args: Bundle) {
        navigator.navigate { controller ->
            controller.navigate(
                R.id.action_subscriptionSettingFragment_to_subscriptionSuccessScreen,
                args
            )
        }
    }

    fun goToUpgradeWeb(url: String) {
        navigator.navigate { controller ->
            controller.navigate(
                CordovaWebviewDeeplink(StringDecryptor.decrypt(10868), url, false, false).toRequest(controller.context)
            )
        }
    }

    /**
     * Opens the statements' subscription types: the manage-statements screen, which lists each
     * statement with its delivery type.
     */
    fun navigateToSubscriptionTypes() {
        navigator.navigate { controller ->
            controller.navigate(ManageProfileDeeplink.toRequest(context))
        }
    }

    /** Back from a profile screen: the previous destination. */
    fun navigateBack() = popBackStack()

    fun popBackStack() {
        navigator.navigate { controller ->
            controller.popBackStack()
        }
    }

     fun popBackStackWithData(data: Boolean?,key: String) {
        // The safe calls skip the write when there is no previous entry or saved state handle, but
        // the pop below still runs. A null data value is stored as null under the key.
        navigator.navigate { controller ->
            controller.previousBackStackEntry?.savedStateHandle?.set(key, data)
            controller.popBackStack()
        }
    }

    fun popupToCommunicationPreference(settingsActionArgs: Bundle) {
        navigator.navigate { controller ->
            val popUptoNavGraphOptions = navOptions {
                // With inclusive set, the nav_profile graph entry itself is removed along with
                // everything above it. The settings screen then replaces the profile graph, and
                // Back does not lead to profile screens.
                popUpTo(R.id.nav_profile)  { inclusive = true }
            }
            controller.navigate(R.id.settingsAndConfigurationFragment, settingsActionArgs, popUptoNavGraphOptions)
        }
    }
}
