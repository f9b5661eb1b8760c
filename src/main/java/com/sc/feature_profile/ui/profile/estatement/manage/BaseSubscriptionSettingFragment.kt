/*
 * Builds a screen for changing how an account's statements are delivered. It inflates the
 * subscription layout, checks that every required view exists and wraps the used ones in a
 * binding. It then seeds the view model with a preference read from the fragment arguments. The
 * view model's uiState switches between the content and a progress animation, and any event other
 * than progress or saved opens an error dialog. Dialog answers return through onFragmentResult,
 * where the request key decides which SubscriptionRequestEntity is built from the current
 * preference state.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.feature_profile.R
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.showMessage
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.textview.AccountNameTextView

import eqwhbtf.an_2

import app.binding.AccountDetailBinding
import app.analytics.SessionTimer
import app.i18n.Translator
import app.domain.fields.SubscriptionRequestEntity
import androidx.viewbinding.ViewBindings

import com.google.gson.Gson

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Date

/**
 * Subclasses share one binding and one view model, and this fragment is passed as the result
 * listener to every dialog it opens, so answers come back through onFragmentResult.
 */
abstract class BaseSubscriptionSettingFragment : AuthenticationRequiredFragment(), FragmentResultListener {
    /**
     * Set only when onCreateView finds every view, and read with !! in onViewCreated and in the
     * uiState observer, so onCreateView must have completed first.
     */
    protected var binding: AccountDetailBinding? = null

