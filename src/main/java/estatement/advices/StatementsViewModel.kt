/*
 * View model that exposes the download manager, inner navigation actions and preference listener
 * to the screen, and builds the tab titles when it is constructed.
 */
package estatement.advices

import androidx.lifecycle.ViewModel
import app.i18n.Translator
import app.ui.callbacks.StatementPreferenceListener
import com.welnozo.estatement.navigation.StatementInnerNavigationActions
import com.welnozo.estatement.ui.profile.estatement.StatementDownloadManager

class StatementsViewModel(
    val downloadManager: StatementDownloadManager,
    val innerNavigationActions: StatementInnerNavigationActions,
    translation: Translator,
    val profileManager: StatementPreferenceListener
) : ViewModel() {

    /**
     * Index 0 is the latest-statement tab and index 1 the past-statement tab, and both titles are
     * fixed once the view model is created.
     */
    val tabTitles = listOf(
        translation.get("eStatements.eAdvices.screen.label.latestStmt"), //latest statement
        translation.get("eStatements.eAdvices.screen.label.pastStmt") //past statement
    )

}
