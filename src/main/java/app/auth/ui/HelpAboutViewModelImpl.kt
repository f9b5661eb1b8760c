/*
 * Supplies the help-and-about screen's title strings.
 */
package app.auth.ui

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.feature_authentication.ui.helpAndAbout.HelpAndAboutViewModel

class HelpAboutViewModelImpl : HelpAndAboutViewModel() {

    /**
     * Passes the footer key to urlMap.translate together with a map whose "version" entry is
     * dataSource's build flavor.
     */
    override fun getTitle(): String {
        return urlMap.translate(
            "profile.menu.about.footer.appVersion",
            mapOf("version" to dataSource.getBuildFlavor()),
        )
    }

    @Composable
    override fun getTitleText(): String =
        LocalTranslations.current.getString("profile.menu.about.title", null)
}