    /**
     * Its statementPreferenceState supplies the field values copied into each request built in
     * onFragmentResult.
     */
    val viewModel: SubscriptionSettingViewModel by viewModel()
    val textResources: Translator by inject()
    private val analytics: StandardAnalytics by inject()


    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.subscription_setting, container, false)
        // Every view of the layout must be present; the first missing one is reported by its resource name
        var missingId = R.id.backButton
        // Each failed lookup leaves the block through return@run, and only a complete pass reaches
        // return root, so reaching the code after the block means missingId still holds the id
        // that failed.
        run {
            val closeButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton? ?: return@run
            missingId = R.id.changeButton
            val changeButton = ViewBindings.findChildViewById<View>(view, missingId) as ComposeView? ?: return@run
            missingId = R.id.chevron
            ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.emptyView
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.hint
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.preferenceItem
            ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.profileAppBarLayout
            val profileAppBarLayout = ViewBindings.findChildViewById<View>(view, missingId) as ComposeView? ?: return@run
            missingId = R.id.settingLayout
            val contentLayout = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.settingName
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.settingSending
            val lottieAnimation = ViewBindings.findChildViewById<View>(view, missingId) as LottieAnimationView? ?: return@run
            missingId = R.id.settingTitle
            val titleText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.status
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.statusDescription
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.statusDescriptionLayout
            ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.subscriptionItem
            val subscriptionItem = ViewBindings.findChildViewById<View>(view, missingId) as ComposeView? ?: return@run
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<View>(view, missingId) as AccountNameTextView? ?: return@run
            missingId = R.id.titleBar
            ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.tncEstatement
            val tncEstatement = ViewBindings.findChildViewById<View>(view, missingId) as ComposeView? ?: return@run
            // The inflated root must be a LinearLayout, and the cast throws otherwise.
            val root = view as LinearLayout
            binding = AccountDetailBinding(
                root, closeButton, changeButton, profileAppBarLayout, contentLayout,
                lottieAnimation, titleText, subscriptionItem, title, tncEstatement
            )
            return root
        }
        // This runs only after an early exit. For example, if chevron is absent, missingId is
        // still R.id.chevron and its full resource name is appended to the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(an_2.a(28189) + resourceName)
    }

    /**
     * Parsed from the arguments in onViewCreated, and stays null when the argument yields no
     * entity.
     */
    protected var statementPreference: StatementPreferenceEntity? = null

    /**
     * Option 0 confirms the dialog. The first two flags of SubscriptionRequestEntity differ by
     * request key (true, false for one and false, true for the other), and all other fields are
     * copied from the view model's current preference. If no preference was seeded, those fields
     * are null and the account id and currency fall back to defaultValue.
     */
    final override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val pref = viewModel.statementPreferenceState.value
        val option = bundle.getInt(an_2.a(28191))
        val isE = requestKey == an_2.a(28192)
        val defaultValue = an_2.a(28193)

        when {
            (isE) -> {
                // Any option other than 0 leaves the preferences unchanged.
                if (option == 0) {
                    val item = SubscriptionRequestEntity(
                        (true), (false), (pref?.accountId ?: defaultValue),
                        (pref?.currencyCode ?: defaultValue), (pref?.accountCode), (pref?.emailAddress),
                        (pref?.isESaver), (pref?.electronicStatementIndicator),
                        (pref?.paperStatementIndicator), (pref?.statementTypeDesc),
                        (pref?.deliveryTypeDescription), (pref?.accountCode),
                        (false), (pref?.deliveryTypeDescription), accessType = (false),
                        statementType = (pref?.statementType), jointAccountFlag = (pref?.jointAccountFlag)
                    )
                    viewModel.updateStatementPreferences(item)
                }
            }

            (requestKey == an_2.a(28194)) -> {
                if (option == 0) {
                    // Unlike the first branch, the twelfth argument here is a fixed string rather
                    // than the account code.
                    val item = SubscriptionRequestEntity(
                        (false), (true), (pref?.accountId ?: defaultValue),
                        (pref?.currencyCode ?: defaultValue), (pref?.accountCode), (pref?.emailAddress),
                        (pref?.isESaver), (pref?.electronicStatementIndicator),
                        (pref?.paperStatementIndicator), (pref?.statementTypeDesc),
                        (pref?.deliveryTypeDescription), an_2.a(28195),
                        (false), (pref?.deliveryTypeDescription), accessType = (false),
                        statementType = (pref?.statementType), jointAccountFlag = (pref?.jointAccountFlag)
                    )
                    viewModel.updateStatementPreferences(item)
                }
            }
        }
    }

    /**
     * Logs the screen view and session start time first, then loads the preference and wires the
     * observer and the close button.
     */
    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        analytics.trackScreen(AppKey.EStatementsChangeSubscription.value)
        SessionTimer.startTime = Date()
        val gason = Gson()
        // Deserialises the preference JSON passed in the fragment arguments.
        statementPreference = gason.fromJson(
            arguments?.getString(an_2.a(28197)).toString(),
            StatementPreferenceEntity::class.java
        )
        // Only a parsed preference is pushed into the view model; otherwise
        // statementPreferenceState keeps its earlier value, which starts as null.
        statementPreference?.let {
            viewModel.statementPreferenceState.value = it
            viewModel.saving.setValue(it.electronicStatementIndicator)
        }
        binding!!.titleText.text = textResources[an_2.a(28198)]

        // The observer is bound to viewLifecycleOwner, so events stop arriving once the view is
        // destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, Observer { event: SettingEvent ->
            when (event) {
                is SettingEvent.ShowProgress -> {
                    // While a request is running, the content is hidden and the animation plays in
                    // its place.
                    binding!!.contentLayout.visibility = View.GONE
                    binding!!.lottieAnimation.visibility = View.VISIBLE
                    binding!!.lottieAnimation.playAnimation()
                }

                is SettingEvent.ShowSaved -> {
                    binding!!.contentLayout.visibility = View.VISIBLE
                    binding!!.lottieAnimation.visibility = View.GONE
                    binding!!.lottieAnimation.cancelAnimation()
                }

                else -> {
                    binding!!.contentLayout.visibility = View.VISIBLE
                    binding!!.lottieAnimation.visibility = View.GONE
                    binding!!.lottieAnimation.cancelAnimation()
                    showMessage(
                        an_2.a(47991),
                        textResources[an_2.a(47988)],
                        textResources[an_2.a(47989)],
                        ProtonIcons.XCircle,
                        DialogMode.Error,
                        listOf(textResources[an_2.a(47990)]),
                        this
                    )
                }
            }
        })
        // Finishes the whole host activity, not just this fragment.
        binding!!.closeButton.setOnClickListener {
            requireActivity().finish()
        }
    }
    /**
     * Opens an informational dialog with two buttons, passing this fragment as the listener, so
     * the user's choice reaches onFragmentResult together with the option index.
     */
    fun showWarningDialog(dialogTag: String, title: String, message: String) {
        showMessage(
            dialogTag,
            title,
            message,
            ProtonIcons.WarningCircle,
            DialogMode.Info,
            listOf(textResources[an_2.a(28202)], textResources[an_2.a(28203)]),
            this
        )
    }
}
