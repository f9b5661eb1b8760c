/*
 * Shared view model of the profile picture's preview, written from the preview fragment's calls
 * (`events.back()`, `events.finishWithResult(bundle)`, `events.setFlag(true, key)`) and its
 * definition in the profile module (one argument). Each event is one route of the profile's
 * navigation actions: back pops the preview, the result (the picked image and its cached path)
 * goes on to the crop screen, and a flag is handed back to the previous screen under its key.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions

class ProfileImageViewModel(
    private val navigationActions: ProfileInnerNavigationActions,
) : ViewModel() {

    val events = Events()

    inner class Events {
        fun back() = navigationActions.popBackStack()

        fun finishWithResult(result: Bundle) = navigationActions.goToProfileImageEditFragment(result)

        fun setFlag(value: Boolean, key: String) = navigationActions.popBackStackWithData(value, key)
    }
}
