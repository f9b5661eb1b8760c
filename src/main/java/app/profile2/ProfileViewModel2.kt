/*
 * Holds profile navigation actions supplied through the constructor and exposes a fixed defaultTab
 * of 4 for the profile screen.
 */
package app.profile2

import androidx.lifecycle.ViewModel
import app.di4.KoinAware
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions

class ProfileViewModel2(
    innerNavigationActions: ProfileInnerNavigationActions,
) : ViewModel(), KoinAware {

    val navigationActions = innerNavigationActions
    val defaultTab = 4
}
