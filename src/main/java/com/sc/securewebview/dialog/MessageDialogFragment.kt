/*
 * Builds and shows a non-cancelable, full-window message dialog whose title, HTML message
 * paragraphs, icon, spinner, colors and buttons all come from the fragment's arguments, each read
 * under a key from StringLookup. onCreateDialog turns off cancelling and installs a key listener.
 * onCreateView places the content at the bottom or in the center, sets the window background and
 * slides the content in. onResume stretches the window, and onViewCreated fills in the content and
 * buttons. Each button gets a ButtonClickListener holding its index. sendResultAndDismiss
 * publishes an index as a fragment result under this fragment's tag.
 */
package com.sc.securewebview.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.URLUtil
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.airbnb.lottie.LottieAnimationView
import com.sc.securewebview.R

import app.bundle.BundleFactory
import crypto.StringLookup
import app.dialog2.ButtonClickListener
import app.dialog2.KeyDismissListener
import app.dialog2.LayoutReadyListener
import app.dialog2.NativeLinkMovementMethod
import app.dialog2.OrderedListTagHandler
import androidx.core.text.HtmlCompat

/**
 * Dialog fragment whose whole look is driven by the arguments bundle; without arguments it shows
 * an empty layout with no buttons.
 */
class MessageDialogFragment : AutoDismissDialogFragment() {

    /**
     * Assigned in onCreateView only when both the dialog and its window exist; calling
     * animateContent before that throws UninitializedPropertyAccessException.
     */
    lateinit var rootLayout: ConstraintLayout
    /**
     * Filled from the arguments in onViewCreated; stays null when that key is absent.
     */
    var message: String? = null

    companion object

