/*
 * Shows a full-screen error message with a close button, choosing the text from whichever error
 * extra the launching intent carries. onCreate picks the message, falling back to a generic
 * startup-problem text, renders it as HTML, then sizes and colours the views; the close button
 * hands off to exitActionsNavigator. On every resume the screen stops the service class supplied
 * by LauncherActivity's component provider and checks Google Play services. Callers build the
 * launch intent through prepareErrorActivityIntent, and the extra keys it uses live in the
 * companion object.
 */
package com.zennotor.vcc.android.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView

import timber.log.Timber
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zennotor.util.extensions.asString
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.helpers.SizeHelper
import com.zennotor.vcc.android.rest.CreateSessionErrorCode
import com.zennotor.vcc.android.rest.CreateSessionResult
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class ErrorActivity : VccBaseActivity() {

    /**
     * Only logs, so no ad is shown over the error screen.
     */
    override fun showMainScreenAd() {
        Timber.w("showMainScreenAd")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.w("onCreate, bundle: ${savedInstanceState.asString()}")

        setContentView(R.layout.activity_error)

        // Fallback text, kept when there are no extras, no known key, or a code the when blocks
        // below don't match.
        var errorMessage: String = getString(R.string.ConnectionStartupProblemContent)
        // The extra keys are checked in a fixed order, so only the first key present decides the
        // message.
        this.intent.extras?.let { extras ->
            if (extras.containsKey(SESSION_ERROR_CODE)) {
                // The trailing elvis keeps the fallback if the chosen string resolves to null.
                errorMessage = when (extras.getSerializable(SESSION_ERROR_CODE) as CreateSessionErrorCode) {
                    CreateSessionErrorCode.VersionNotVerified -> getString(R.string.VersionVerificationFailedTextMobile)
                    CreateSessionErrorCode.ParametersNotVerified -> getString(R.string.HashVerificationFailedText)
                    CreateSessionErrorCode.NewSessionsLimitReached -> getString(R.string.NewSessionsLimitReachedText)
                    else -> errorMessage
                } ?: errorMessage
            } else if (extras.containsKey(INTERACTION_ERROR_CODE)) {
                errorMessage = when (extras.getSerializable(INTERACTION_ERROR_CODE) as CreateSessionResult) {
                    // These two texts come from the configurable text resources rather than
                    // Android string resources.
                    CreateSessionResult.PrivateModeNotAllowed -> textResourcesProvider.getText(ApplicationTextResourcesKey.ClientPrivateModeInformationText)
                    CreateSessionResult.ClientBanned -> textResourcesProvider.getText(ApplicationTextResourcesKey.ClientBanInformationText)
                    else -> errorMessage
                } ?: errorMessage
            } else if (extras.containsKey(INTERACTION_CREATION_FAILED_EVENT)) {
                // The empty default means failedEvent is never null here, so the null check below
                // always passes.
                val failedEvent = extras.getString(INTERACTION_CREATION_FAILED_EVENT, "")
                // Map the event name to a text resource key, null when it names none
                var key: ApplicationTextResourcesKey? = null
                // An event name that isn't a valid enum name makes valueOf throw; the exception is
                // logged and key stays null.
                try {
                    Timber.d("asKey extension for:$failedEvent")
                    if (failedEvent != null) {
                        val parsedKey = ApplicationTextResourcesKey.valueOf(failedEvent)
                        Timber.d("asKey extension for:$failedEvent = $parsedKey")
                        key = parsedKey
                    }
                } catch (e: Exception) {
                    Timber.e(e, "asKey extension error")
                }
                var failedMessage = textResourcesProvider.getText(key)
                // If no text is found for the event, the raw event string itself is shown, e.g. an
                // unrecognised name "Foo" ends up displayed as "Foo".
                if(TextUtils.isEmpty(failedMessage)){
                    failedMessage = extras.getString(INTERACTION_CREATION_FAILED_EVENT, "")
                }
                errorMessage = failedMessage ?: errorMessage
            } else if (extras.containsKey(INTERACTION_CLOSING_ERROR)) {
                // A closing error shows the interaction's close-connection header text instead of
                // the fallback.
                errorMessage = interactionObject.getCloseConnectionHeaderText().toString()
            }
        }



        // The message may carry HTML markup, so it is converted before being put in the text view.
        HtmlHelper.fromHtml(errorMessage).let { html ->
            errorTextView.text = html

            Timber.w("onCreate, errorMessage: $html")

        }
        closeButton.text = textResourcesProvider.getText(ApplicationTextResourcesKey.WaitingFinishButtonCaption)

        closeButton.setOnClickListener {
            exitActionsNavigator.exitErrorScreenPressed()
        }

        setDynamicSize()
        setDynamicStyle()
    }

    override fun onResume() {
        super.onResume()
        Timber.w("onResume")
        // Runs on every resume, not just once, so returning to this screen also stops the service.
        stopService(Intent(this, LauncherActivity.AndroidComponentProvider.vccServiceClass))
        isGooglePlayServicesAvailable(this)
    }

    override fun subscribeEvents() {
    }

    /**
     * Returns true only when the status is SUCCESS; any other status returns false, whether or not
     * a dialog was shown.
     */
    private fun isGooglePlayServicesAvailable(activity: Activity): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        if (status != ConnectionResult.SUCCESS) {
            // Only errors the user can resolve get a dialog
            when (status) {
                // Only these statuses get the system's resolution dialog; any other failure is
                // left silent.
                ConnectionResult.SERVICE_MISSING, ConnectionResult.SERVICE_DISABLED, ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, ConnectionResult.SERVICE_INVALID -> {
                    val dialog =
                        googleApiAvailability.getErrorDialog(activity, status, 2404, null)
                    // getErrorDialog can return null, hence the safe call.
                    dialog?.show()
                }
                else -> {
                }
            }
            return false
        }
        return true
    }

    /**
     * Both views are bound through the bindView delegate, so they are only touched after
     * setContentView in onCreate.
     */
    private val errorTextView: TextView by bindView(R.id.errorText)
    private val closeButton: Button by bindView(R.id.closeButton)


    /**
     * Text sizes, button size and padding are set in code from SizeHelper and integer resources
     * rather than fixed in the layout.
     */
    private fun setDynamicSize() {
        Timber.w("setDynamicSize")
        SizeHelper.setTextViewTextSize(errorTextView, 4.0)
        SizeHelper.setButtonTextSize(closeButton, 3)
        SizeHelper.setViewSizeComplex(closeButton, getInt(R.integer.base_button_percent_width).toDouble(), getInt(R.integer.base_button_percent_height).toDouble())
        SizeHelper.setViewPadding(closeButton, 1.0, 0.0, 1.0, 0.0)
    }

    private fun setDynamicStyle() {
        Timber.w("setDynamicStyle")
        // Caches the current customization config, then applies its colours to the message text
        // and the close button.
        fastCustomizationConfig = styleProvider.fastCustomizationConfig
        styleProvider.setTextViewTextColor(errorTextView, fastCustomizationConfig.hardClientMainColorBlank)
        styleProvider.setViewBackgroundColor(closeButton, fastCustomizationConfig.clientMainColor)
        styleProvider.setViewBackgroundStroke(closeButton, fastCustomizationConfig.clientMainColor)
        styleProvider.setButtonFontColor(closeButton, fastCustomizationConfig.hardClientFontColorBlank)
    }

    companion object {
        /**
         * Extra keys are declared var, so any code can reassign them; the reading and writing
         * sides must share the same value.
         */
        var SESSION_ERROR_CODE = "sessionErrorCode"

        var INTERACTION_ERROR_CODE = "interactionErrorCode"

        var INTERACTION_CREATION_FAILED_EVENT = "INTERACTION_CREATION_FAILED_EVENT"

        var INTERACTION_CLOSING_ERROR = "INTERACTION_CLOSING_EVENT"

        /**
         * A non-null code takes precedence over result; with both null no extra is added and the
         * fallback message is shown.
         */
        fun prepareErrorActivityIntent(packageContext: Context,
                                       code: CreateSessionErrorCode? = null,
                                       result: CreateSessionResult? = null): Intent {
            return Intent(packageContext, ErrorActivity::class.java).apply {
                // Clears any existing activities from the task when the error screen is started.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                if (code != null) {
                    putExtra(SESSION_ERROR_CODE, code)
                } else if (result != null) {
                    putExtra(INTERACTION_ERROR_CODE, result)
                }
            }
        }
    }
}
