/*
 * Lets a web page ask the app to open the Google Play in-app review, either directly or through a
 * five-step rating dialog that appears at most once per 45-day window. The bridge calls handler,
 * which picks the path from the action string. The timed path reads and rewrites a seconds-based
 * timestamp in the user's preference store before showing the dialog. Choosing one of the two
 * highest ratings leads to the Play review flow, and a lower rating leads to a thank-you dialog.
 * Both dialogs share one layout, with different views shown.
 */
package com.sc.feature_webview.jshandler.app_rating

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.fragment.app.FragmentActivity
import bridge.contract.BridgeResult
import com.google.android.play.core.review.ReviewManagerFactory
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.ui_components.dialog.RateButtonIndex
import com.sc.ui_resources.R
import com.sc.ui_components.R as ComponentR
import crypto.StringLookup
import app.di4.KoinAware
import app.di4.ScopeAware
import dialog.ContextHolder
import dialog.RateButton1ClickListener
import dialog.RateButton2ClickListener
import dialog.RateButton3ClickListener
import dialog.RateButton5ClickListener
import app.feedback.RateDialogClickListener
import app.i18n.Translations
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlin.LazyThreadSafetyMode
import org.koin.core.annotation.KoinInternalApi

class AppReviewHandler(
    private val bridgeInterface: BridgeInterface
) : BridgeHandler, KoinAware {

    companion object {
        /**
         * Holds the epoch time, in seconds, when the rating dialog was last allowed; an absent
         * value is read as 0.
         */
        private val timestampKey = longPreferencesKey(StringLookup.get(23771))
    }

    // Resolved from the component's own scope when it has one, else from the root scope
    @OptIn(KoinInternalApi::class)
    private val userDataStoreManager: UserDataStoreManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinAware = this@AppReviewHandler
        val scope = if (component is ScopeAware) component.scope else component.koin.scopeRegistry.rootScope
        scope.get(UserDataStoreManager::class, null, null)
    }

    /**
     * Returns true and stores the current time when no time is stored or the stored one is older
     * than the window. Otherwise it returns false and leaves the store untouched. The write
     * happens before the dialog is shown, so the window restarts even if the user never taps a
     * rating.
     */
    private suspend fun ifAppRatingAvailableInTimestamp() : Boolean {
        val timestamp = userDataStoreManager.primaryDataStore.data.map { preferences ->
            preferences[timestampKey] ?: 0L
        }.first()

        // Dividing by 1000 gives seconds, matching the unit stored under timestampKey.
        val currentTimeStamp = System.currentTimeMillis() / 1000

        // The window is 24 * 45 * 60 * 60 = 3,888,000 seconds. A value stored at 1,000,000 allows
        // the dialog again only once the current time passes 4,888,000. A stored time later than
        // the current time keeps returning false.
        if(timestamp == 0L || (timestamp + (24 * 45 * 60 * 60) < currentTimeStamp) /* 45 gün */){
            userDataStoreManager.primaryDataStore.edit {
                it[timestampKey] = currentTimeStamp
            }
           return true
        }

        return false
    }

    /**
     * The Play review API works in two steps. requestReviewFlow gives a task for a ReviewInfo, and
     * only after that task succeeds can launchReviewFlow show the review. If the request fails,
     * nothing is shown and no error reaches the caller.
     */
    private fun requestReview() {
        val context: FragmentActivity = bridgeInterface.activity
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result

                manager.launchReviewFlow(context, reviewInfo)
            }
        }
    }

    /**
     * Builds the rating dialog and wires its five buttons to the local rateButtonClick. Each
     * listener gets that function and this dialog, so the handler can close the dialog that was
     * tapped.
     */
    private fun showIfDoAppRating() {
        val appRatingHandler = ContextHolder(bridgeInterface.context)
        fun rateButtonClick(index: RateButtonIndex, dialog: Dialog) {
            when (index) {
                RateButtonIndex.Button1, RateButtonIndex.Button2, RateButtonIndex.Button3 -> {
                    dialog.dismiss()

                    // This new dialog shadows the parameter and is the thank-you dialog. It reuses
                    // the rating layout, but shows the message and done views and hides the rate
                    // row.
                    val dialog = Dialog(appRatingHandler.context)
                    dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                    dialog.window?.setDimAmount(0.5f)
                    dialog.setContentView(ComponentR.layout.app_rating_dialog_layout)
                    dialog.setCancelable(false)

                    val appRateTitle = dialog.findViewById<TextView>(ComponentR.id.app_rating_title)!!
                    val appRateMessage = dialog.findViewById<TextView>(ComponentR.id.app_rating_message)!!
                    val appRateDoneButton = dialog.findViewById<TextView>(ComponentR.id.app_rating_done_button)!!
                    val appRateRateButton = dialog.findViewById<View>(ComponentR.id.rate_button)!!
                    appRateTitle.text = Translations.translateInScope(StringLookup.get(5499))
                    appRateMessage.visibility = View.VISIBLE
                    appRateMessage.text = Translations.translateInScope(StringLookup.get(5500))
                    appRateDoneButton.visibility = View.VISIBLE
                    appRateDoneButton.text = Translations.translateInScope(StringLookup.get(5501))
                    appRateRateButton.visibility = View.GONE

                    // Tapping done closes the thank-you dialog.
                    appRateDoneButton.setOnClickListener { dialog.dismiss() }

                    dialog.show()
                }
                RateButtonIndex.Button4, RateButtonIndex.Button5 -> {
                    dialog.dismiss()

                    // The rating dialog is dismissed before the Play flow is requested, so the two
                    // never overlap.
                    requestReview()
                }
                RateButtonIndex.DoneButton -> {}
            }
        }
        val dialog = Dialog(appRatingHandler.context)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.5f)
        dialog.setContentView(ComponentR.layout.app_rating_dialog_layout)
        // With setCancelable(false), back presses and touches outside do not close the dialog, so
        // the user has to tap a rating.
        dialog.setCancelable(false)

        val appRateTitle = dialog.findViewById<TextView>(ComponentR.id.app_rating_title)!!
        val appRateMessage = dialog.findViewById<View>(ComponentR.id.app_rating_message)!!
        val appRateDoneButton = dialog.findViewById<View>(ComponentR.id.app_rating_done_button)!!
        val appRateRateButton = dialog.findViewById<View>(ComponentR.id.rate_button)!!
        val appRate1Button = dialog.findViewById<View>(ComponentR.id.rate1Button)!!
        val appRate2Button = dialog.findViewById<View>(ComponentR.id.rate2Button)!!
        val appRate3Button = dialog.findViewById<View>(ComponentR.id.rate3Button)!!
        val appRate4Button = dialog.findViewById<View>(ComponentR.id.rate4Button)!!
        val appRate5Button = dialog.findViewById<View>(ComponentR.id.rate5Button)!!
        appRateTitle.text = Translations.translateInScope(StringLookup.get(23776))
        // This is the opposite of the thank-you setup: the title and rate row are shown, and the
        // message and done views are hidden.
        appRateMessage.visibility = View.GONE
        appRateDoneButton.visibility = View.GONE
        appRateRateButton.visibility = View.VISIBLE

        appRate1Button.setOnClickListener(RateButton1ClickListener(::rateButtonClick, dialog))
        appRate2Button.setOnClickListener(RateButton2ClickListener(::rateButtonClick, dialog))
        appRate3Button.setOnClickListener(RateButton3ClickListener(::rateButtonClick, dialog))
        appRate4Button.setOnClickListener(RateDialogClickListener(1, ::rateButtonClick, dialog))
        appRate5Button.setOnClickListener(RateButton5ClickListener(::rateButtonClick, dialog))

        dialog.show()
    }

    /**
     * runBlocking blocks the calling thread until the preference read and write finish. Success is
     * reported once the dialog is shown or the review is requested, not once the user finishes. An
     * action that matches neither string still reports success. Any exception is reported through
     * failed with its message.
     */
    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        runBlocking {
            try {
                if(action == StringLookup.get(43057)) {
                    requestReview()
                }else if(action == StringLookup.get(43058)) {
                    if(ifAppRatingAvailableInTimestamp()){
                        showIfDoAppRating()
                    }
                }
                callbackContext.success()
            } catch (e: Exception) {
                callbackContext.failed(e.message)
            }
        }
    }

    /**
     * The handler keeps no state across recreation, so these lifecycle callbacks have nothing to
     * save, restore or handle.
     */
    override fun onSaveInstanceState(): Bundle? = null

    override fun restoreInstanceState(bundle: Bundle) {}

    override fun onActivityResult(result: BridgeResult<ActivityResult>) {}

    override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {}
}
