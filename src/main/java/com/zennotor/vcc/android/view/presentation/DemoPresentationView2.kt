/*
 * Builds a presentation screen overlay: it inflates its layout, styles the tool buttons from the
 * injected customization config, and sends button taps to the presenter. Each state update goes
 * through render. It shows or hides the end-call button by interaction type, switches the
 * screen-sharing view's drawing tool while marking at most one editor button as selected, and
 * passes unread flags to the extras dialog. The dialog calls back to light the more button's
 * notification dot, and tapping that button clears the dot before opening the popup. Injection
 * must run before inflation and styling, because both read the injected providers.
 */
package com.zennotor.vcc.android.view.presentation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationButtonsToolMode
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationViewState
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.widget.DemoExtraActionsDialog
import com.zennotor.vcc.android.widget.DemoRmBarView
import com.zennotor.vcc.android.widget.PelvitorRoundButton
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.media.screen.ScreenSharingView
import com.zennotor.vcc.shared.media.screen.ToolMode

class DemoPresentationView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePresentationView(context, attrs, defStyleAttr) {
    /**
     * This is the view whose tool mode validateEditorTool changes to match the selected editor
     * button.
     */
    override val screenSharingView: ScreenSharingView by bindView(R.id.screen_sharing_view)

    @Inject
    lateinit var styleProvider: IStyleProvider
    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    private val moreButton: PelvitorRoundButton by bindView(R.id.presentation_more_button)
    private val eraserButton: PelvitorRoundButton by bindView(R.id.presentation_eraser_button)
    private val highlighterButton: PelvitorRoundButton by bindView(R.id.presentation_marker_button)
    private val arrowButton: PelvitorRoundButton by bindView(R.id.presentation_arrow_button)
    private val endButton: PelvitorRoundButton by bindView(R.id.presentation_end_call_button)
    private val rmBar: DemoRmBarView by bindView(R.id.presentation_rm_bar)
    private val presentationLayout: ConstraintLayout by bindView(R.id.presentation_layout)

    /**
     * Assigned in init, so it is set before any click or render can reach it.
     */
    private lateinit var extrasDialog: DemoExtraActionsDialog
    private lateinit var editorButtons: List<PelvitorRoundButton>

    /**
     * Injection must come first because setDynamicStyle reads styleProvider and the dialog needs
     * textResourcesProvider. Inflation must come before any bound view is styled or given a
     * listener.
     */
    init {
        InjectionContext.getUiComponent().inject(this)

        View.inflate(context, R.layout.demo_presentation_view, this)
        setDynamicStyle()
        setOnClickListeners()
        rmBar.apply {
            avatarEnabled = false
            setDynamicStyle()
        }
        // The dialog runs the trailing lambda to turn the more button's notification dot on. The
        // more button's click listener turns it off again.
        extrasDialog = DemoExtraActionsDialog(context, textResourcesProvider, presenter) {
            moreButton.showNotification(true)
        }
        // These three buttons are all deselected before each tool selection, so at most one of
        // them shows as active.
        editorButtons = listOf(eraserButton, highlighterButton, arrowButton)
    }

    /**
     * bringToFront only reorders a view among its parent's children. The layout is then requested
     * and invalidated so the controls are laid out and drawn again above their siblings in the new
     * order.
     */
    private fun bringViewsToFront() {
        arrayOf(
            rmBar,
            moreButton,
            eraserButton,
            highlighterButton,
            arrowButton,
            endButton
        ).forEach { it.bringToFront() }

        presentationLayout.apply {
            requestLayout()
            invalidate()
        }
    }

