/*
 * Builds a themed dialog from one shared layout: a title, an HTML message, an optional bottom
 * caption, up to three buttons and a content frame that subclasses fill through setupContentView
 * and style through setupContentTheme. onCreate injects the dialogs manager and default theme,
 * sets window and cancel rules, and registers show and dismiss listeners. onStart sizes the window
 * and fills text and buttons each time the dialog starts. Theming waits for the show listener,
 * which also moves the dialog from the manager's to-display set into its active set; dismissal
 * removes it from the active set.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.DialogsManager
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NeutralButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme
import com.zennotor.vcc.android.dialogs.material.theme.DialogThemeBuilder
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.view.chat.delegates.handleLinks
import app.olp.components.DaggerLibuiComponent

abstract class DemoBaseDialog(
    windowContext: Context,
    val dialogTheme: DialogTheme?,
    private val titleText: CharSequence?,
    private val messageText: CharSequence?,
    private val bottomCaption: CharSequence?,
    private val autoDismiss: Boolean,
    private val isCancelable: Boolean,
    private val cancelOnTouchOutside: Boolean,
    private val positiveButtonInfo: PositiveButton?,
    private val negativeButtonInfo: NegativeButton?,
    private val neutralButtonInfo: NeutralButton? = null,
) : Dialog(windowContext){

    /**
     * Inflated with no parent at construction, so every bindView property below resolves against
     * this tree; it becomes the window content in onCreate.
     */
    internal val view = layoutInflater.inflate(R.layout.demo_dialog_layout, null, false) as ConstraintLayout

    @Inject
    lateinit var dialogsManager: DialogsManager

    @Inject
    lateinit var defaultTheme: DialogTheme

    /**
     * Invoked after a button's own click listener runs; it stays null unless autoDismiss is true
     * or a caller assigns it.
     */
    var dismissListener: (() -> Unit)? = null

    val positiveButton: Button by bindView(R.id.dialog_positive_button)
    val negativeButton: Button by bindView(R.id.dialog_negative_button)
    val neutralButton: Button by bindView(R.id.dialog_neutral_button)
    private val dialogRootView: View by bindView(R.id.dialog_root_view)
    val title: TextView by bindView(R.id.dialog_title)
    private val message: TextView by bindView(R.id.dialog_message)
    val buttonsLayout: View by bindView(R.id.buttons_layout)
    private val dialogContent: FrameLayout by bindView(R.id.dialog_content)
    private val bottomText: TextView by bindView(R.id.bottom_caption)
    val headerSeparator: View by bindView(R.id.header_separator)
    val bottomSeparator: View by bindView(R.id.bottom_separator)

    abstract fun setupContentView(contentView: FrameLayout)

    abstract fun setupContentTheme(dialogTheme: DialogTheme)

    /**
     * Runs on every onStart; when autoDismiss is false it leaves any externally assigned listener
     * untouched.
     */
    private fun setAutoDismissListener() {
        if (autoDismiss) {
            dismissListener = { dismiss() }
        }
    }

    private fun setButtonTextColor(
        button: Button,
        enabledButtonColor: Int,
        disabledButtonColor: Int
    ) {

        // ColorStateList takes the first row whose states match, so an enabled button gets the
        // first colour and a disabled one the second; the empty set matches anything and acts as
        // the fallback.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )

        val colors = intArrayOf(
            enabledButtonColor,
            disabledButtonColor,
            enabledButtonColor
        )

        val csl = ColorStateList(states, colors)

        button.setTextColor(csl)
    }

    /**
     * For a display 1080 px wide and 0.85, the width is (1080 * 0.85).toInt() = 918 px; height
     * wraps the content and the window is centred.
     */
    private fun setDialogWindowWidth(widthPercent: Double) {
        window?.apply {
            val point = Point()
            windowManager.defaultDisplay.getSize(point)
            val width: Int = (point.x * widthPercent).toInt()

            setLayout(
                width,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
        }
    }

    private fun setupBottomCaption() {
        // A null caption leaves the bottom text at whatever visibility the layout gives it.
        bottomCaption?.let {
            bottomText.text = bottomCaption
            bottomText.visibility = View.VISIBLE
        }
    }

    private fun setupDialogButtons() {

        // The row shows only when a positive or negative button exists, so a neutral button given
        // alone stays hidden with the row.
        if (shouldBeButtonLayoutVisible()) {
            positiveButtonInfo?.apply {
                // Null text becomes an empty string; the HTML is parsed and then flattened with
                // toString, so entities are decoded but span styling is dropped.
                positiveButton.text = HtmlHelper.fromHtml(positiveButtonInfo.text ?: "").toString()
                positiveButton.visibility = View.VISIBLE
                // Only the positive button takes its enabled state from its info; the others keep
                // the layout's state.
                positiveButton.isEnabled = isEnabled

                // Inside apply, onClickListener belongs to the button info, and
                // this@DemoBaseDialog passes the dialog itself as the DialogInterface.
                positiveButton.setOnClickListener {
                    onClickListener?.invoke(this@DemoBaseDialog, DialogInterface.BUTTON_POSITIVE)
                    this@DemoBaseDialog.dismissListener?.invoke()
                }
            } ?: let {
                positiveButton.visibility = View.GONE
            }

            negativeButtonInfo?.apply {
                negativeButton.text = HtmlHelper.fromHtml(negativeButtonInfo.text ?: "").toString()
                negativeButton.visibility = View.VISIBLE

                negativeButton.setOnClickListener {
                    onClickListener?.invoke(this@DemoBaseDialog, DialogInterface.BUTTON_NEGATIVE)
                    this@DemoBaseDialog.dismissListener?.invoke()
                }
            } ?: let {
                negativeButton.visibility = View.GONE
            }

            neutralButtonInfo?.apply {
                neutralButton.text = HtmlHelper.fromHtml(neutralButtonInfo.text ?: "").toString()
                neutralButton.visibility = View.VISIBLE

                neutralButton.setOnClickListener {
                    onClickListener?.invoke(this@DemoBaseDialog, DialogInterface.BUTTON_NEUTRAL)
                    this@DemoBaseDialog.dismissListener?.invoke()
                }
            } ?: let {
                neutralButton.visibility = View.GONE
            }

        } else {
            buttonsLayout.visibility = View.GONE
        }
    }

    private fun setupDialogTheme(theme: DialogTheme) {
        // mutate keeps the tint from reaching other views that share the same drawable state;
        // SRC_IN keeps the drawable's shape and alpha while replacing its colour.
        dialogRootView.background.mutate().setColorFilter(theme.backgroundColor, PorterDuff.Mode.SRC_IN)

        title.setTextColor(theme.titleColor)
        message.setTextColor(theme.messageColor)
        bottomText.setTextColor(theme.messageColor)
        theme.apply {
           setButtonTextColor(positiveButton, positiveButtonTheme.enabledButtonColor, positiveButtonTheme.disabledButtonColor)
           setButtonTextColor(negativeButton, negativeButtonTheme.enabledButtonColor, negativeButtonTheme.disabledButtonColor)
           setButtonTextColor(neutralButton, neutralButtonTheme.enabledButtonColor, neutralButtonTheme.disabledButtonColor)
       }
    }

    private fun setupMessage() {
        val messageString = messageText?.toString() ?: ""
        message.text = HtmlHelper.fromHtml(messageString)
        // The blank check uses the raw text, so a message holding only markup stays visible even
        // if it renders empty.
        message.visibility = if (messageText == null || messageText.isBlank()) View.GONE else View.VISIBLE

        // Called after the text is set, because it works on the message's current content.
        message.handleLinks()
    }

    // Stacks the three buttons vertically, aligned to the right edge of the buttons layout.
    private fun setupThreeButtonsLayoutConstraints() {
        // clone copies the layout's current constraints, so only the anchors cleared and
        // reconnected here change; applyTo writes them back. The result stacks positive, then
        // negative, then neutral from top to bottom, and neutral keeps its existing horizontal
        // constraint.
        with(ConstraintSet()) {
            clone(buttonsLayout as ConstraintLayout)

            clear(positiveButton.id, ConstraintSet.RIGHT)
            connect(positiveButton.id, ConstraintSet.RIGHT, buttonsLayout.id, ConstraintSet.RIGHT)

            clear(negativeButton.id, ConstraintSet.TOP)
            clear(negativeButton.id, ConstraintSet.RIGHT)
            connect(negativeButton.id, ConstraintSet.TOP, positiveButton.id, ConstraintSet.BOTTOM)
            connect(negativeButton.id, ConstraintSet.RIGHT, buttonsLayout.id, ConstraintSet.RIGHT)

            clear(neutralButton.id, ConstraintSet.TOP)
            connect(neutralButton.id, ConstraintSet.TOP, negativeButton.id, ConstraintSet.BOTTOM)

            applyTo(buttonsLayout as ConstraintLayout)
        }

        // Both TextView.minWidth and View.minimumWidth can hold a width floor, so both are zeroed
        // to let each stacked button wrap its text.
        neutralButton.minWidth = 0
        neutralButton.minimumWidth = 0
        positiveButton.minWidth = 0
        positiveButton.minimumWidth = 0
        negativeButton.minWidth = 0
        negativeButton.minimumWidth = 0
    }

    private fun setupTitle() {
        val text = titleText?.toString() ?: ""
        title.text = HtmlHelper.fromHtml(text).toString()
        // As with the message, visibility uses the raw title, so markup-only text stays visible.
        title.visibility = if (titleText == null || titleText.isBlank()) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the show listener, which reads the lateinit defaultTheme and
        // dialogsManager fields; reading them earlier would throw.
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        DemoBaseDialog_MembersInjector.injectDefaultTheme(this, uiComponent.dialogThemeProvider.get())
        DemoBaseDialog_MembersInjector.injectDialogsManager(this, uiComponent.dialogsManagerProvider.get())

        // Android requires window features to be requested before setContentView.
        requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        setContentView(view)

        setCanceledOnTouchOutside(cancelOnTouchOutside)
        setCancelable(isCancelable)

        // Theme colours are applied here, after onStart has already filled the views, so they
        // cover the buttons and text that were just set up.
        setOnShowListener {

            setupDialogTheme(dialogTheme ?: defaultTheme)
            setupContentTheme(dialogTheme ?: defaultTheme)
            dialogsManager.removeDialogToDisplay(this)
            dialogsManager.addActiveDialog(this)
        }

        setOnDismissListener {
            dialogsManager.removeActiveDialog(this)
        }

        // The three-button stacking is applied once here rather than on each start.
        if (neutralButtonInfo != null) {
            setupThreeButtonsLayoutConstraints()
        }
    }

    fun shouldBeButtonLayoutVisible(): Boolean {
        return positiveButtonInfo != null || negativeButtonInfo != null
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the root view's tinted background visible.
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setDialogWindowWidth(0.85)

        setAutoDismissListener()
        setupTitle()
        setupMessage()
        setupBottomCaption()
        // Runs on every start, before the buttons are set up, so subclasses must tolerate being
        // called more than once.
        setupContentView(dialogContent)
        setupDialogButtons()
    }
}