    /**
     * Slides rootLayout vertically in absolute pixels. For visible = true it moves from 1000 px
     * below its place up to 0. For false it goes from 0 down to 1000.
     */
    fun animateContent(visible: Boolean) {
        rootLayout.visibility = if (visible) View.VISIBLE else View.GONE
        val fromYDelta = if (visible) 1000.0f else 0f
        val toYDelta = if (visible) 0f else 1000f
        val translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, fromYDelta, Animation.ABSOLUTE, toYDelta
        )
        translateAnimation.duration = 200
        // fillAfter keeps the view at the animation's end offset instead of snapping back when the
        // animation finishes.
        translateAnimation.fillAfter = true
        rootLayout.startAnimation(translateAnimation)
    }

    /**
     * The result key is the fragment's tag, so checkNotNull throws IllegalStateException if the
     * dialog was shown without a tag. The bundle carries one entry mapping a looked-up key to the
     * button index.
     */
    fun sendResultAndDismiss(buttonIndex: Int) {

        parentFragmentManager.setFragmentResult(
            checkNotNull(
                tag
            ),
            BundleFactory.bundleOf(StringLookup.get(29205) to buttonIndex)
        )

        // The state-loss variant lets dismissal proceed even if the host has already saved its
        // state.
        dismissAllowingStateLoss()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        val dialog = super.onCreateDialog(savedInstanceState)

        // Neither back presses nor outside touches cancel the dialog; key handling is left to the
        // KeyDismissListener set below.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // The LOW level is used only when arguments are null. If arguments exist but lack the key,
        // getInt returns 0.
        val dialogLevel = arguments?.getInt(StringLookup.get(29207))
            ?: DialogLevel.LOW.level

        dialog.window?.attributes?.windowAnimations = R.style.AnimationFadeInOut

        dialog.setOnKeyListener(KeyDismissListener(dialogLevel, this))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val view =
            inflater.inflate(R.layout.secure_web_rdcui_dialog_fragment, container, false)

        dialog?.run {

            // Width above 640 dp counts as landscape. For example, an 800 dp screen centers the
            // content vertically, while a 411 dp screen pins it to the bottom.
            val isLandscape: Boolean = resources.configuration.screenWidthDp > 640

            val defaultGravity =
                if (isLandscape) Gravity.CENTER_VERTICAL else Gravity.BOTTOM

            window?.run {
                // Content is always centered horizontally; only the vertical placement depends on
                // width.
                setGravity(Gravity.CENTER_HORIZONTAL or defaultGravity)

                arguments?.run {
                    val backgroundKey = StringLookup.get(29209)
                    // An int of 0, whether absent or explicit, selects the default 80%-opacity
                    // black resource. Any other value is used directly as an ARGB color.
                    if (getInt(backgroundKey) == 0) {
                        setBackgroundDrawableResource(R.color.color_black_opacity80)
                    } else
                        setBackgroundDrawable(
                            ColorDrawable(
                                getInt(backgroundKey)
                            )
                        )
                }

                // Window features must be requested before content is set on the window, so this
                // runs while the view is still being created.
                requestFeature(Window.FEATURE_NO_TITLE)
                // rootLayout must be assigned before animateContent, which reads it.
                rootLayout = view.findViewById<ConstraintLayout>(R.id.constraintLayout)!!
                animateContent(true)

                // update the gravity
                val params = rootLayout.layoutParams as FrameLayout.LayoutParams
                params.gravity = defaultGravity;
                rootLayout.layoutParams = params;


            }
        }
        return view
    }

    /**
     * Runs after the dialog has been shown, so the window is widened to fill the screen each time
     * the fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        dialog?.run {
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }


    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // With null arguments nothing below runs, leaving the layout's defaults in place.
        arguments?.run {

            message = getString(StringLookup.get(29214))
            val spinner = view.findViewById<LottieAnimationView>(R.id.spinner)!!
            val iconView = view.findViewById<ImageView>(R.id.iconView)!!
            val titleView = view.findViewById<TextView>(R.id.titleView)!!
            val contentView = view.findViewById<LinearLayout>(R.id.messageInfoLayout)!!
            val normalButtonLayout = view.findViewById<LinearLayout>(R.id.linearLayout)!!
            val overFlowButtonLayout = view.findViewById<LinearLayout>(R.id.buttonsLayout)!!
            val scrollView = view.findViewById<ScrollViewWithMaxHeight>(R.id.scrollViewWithMaxHeight)!!
            val titleKey = StringLookup.get(29215)
            val title = getString(titleKey)
            // true only while there is no title, no message and no icon
            var isTitleBlank = false

            if (title == null) {
                titleView?.visibility = View.GONE
                isTitleBlank = true;
            } else
                titleView?.text = title

            // Only a MessageInfo value produces message views. Any other non-null value leaves the
            // content area visible but empty, yet still counts as content.
            val messageObj = getSerializable(StringLookup.get(29216))
            // read but not used by this dialog
            getBoolean(StringLookup.get(29217))

            val alignment = getInt(StringLookup.get(29218))

            val shouldCheckScrollableHeight = getBoolean(StringLookup.get(29219))
            // A value of 0, including an absent key, means no line limit.
            val maxLines = getInt(StringLookup.get(29220))


            if (messageObj == null) {
                contentView.visibility = View.GONE
            } else {
                if (messageObj is MessageInfo) {
                    messageObj.messageList.forEach {
                        val context = requireContext()
                        // Each message line gets its own TextView themed with the MessageInfo
                        // style.
                        val wrapper = ContextThemeWrapper(context, messageObj.style)
                        val messageView = TextView(wrapper)
                        messageView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setStyle(DialogFragment.STYLE_NORMAL, messageObj.style)
                        if (maxLines != 0) {
                            messageView.maxLines = maxLines
                            messageView.ellipsize = TextUtils.TruncateAt.END
                        }
                        contentView.addView(messageView)
                        // Each message string has one looked-up substring replaced with another
                        // before HTML parsing.
                        val replacedMessageString = it.replace(StringLookup.get(29221), StringLookup.get(29222), false)

                        val linkMovementMethod=object: NativeLinkMovementMethod(replacedMessageString,messageView,requireContext()) {

                        }
                        val parsedMessage = HtmlCompat.fromHtml(
                            linkMovementMethod.title,
                            Html.FROM_HTML_MODE_COMPACT,
                            null,
                            OrderedListTagHandler(linkMovementMethod.textView)
                        )
                        // The parsed text is copied into a mutable builder so its URL spans can be
                        // swapped out in place.
                        val parsedSpanned = SpannableStringBuilder(parsedMessage)
                        val urlSpans = parsedSpanned.getSpans(
                            0,
                            parsedMessage.length,
                            URLSpan::class.java)

                        // Iterate over underlying links
                        for (span in urlSpans) {
                            val url = span.url;
                            // For http and https links, a query parameter named like the title key
                            // becomes the link text and is stripped from the URL. For example,
                            // ?<titleKey>=Help shows Help and drops that parameter. Other schemes
                            // keep their URL and get no custom text.
                            if(URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                var linkText: String?=null
                                var linkUrl: String?=null
                                try {
                                    linkUrl = span.url
                                    val uri = Uri.parse(linkUrl);
                                    if(uri.queryParameterNames.contains(titleKey)) {
                                        linkText=uri.getQueryParameter(titleKey)
                                        linkUrl=NativeLinkMovementMethod.removeTitleParam(uri).toString()
                                    }
                                } catch (e: Exception) {
                                }
                                linkMovementMethod.replaceLinkSpan(parsedSpanned, linkText, span, linkUrl!!)
                            }else
                                 linkMovementMethod.replaceLinkSpan(parsedSpanned, null, span, url)

                        }

                        linkMovementMethod.textView.text = parsedSpanned
                        if (!(linkMovementMethod.textView.maxLines > 0 && linkMovementMethod.textView
                                .ellipsize === TextUtils.TruncateAt.END)
                        ) {
                            linkMovementMethod.textView.movementMethod = linkMovementMethod
                        }
                        linkMovementMethod.textView.setLinksClickable(true);
                    }
                }
                // Any non-null message object marks the dialog as having content, even if no views
                // were added.
                isTitleBlank = false
            }


            contentView.setTextAlignment(alignment);
            // The listener stays registered and runs on every layout pass of contentView, not just
            // the first.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                LayoutReadyListener(
                    shouldCheckScrollableHeight,
                    scrollView,
                    contentView
                )
            )

            val typeKey = StringLookup.get(29229)
            val defaultType = StringLookup.get(29230)
            // When no type is given, defaultType is used for the color choice below.
            val buttonType = getString(typeKey) ?: defaultType
            val listButtonsType = StringLookup.get(29231)
            val primaryButtonType = StringLookup.get(29232)

            // Picks the title and icon tint. The branches compare looked-up strings in order, the
            // first match wins, and an unknown type falls back to black.
            val color = when (buttonType) {
                StringLookup.get(29235) -> R.color.color_black
                StringLookup.get(29234) -> R.color.theme_light_color_green
                defaultType -> R.color.theme_light_color_blue
                StringLookup.get(29233) -> R.color.theme_light_color_red
                primaryButtonType -> R.color.theme_light_color_green
                listButtonsType -> R.color.color_black

                else -> {R.color.color_black}
            }

            val context = requireContext()
            titleView?.setTextColor(ContextCompat.getColor(context, color))
            spinner.visibility = if (getBoolean(StringLookup.get(29237))) View.VISIBLE else View.GONE

            val iconResourceId = getInt(StringLookup.get(29238))
            // A resource id of 0 (absent) hides the icon. A positive id shows it tinted with the
            // type color.
            if (iconResourceId > 0) {
                iconView?.setImageResource(iconResourceId)
                iconView?.drawable?.setTint(ContextCompat.getColor(context, color))
                isTitleBlank = false
            } else
                iconView?.visibility = View.GONE

            val viewToUse: LinearLayout?

            if (isTitleBlank) {
                normalButtonLayout.visibility = View.GONE
                viewToUse = overFlowButtonLayout;
            } else {
                overFlowButtonLayout.visibility = View.GONE;
                viewToUse = normalButtonLayout;
            }

            // A missing list yields no buttons.
            val buttons = getStringArrayList(StringLookup.get(29239)).orEmpty()

            for ((buttonIndex, button) in buttons
                .withIndex()) {

                val buttonView = layoutInflater.inflate(
                    R.layout.secure_web_rdcui_dialog_button,
                    viewToUse,
                    false
                ) as Button

                // This compares the raw argument, not buttonType, so an absent type always falls
                // through to the last branch.
                if (getString(typeKey) == listButtonsType) {

                    // In list style a divider precedes every button except the first.
                    if (buttonIndex != 0) {
                        layoutInflater.inflate(
                            R.layout.secure_web_rdcui_dialog_divider,
                            viewToUse,
                            true
                        )
                    }
                    // With more than three buttons, the second-to-last is red; for 5 buttons that
                    // is index 3. With fewer than three, the last is red; for 2 buttons that is
                    // index 1. With exactly three, all are blue.
                    if (buttons.size > 3 &&
                        buttonIndex == buttons.size - 2
                    ) {
                        buttonView?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.theme_light_color_red
                            )
                        )
                    } else if (buttons.size < 3 &&
                        buttonIndex == buttons.size - 1
                    ) {
                        buttonView?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.theme_light_color_red
                            )
                        )
                    } else
                        buttonView?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_scb_blue
                            )
                        )
                } else if (getString(typeKey) == primaryButtonType) {
                    // In primary style the first button is filled blue with light text, and each
                    // later button is preceded by a divider.
                    if (buttonIndex == 0) {
                        buttonView?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_white_light
                            )
                        )
                        buttonView?.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_scb_blue
                            )
                        )
                    } else {
                        layoutInflater.inflate(
                            R.layout.secure_web_rdcui_dialog_divider,
                            viewToUse,
                            true
                        )
                    }
                } else {
                    if (buttonIndex == 0) {
                        // In the default style every button has a divider before it, except the
                        // first when the overflow layout is in use.
                        if (!isTitleBlank)
                            layoutInflater.inflate(
                                R.layout.secure_web_rdcui_dialog_divider,
                                viewToUse,
                                true
                            )
                    } else {
                        layoutInflater.inflate(
                            R.layout.secure_web_rdcui_dialog_divider,
                            viewToUse,
                            true
                        )
                    }
                }
                buttonView?.text = button
                buttonView?.setOnClickListener(ButtonClickListener(buttonIndex,this@MessageDialogFragment))

                // The last button gets the rounded background. With a single primary button, this
                // replaces its blue fill.
                if (buttons.size -1 == buttonIndex) {
                    buttonView?.setBackgroundResource(R.drawable.btn_oneside_rounded_corner)
                }
                // Buttons were inflated with attachToRoot false, so each is added here, after any
                // divider inflated for it.
                viewToUse?.addView(buttonView)
            }
        }

    }

}
