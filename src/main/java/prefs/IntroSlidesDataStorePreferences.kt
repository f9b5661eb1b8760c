/*
 * The intro slides' switch kept in the app settings store: the slides are enabled until they have
 * been viewed, and resetting the state records them as viewed.
 */
package prefs

import com.sc.core_model.manager.AppSettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class IntroSlidesDataStorePreferences(private val settings: AppSettingsDataStoreManager) : IntroSlidesPreferences {
    override val isEnabled: Boolean
        get() = runBlocking { !settings.isIntroSliderViewed().first() }

    override fun resetState() {
        runBlocking { settings.setIntroSliderViewed() }
    }
}
