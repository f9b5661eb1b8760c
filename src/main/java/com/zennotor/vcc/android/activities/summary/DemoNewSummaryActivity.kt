/*
 * Drives the post-session summary screen, which shows a survey and, when allowed, a resources
 * panel, switched by two tabs. onCreate fills every injected field by hand from the UI component's
 * core component, then hands over to the base activity. initViews, an override of the base class,
 * sets up the top bar, header, tabs and survey in turn, and registers this activity as the
 * survey's listener and accept-button callback. The survey then reports back through
 * onSurveyCompleted, onSurveyUnavailable and setText. The visibility of surveyView and
 * resourcesView is the shared state that the tab clicks, showResourcesView and
 * removeScrollBehavior read and change.
 */
package com.zennotor.vcc.android.activities.summary

import android.os.Bundle
import android.view.View
import android.widget.Button
import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.google.android.material.appbar.AppBarLayout
import com.zennotor.libraries.borderframelayout.view.BorderFrameLayout
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.PelviTorSummaryActivity
import com.zennotor.vcc.android.activities.PelviTorSummaryActivity_MembersInjector
import com.zennotor.vcc.android.activities.VccBaseActivity_MembersInjector
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.survey.callbacks.SurveyAcceptButtonCallback
import com.zennotor.vcc.android.components.survey.callbacks.SurveyStateListener
import com.zennotor.vcc.android.view.summary.DemoResourcesView
import com.zennotor.vcc.android.view.summary.DemoSummaryHeaderView
import com.zennotor.vcc.android.view.summary.DemoSurveyView
import com.zennotor.vcc.android.widget.DemoRmBarView
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import app.olp.components.DaggerLibuiComponent

/**
 * Implements both survey interfaces so that surveyView can report its state and relabel the accept
 * button on this activity.
 */
