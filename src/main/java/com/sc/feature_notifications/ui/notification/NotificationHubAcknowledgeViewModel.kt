/*
 * Drives the notification hub's acknowledgement screen: it turns a tapped terms link into a
 * web-view dialog and holds state the screen observes. Koin injects its collaborators lazily, so
 * the feature configuration, translator, activity provider and app config resolve on first use.
 * handleTNCLinksAction matches the tapped text against translated labels, builds a dialog from the
 * primary or secondary URL in the inbox configuration, and shows it on the current activity.
 * tncDialogShown and uiState are shared with the screen: the dialogs' back action and
 * setDialogVisible write the first, and resetUiState writes the second.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.InboxProperties
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.ActivityProvider
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import crypto.StringLookup
import app.i18n.Translator
import kotlinx.coroutines.flow.MutableStateFlow
import app.localization.AppConfig2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

open class NotificationHubAcknowledgeViewModel : ViewModel(), KoinComponent {

    private val featureConfigQualifier = named(StringLookup.a(14970))
    /**
     * The value of this configuration supplies the title and URL for both dialogs.
     */
    private val featureConfig by inject<FeatureConfig<InboxProperties>>(featureConfigQualifier)
    private val stringResources by inject<Translator>()
    protected val activityProvider by inject<ActivityProvider>()



    /**
     * Starts false and is set true by either dialog's back action.
     */
    val tncDialogShown = MutableLiveData(false)

    /**
     * Starts as NotificationActionNone and changes only through resetUiState or direct writes.
     */
    val uiState = MutableStateFlow<NotificationScreenAction>(NotificationScreenAction.NotificationActionNone)


    companion object {
        val indexKey: SemanticsPropertyKey<Int> = SemanticsPropertyKey(StringLookup.a(14969))
        // Lets a semantics block write index = n, stored under indexKey so it can be read back
        // from the semantics tree.
        var SemanticsPropertyReceiver.index: Int by indexKey
    }

    private val appConfig by inject<AppConfig2>()

    // Resolved once at construction; Hong Kong uses its own heading text.
    val tncKey: String = when {
        // Compares the build number string with the name of the HK enum constant.
        appConfig.buildNumber == com.sc.core_starter.i18n.Country.HK.name -> {
            strings.get(StringLookup.a(14971))
        }
        else -> {
            strings.get(StringLookup.a(14972))
        }
    }
    /**
     * Has no backing field, so tncKey can read it during construction even though it is declared
     * later.
     */
    val strings: Translator
        get() = stringResources


    open fun onLinkSelected(link: String) {
    }

    fun handleTNCLinksAction(link: String) {
        // Matching uses translated label text, so a link in another language or any unknown string
        // gives null and no dialog.
        val dialog: TnCWebviewDialogFragment? = when (link) {
            strings.get(StringLookup.a(14974)) -> TnCWebviewDialogFragment(
                featureConfig.value.primaryUrl.primaryUrl,
                featureConfig.value.primaryUrl.fallbackUrl,
                strings.get(StringLookup.a(14976)),
                onCloseCallback = {
                    tncDialogShown.value = true
                })
            // Same as the primary dialog except for the URL source and the third text argument.
            strings.get(StringLookup.a(14977)) -> TnCWebviewDialogFragment(
                featureConfig.value.secondaryUrl.primaryUrl,
                featureConfig.value.secondaryUrl.fallbackUrl,
                strings.get(StringLookup.a(14978)),
                onCloseCallback = {
                    tncDialogShown.value = true
                }
            )
            else -> null
        }
        // The !! throws if no activity is current when the block runs; a null dialog shows
        // nothing.
        activityProvider.safeUseScope { _, _ ->
            dialog?.show(
                activityProvider.currentActivity!!.supportFragmentManager,
                StringLookup.a(39402)
            )
        }

    }

    open fun setDialogVisible(isVisible: Boolean) {
        tncDialogShown.value = isVisible
    }

    open fun resetUiState(){
        // Moves the state to NotificationActionClose, not back to the initial
        // NotificationActionNone.
        uiState.value = NotificationScreenAction.NotificationActionClose
    }

}