    /**
     * The three editor buttons and the more button get active and inactive gradients, and their
     * selected state picks between them. The end button gets a single call gradient.
     * Color.parseColor throws IllegalArgumentException if the configured notification colour
     * string cannot be parsed.
     */
    private fun setDynamicStyle() {
        val fastCustomizationConfig = styleProvider.fastCustomizationConfig
        styleProvider.setButtonActiveInactiveGradientBackground(eraserButton, fastCustomizationConfig.clientActiveButtonBackgroundGradient, fastCustomizationConfig.clientInactiveButtonBackgroundGradient)
        styleProvider.setButtonActiveInactiveGradientBackground(highlighterButton, fastCustomizationConfig.clientActiveButtonBackgroundGradient, fastCustomizationConfig.clientInactiveButtonBackgroundGradient)
        styleProvider.setButtonActiveInactiveGradientBackground(arrowButton, fastCustomizationConfig.clientActiveButtonBackgroundGradient, fastCustomizationConfig.clientInactiveButtonBackgroundGradient)
        styleProvider.setButtonActiveInactiveGradientBackground(moreButton, fastCustomizationConfig.clientActiveButtonBackgroundGradient, fastCustomizationConfig.clientInactiveButtonBackgroundGradient)
        styleProvider.setButtonGradientBackground(endButton, fastCustomizationConfig.clientCallButtonBackgroundGradient)
        styleProvider.setButtonIconColor(eraserButton, fastCustomizationConfig.clientActiveDeviceFontColor, fastCustomizationConfig.clientPopupFontColor)
        styleProvider.setButtonIconColor(highlighterButton, fastCustomizationConfig.clientActiveDeviceFontColor, fastCustomizationConfig.clientPopupFontColor)
        styleProvider.setButtonIconColor(arrowButton, fastCustomizationConfig.clientActiveDeviceFontColor, fastCustomizationConfig.clientPopupFontColor)
        styleProvider.setImageViewColor(moreButton, fastCustomizationConfig.clientPopupFontColor)
        moreButton.setNotificationColor(Color.parseColor(fastCustomizationConfig.messageNotificationColor))
    }

    private fun setOnClickListeners() {
        rmBar.setOnBackButtonClickListener {
            presenter.onExitButtonClicked()
        }
        endButton.setOnClickListener {
            presenter.onEndCall()
        }
        eraserButton.setOnClickListener {
            presenter.onEraserClicked()
        }
        arrowButton.setOnClickListener {
            presenter.onArrowClicked()
        }
        highlighterButton.setOnClickListener {
            presenter.onHighlighterClicked()
        }
        moreButton.setOnClickListener {
            moreButton.showNotification(false)
            extrasDialog.showPopup()
        }
    }

    /**
     * For example, Highlighter clears all three buttons, selects only highlighterButton and sets
     * ToolMode.Highlighter. Any mode other than the three listed sets ToolMode.None and leaves
     * every editor button unselected.
     */
    private fun validateEditorTool(tool: PresentationButtonsToolMode) {
        editorButtons.forEach { it.isSelected = false }
        when (tool) {
            PresentationButtonsToolMode.Eraser -> {
                screenSharingView.setToolMode(ToolMode.Eraser)
                eraserButton.isSelected = true
            }
            PresentationButtonsToolMode.Highlighter -> {
                screenSharingView.setToolMode(ToolMode.Highlighter)
                highlighterButton.isSelected = true
            }
            PresentationButtonsToolMode.Arrow -> {
                screenSharingView.setToolMode(ToolMode.Arrow)
                arrowButton.isSelected = true
            }
            else -> {
                screenSharingView.setToolMode(ToolMode.None)
            }
        }
    }

    /**
     * Only the three flags are forwarded; the dialog decides how they change its actions.
     */
    private fun validateMoreButton(viewState: PresentationViewState) {
        extrasDialog.onActionChanged(viewState.receivedMessage, viewState.receivingFile, viewState.uploadRequest)
    }

    override fun onChangeConsultantInfo(name: String, title: String) {
        // The update is posted to the view's message queue, so the rmBar change runs on the UI
        // thread whichever thread calls this method.
        post {
            with(rmBar) {
                // The info is hidden only when both strings are empty. For example, an empty name
                // with the title "Advisor" still shows the info.
                if (name.isEmpty() && title.isEmpty())
                    hideConsultantInfo()
                else
                    showConsultantInfo(name, title)
            }
        }
    }

    /**
     * The popup is closed before the base class handles hiding, so it does not stay open over a
     * hidden view.
     */
    override fun onViewHidden() {
        extrasDialog.hidePopup()
        super.onViewHidden()
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // The controls are raised again each time the view becomes visible.
        bringViewsToFront()
    }

    override fun render(viewState: PresentationViewState) {
        // Chat interactions remove the end-call button entirely with GONE. Every other interaction
        // type shows it.
        endButton.visibility = if (viewState.interactionType != InteractionType.Chat) View.VISIBLE else View.GONE
        validateEditorTool(viewState.toolMode)
        validateMoreButton(viewState)
    }

}