class DemoNewSummaryActivity : PelviTorSummaryActivity(), SurveyStateListener,
    SurveyAcceptButtonCallback {

    /**
     * Set by hand in onCreate before super.onCreate; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionProvider: SessionProvider

    @Inject
    lateinit var chatComponent: ChatComponent

    /**
     * Each view is bound to its layout id through a bindView delegate, so these are only usable
     * once the layout holding these ids is in place.
     */
    private val rmBar: DemoRmBarView by bindView(this, R.id.summary_rm_bar)
    private val summaryHeaderView: DemoSummaryHeaderView
            by bindView(this, R.id.summary_header_view)
    private val summaryTabs: View by bindView(this, R.id.summary_tabs)
    private val summarySurveyTabLayout: BorderFrameLayout
            by bindView(this, R.id.summary_survey_tab_layout)
    private val summarySurveyTabButton: Button
            by bindView(this, R.id.summary_survey_tab_button)
    private val summaryResourcesTabLayout: BorderFrameLayout
            by bindView(this, R.id.summary_resources_tab_layout)
    private val summaryResourcesTabButton: Button
            by bindView(this, R.id.summary_resources_tab_button)
    private val surveyView: DemoSurveyView by bindView(this, R.id.survey_view)
    private val resourcesView: DemoResourcesView by bindView(this, R.id.resources_view)
    private val acceptSurveyButton: Button by bindView(this, R.id.send_survey_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Members are injected by hand from the UI component before the base class is created
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // Preconditions.checkNotNull throws NullPointerException with the given message when the
        // core component returns null, so a missing binding fails here rather than at first use.
        VccBaseActivity_MembersInjector.injectInteractionObject(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.interactionObject(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectInteractionEventAggregator(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.interactionEventAggregator(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.applicationErrorEvent(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.remoteLoggerErrorActivityEventStream(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.vccStatisticsAggregator(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectTextResourcesProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.textResourcesProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectUserInactivityMonitor(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.inactivityMonitor(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.userGlobalInactivityMonitor(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectStyleProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.styleProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.lifecycleAppStateComponent(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectClientWindowStateController(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.clientWindowStateController(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        // Unlike the other fields, the sensor manager comes from a provider's get() and is passed
        // on without a null check.
        VccBaseActivity_MembersInjector.injectSensorManager(this, uiComponent.sensorManagerProvider.get())
        VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.externalAppCommunicationApi(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectNavigatorProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.interactionNavigatorProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.applicationNavigatorSetter(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectExitActionsNavigator(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.userActionsNavigator(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectFlavorChecker(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.flavorChecker(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        VccBaseActivity_MembersInjector.injectVideoComponent(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.videoComponent(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        // Fills the field declared by PelviTorSummaryActivity, one level up from the
        // VccBaseActivity fields above.
        PelviTorSummaryActivity_MembersInjector.injectCleanupManager(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.cleanupManager(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        // The last two injections fill this class's own fields, read later by
        // isResourceViewEnabled and nowhere else in the shown code.
        DemoNewSummaryActivity_MembersInjector.injectSessionProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.sessionFlowProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        DemoNewSummaryActivity_MembersInjector.injectChatComponent(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.chatComponent(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        // Runs only after all injections, so base-class code running inside onCreate already sees
        // every injected field.
        super.onCreate(savedInstanceState)
    }

    /**
     * apply returns rmBar itself, so the function's value is the configured bar.
     */
    private fun initRmBar() = rmBar.apply {
        setDynamicStyle()
        avatarEnabled = false
        // The consultant block is shown only when a last consultant name exists; otherwise the bar
        // keeps no consultant info.
        if (interactionObject.lastConsultantFullName != null) {
            showConsultantInfo(interactionObject.lastConsultantFullName, textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantAvatarTitle))
        }
        // The back button leaves the summary through the same navigator call that
        // onSurveyCompleted uses.
        setOnBackButtonClickListener{
            exitActionsNavigator.exitSummaryPressed()
        }
    }

    /**
     * With resources disabled, the tab strip and resources view are hidden and only the survey
     * stays. Otherwise the tab captions are set and the survey tab is highlighted as the default
     * selection.
     */
    private fun initializeTabs() {
        if (!isResourceViewEnabled()) {
            summaryTabs.visibility = View.GONE
            resourcesView.visibility = View.GONE
        } else {
            summarySurveyTabButton.text =
                textResourcesProvider.getText(ApplicationTextResourcesKey.SummarySurveyTab)
            summaryResourcesTabButton.text =
                textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryResourcesTab)
            onSummarySurveyTabSelected()
        }
        // Listeners are attached in both branches, and each click sets both content views'
        // visibility before restyling the tab borders.
        summarySurveyTabButton.setOnClickListener {
            surveyView.visibility = View.VISIBLE
            resourcesView.visibility = View.GONE
            onSummarySurveyTabSelected()
        }
        summaryResourcesTabButton.setOnClickListener {
            surveyView.visibility = View.GONE
            resourcesView.visibility = View.VISIBLE
            onSummaryResourcesTabSelected()
        }
    }

    /**
     * True only when the session is not in CC mode and the resources view has content. For
     * example, a CC session gives false even when resources exist.
     */
    private fun isResourceViewEnabled(): Boolean =
        sessionProvider.sessionMode !is SessionProvider.SessionMode.CC &&
                resourcesView.hasAnyContent()

    private fun onAcceptButtonClicked() {
        surveyView.acceptButtonClicked()
    }

    /**
     * Only ever makes the resources view visible; when resources are disabled it leaves the
     * current visibility unchanged.
     */
    private fun showResourcesView() {
        if (isResourceViewEnabled()) {
            resourcesView.visibility = View.VISIBLE
        }
    }

    /**
     * The selected tab gets the client main colour as its border, and the other tab is restyled
     * through the call without a colour argument.
     */
    private fun onSummarySurveyTabSelected() {
        styleProvider.setBorderFrameLayoutBorderColor(
            summarySurveyTabLayout,
            bottomBorderColor = fastCustomizationConfig.clientMainColor
        )
        styleProvider.setBorderFrameLayoutBorderColor(summaryResourcesTabLayout)
    }

    private fun onSummaryResourcesTabSelected() {
        styleProvider.setBorderFrameLayoutBorderColor(
            summaryResourcesTabLayout,
            bottomBorderColor = fastCustomizationConfig.clientMainColor
        )
        styleProvider.setBorderFrameLayoutBorderColor(summarySurveyTabLayout)
    }

    /**
     * Called from both initRmBar and initViews. It colours the accept button's fill and text, the
     * tab strip background and both tab captions from fastCustomizationConfig.
     */
    private fun setDynamicStyle() {
        styleProvider.apply {
            setButtonBackgroundColor(acceptSurveyButton, fastCustomizationConfig.clientMainColor)
            setButtonFontColor(
                acceptSurveyButton,
                fastCustomizationConfig.clientButtonFilledFontColor
            )
            setViewBackgroundColor(summaryTabs, fastCustomizationConfig.clientBackgroundColor)
            setButtonFontColor(summarySurveyTabButton, fastCustomizationConfig.clientMainColor)
            setButtonFontColor(summaryResourcesTabButton, fastCustomizationConfig.clientMainColor)
        }
    }

    /**
     * Takes effect only when neither the survey nor the resources view is visible. Scroll flags of
     * 0 stop the header from scrolling with content that no longer exists.
     */
    private fun removeScrollBehavior() {
        if (surveyView.visibility == View.GONE && resourcesView.visibility == View.GONE) {
            // The cast assumes the header's layout params are AppBarLayout.LayoutParams; any other
            // parent layout would throw ClassCastException here.
            val params = summaryHeaderView.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            // Assigning the params back makes the view apply the cleared flags.
            summaryHeaderView.layoutParams = params
        }
    }

    override fun onSurveyLoaded() {

    }

    /**
     * A finished survey ends the summary the same way the top bar's back button does.
     */
    override fun onSurveyCompleted() {
        exitActionsNavigator.exitSummaryPressed()
    }

    /**
     * The order matters: removeScrollBehavior reads both views' visibility, so it must run after
     * the survey is hidden and showResourcesView has decided on resources. With resources
     * disabled, both views end up GONE and the header is pinned.
     */
    override fun onSurveyUnavailable() {
        summaryTabs.visibility = View.GONE
        surveyView.visibility = View.GONE
        showResourcesView()
        removeScrollBehavior()
    }

    /**
     * Lets the survey view replace the accept button's caption through the
     * SurveyAcceptButtonCallback interface.
     */
    override fun setText(text: String) {
        acceptSurveyButton.setText(text)
    }

    /**
     * The steps run in a fixed order: top bar, header, tabs, then the survey. Both listeners are
     * registered before initSurvey, so any callback raised while the survey starts reaches this
     * activity.
     */
    override fun initViews() {
        initRmBar()
        summaryHeaderView.init()
        initializeTabs()
        with(surveyView) {
            onSurveyLoadedListener = this@DemoNewSummaryActivity
            surveyAcceptButtonCallback = this@DemoNewSummaryActivity
            initSurvey()
        }
        // Sets the default close caption. setText can replace it whenever the survey view calls
        // back.
        acceptSurveyButton.text = textResourcesProvider.getText(
            ApplicationTextResourcesKey.MobileConversationSurveyCloseButtonCaption
        )
        acceptSurveyButton.setOnClickListener { onAcceptButtonClicked() }
        // Styling runs last, after the button and tab captions are in place.
        setDynamicStyle()
    }
}
