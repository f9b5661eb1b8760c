/*
 * Runs the statement subscription list screen. Tapping a statement first logs analytics. A joint
 * account then gets an info dialog, and any other account saves its preference through navigation.
 * A dialog result whose chosen index is 0 checks the network and then downloads a PDF into the
 * app's external downloads folder. The view model's download state drives a spinner in the header
 * and an error dialog.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewModelScope
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.feature_profile.ui.profile.BaseNetDialogViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.showMessage
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_utils.extensions.hide
import com.sc.ui_utils.extensions.show
import crypto.StringLookup
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.OperationAnalyticsID
import java.io.File

class ManageStatementFragment : BaseManageStatementFragment() {

    /**
     * Koin resolves both dependencies lazily, on first access rather than when the fragment is
     * constructed.
     */
    private val standardAnalytics by inject<StandardAnalytics>()
    private val netDialogViewModel by inject<BaseNetDialogViewModel>()

    /**
     * Analytics is sent before the branch, so every tap is recorded whether or not the account is
     * joint.
     */
    override fun onStatementSelected(item: StatementPreferenceEntity) {
        val param = linkedMapOf(
            StringLookup.decode(26105) to item.productName.orEmpty()
        )
        standardAnalytics.sendPageWithData(
            OperationAnalyticsID.ManageSubscriptionListCTA.value,
            param
        )

        // Because of == true, a null flag counts as not joint and goes to the save path, which
        // requires navigationActions to hold a ProfileInnerNavigationActions or the cast throws.
        if (item.jointAccountFlag == true) {
            showMessage(
                StringLookup.decode(26110),
                strings.get(StringLookup.decode(26106)),
                strings.get(StringLookup.decode(26107)),
                ProtonIcons.WarningCircle,
                DialogMode.Info,
                listOf(
                    strings.get(StringLookup.decode(26108)),
                    strings.get(StringLookup.decode(26109))
                ),
                this@ManageStatementFragment
            )
        } else {
            (viewModel.navigationActions as ProfileInnerNavigationActions).savePreference(item)
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == StringLookup.decode(26112)) {
            // Bundle.getInt returns 0 when the key is missing, so a result without that key is
            // treated the same as choosing index 0.
            val which = result.getInt(StringLookup.decode(26113))
            if (which == 0) {
                // When offline, only the network dialog appears, and neither the download state
                // nor any file is touched.
                if (!netDialogViewModel.networkRetryHandler.isNetworkAvailable()) {
                    netDialogViewModel.showNetworkErrorDialog()
                } else {
                    val downloadPath =
                        viewModel.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    val fileName =
                        viewModel.featureConfig.features.estatement.pdf.fileName

                    val targetFile = File(downloadPath, fileName)

                    // The state is set to LOADING synchronously, before the coroutine starts, so
                    // the observer shows the spinner right away.
                    viewModel.downloadState.value = PdfDownloadState.LOADING

                    // The download runs in viewModelScope, so it continues after this view is
                    // destroyed and is cancelled only when the view model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.downloadPdfToInternalStorage(
                            downloadPath,
                            targetFile,
                            fileName
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.footerCompose.let {
            it.visibility = View.VISIBLE
            it.setContent(ComposableSingletons.ManageStatementFragmentKt.manageStatementContent)
        }

        viewModel.analytics.trackScreen(AppKey.ManageSubscriptionScreen.value)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.downloadState.observe(viewLifecycleOwner, this@ManageStatementFragment::onDownloadStateChange)
    }

    /**
     * Each emission replaces the header's whole composition. LOADING shows the header with a
     * spinner, and every other state, including null, hides it.
     */
    private fun onDownloadStateChange(state: PdfDownloadState?) = with(binding!!.headerCompose) {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ProtonComposeTheme {
                if (state == PdfDownloadState.LOADING) {
                    show()
                    TrustmarkSpinner()
                } else {
                    hide()
                }
            }
        }

        // The error dialog is raised outside the composition, so an ERROR state both hides the
        // spinner and opens the dialog.
        if (state == PdfDownloadState.ERROR) {
            showMessage(
                StringLookup.decode(11555),
                strings.get(StringLookup.decode(11552)),
                strings.get(StringLookup.decode(11553)),
                ProtonIcons.XRedCircle,
                DialogMode.Error,
                listOf(
                    strings.get(StringLookup.decode(11554)),
                ),
                this@ManageStatementFragment
            )
        }
    }

    companion object
}
