/*
 * Shows the confirmation screen after a statement-preference change is submitted. The fragment
 * reads a StatementPreferenceEntity from its arguments and renders a Compose summary with a title,
 * a message and the receipt, statement type and optional email rows. Screen, duration and receipt
 * analytics are reported while the content composes. The primary button reads a stored origin
 * value from the data store: when it equals the store's name, the fragment reloads profile
 * services, observes the view model state and opens the e-statements service detail; otherwise it
 * returns to the profile destination. Back presses go through the navigation controller.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.core_model.manager.StatementPreferenceDataStoreManager
import com.sc.feature_profile.R
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.bottom_container.UIButtonBar
import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import com.sc.ui_components.summary.UISummaryItemEntity
import ui.actionbutton.UIActionButtonBase
import androidx.core.os.bundleOf
import eqwhbtf.an_2
import app.i18n.Translator
import androidx.navigation.fragment.findNavController
import app.statements.StatementViewModel
import app.summary.UISummaryEntity
import app.analytics.SessionTimer
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

/**
 * Its dependencies are supplied through Koin property delegates. The analytics, data store and
 * view model instances are shared with whatever else injects them, so state written here, such as
 * the stored origin value, is visible elsewhere.
 */
class SubscriptionSuccessScreen : Fragment() {
    private val navigationActions: ProfileInnerNavigationActions by inject()
    private val stringResources: Translator by inject()
    private val analytics: StandardAnalytics by inject()
    private val dataStoreManager: StatementPreferenceDataStoreManager by inject()
    private val viewModel: StatementViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is created enabled, so while it is registered it takes over the back press.
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@SubscriptionSuccessScreen.findNavController().popBackStack()
                }
            }
        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is at least started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val context = requireContext()
        // The compose view fills its parent in both dimensions and becomes the fragment's whole
        // view.
        val composeView =
            FragmentInsetsComposeView(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
            }
        // From API 33 the typed getParcelable overload is used, and older versions use the untyped
        // one. Both read the same argument key, and data is null when there are no arguments or
        // the key is absent.
        val data =
            if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.TIRAMISU
            ) {
                arguments?.getParcelable(an_2.a(14024), StatementPreferenceEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<StatementPreferenceEntity>(an_2.a(14024))
            }
        composeView.setContent {
            ProtonComposeTheme {
                ProvideWindowInsets {
                    // The product name falls back to a fixed default when data or its productName
                    // is null, so the status string always has a value.
                    val productName =
                        data?.productName ?: an_2.a(34846)
                    val statementIndicator =
                        if (data?.electronicStatementIndicator == true) {
                            an_2.a(34844)
                        } else {
                            an_2.a(34845)
                        }
                    // The status value is built as a fixed prefix, then the product name, then a
                    // separator, then one of two indicator values chosen by whether electronic
                    // statements are enabled.
                    val status =
                        an_2.a(34847) + productName + an_2.a(34848) + statementIndicator
                    // Screen analytics, sent once when the content enters composition
                    LaunchedEffect(Unit) {
                    analytics.trackScreen(AppKey.EStatementsChangeSubmitted.value)
                    // The end time is stamped just before formatDuration is called, so the
                    // reported duration runs up to the moment this content composes.
                    SessionTimer.endTime = Date()
                    val duration = SessionTimer.formatDuration()
                    analytics.setDataValue(an_2.a(34849), duration)
                    analytics.firePageLoaded()
                    val operation = OperationAnalyticsID.navigation.value
                    // linkedMapOf keeps insertion order, so the receipt entry is always sent ahead
                    // of the status entry.
                    val extraParams =
                        linkedMapOf(
                            an_2.a(34850) to
                                (data?.receiptNumber
                                    ?: an_2.a(34846)),
                            an_2.a(34851) to status,
                        )
                    analytics.sendPageWithData(operation, extraParams)
                    }

                    // The visible summary is built only when data is non-null. Without arguments
                    // the content composes empty, although the analytics calls above still run.
                    data?.let {
                        val header =
                            stringResources.get(an_2.a(34852))
                        // The message is one of two translated strings, chosen by whether
                        // electronic statements are enabled.
                        val success =
                            if (data.electronicStatementIndicator == true) {
                                stringResources.get(an_2.a(34853))
                            } else {
                                stringResources.get(an_2.a(34854))
                            }

                        val email = data.emailAddress
                        // The summary has two rows, receipt and statement type, when the email is
                        // null or empty. It has three rows when an email is present, with the
                        // email as the third row.
                        val items =
                            if (email.isNullOrEmpty()) {
                                arrayListOf(
                                    UISummaryItemEntity(
                                        label =
                                            stringResources.get(an_2.a(34856)),
                                        value =
                                            data.receiptNumber
                                                ?: an_2.a(34846),
                                    ),
                                    UISummaryItemEntity(
                                        label =
                                            stringResources.get(an_2.a(34855)),
                                        value =
                                            data.statementTypeDesc
                                                ?: an_2.a(34846),
                                    ),
                                )
                            } else {
                                arrayListOf(
                                    UISummaryItemEntity(
                                        label =
                                            stringResources.get(an_2.a(34856)),
                                        value =
                                            data.receiptNumber
                                                ?: an_2.a(34846),
                                    ),
                                    UISummaryItemEntity(
                                        label =
                                            stringResources.get(an_2.a(34855)),
                                        value = data.statementTypeDesc,
                                    ),
                                    UISummaryItemEntity(
                                        label =
                                            stringResources.get(an_2.a(34857)),
                                        value =
                                            email
                                                ?: an_2.a(34846),
                                    ),
                                )
                            }
                        // A single primary button is placed in a vertical stack. The secondary
                        // click does nothing, and electronicStatementIndicator is passed on so the
                        // message can reflect the enabled state.
                        SuccessScreenTable(
                            UISummaryEntity(
                                isSuccess = true,
                                header = header,
                                title = success,
                                details = items,
                                buttonsBar =
                                    UIButtonBar(
                                        UIButtonBar.UIButtonLayout.VStack,
                                        listOf(
                                            UIActionButtonBase(an_2.a(34846),
                                                stringResources.get(an_2.a(34858)),
                                                ButtonTypeStyle.PRIMARY,
                                                true)),
                                    ),
                                animationID = com.sc.ui_resources.R.raw.success_animation_d_1,
                                electronicIndicator =
                                    data.electronicStatementIndicator,
                            ),
                            onPrimaryButtonClick = {
                                OperationAnalyticsID.ChangeSubmittedDoneCTA.trackOperationFields()
                                val routerFrom =
                                    runBlocking {
                                        dataStoreManager.statementPreferenceRouterFrom?.first()
                                    } ?: an_2.a(1827)
                                if (routerFrom == dataStoreManager.dataStoreName) {
                                    // Reload the profile services, then open the matching service detail
                                    viewModel.loadProfileServicesData(requireContext())
                                    // Observation is tied to viewLifecycleOwner, so callbacks stop
                                    // once this view is destroyed, and null states or states
                                    // without services are skipped. Each other emitted state runs
                                    // the navigation below.
                                    viewModel.state.observe(viewLifecycleOwner) { profile ->
                                        if (profile != null && !profile.services.isNullOrEmpty()) {
                                            // The index of the first service whose name matches a
                                            // fixed value is used, falling back to 0. For example,
                                            // with services [A, B] where B matches, the index is
                                            // 1; if none match, service A is used.
                                            val eStatementsIndex =
                                                profile.services?.indices!!.firstOrNull { index ->
                                                    profile.services[index].name ==
                                                        an_2.a(6056)
                                                } ?: 0
                                            val eStatements = profile.services[eStatementsIndex]
                                            val statementSelectedName =
                                                runBlocking {
                                                    dataStoreManager.statementPreferenceSelectedName?.first()
                                                } ?: an_2.a(6057)
                                            // The stored origin is overwritten with a fixed value
                                            // before navigating, so the next read of the origin
                                            // returns that value rather than the one that led
                                            // here.
                                            runBlocking {
                                                dataStoreManager.setStatementPreferenceRouterFrom(an_2.a(41775))
                                            }
                                            // The field whose name equals the selected name is
                                            // chosen, otherwise the first field. That fallback
                                            // expects the service to have at least one field.
                                            val field =
                                                eStatements.fields.firstOrNull { field ->
                                                    field.name == statementSelectedName
                                                } ?: eStatements.fields[0]
                                            // The detail screen receives both the chosen field and
                                            // its parent service, each under its own key.
                                            val serviceDetailsFragmentData =
                                                bundleOf(
                                                    an_2.a(6059) to field,
                                                    an_2.a(6060) to
                                                        eStatements,
                                                )
                                            navigationActions.goToServiceDetail(serviceDetailsFragmentData)
                                        }
                                    }
                                } else {
                                    // This is the path for any origin other than the data store's
                                    // name, and it goes straight to the profile graph.
                                    navigationActions.profileRepository.navigate(R.id.nav_profile)
                                }
                            },
                            onSecondaryButtonClick = {},
                        )
                    }
                }
            }
        }
        // The returned view is the compose host. Its content is set above and is composed after
        // the view is attached.
        return composeView
    }
}
