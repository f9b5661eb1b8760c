/*
 * Shows a full-screen dialog with a Compose screen where the user picks a debit card product. On
 * creation it records screen analytics, looks up the two header texts, and makes the dialog window
 * transparent and full-size. It then hands the view model and two callbacks to
 * MultiCurrencyDebitCardScreen. Picking an item sends an event with its position, opens a debit
 * card request deeplink and dismisses. Closing sends its own event and dismisses.
 */
package com.sc.feature_portfolio.multi_currency.debit_card

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import eqwhbtf.an_2
import io.ktor.http.encodeURLParameter
import org.koin.android.ext.android.inject
import app.i18n.translate
import app.deeplink5.RequestDebitCardDeeplink
import unnamed.OperationAnalyticsID
import app.navigation.NavigationDispatcher

class MultiCurrencyDebitCardFragment : AutoDismissDialogFragment() {

    /**
     * Scoped to this fragment through viewModels() and passed unchanged to the screen.
     */
    private val viewModel: MultiCurrencyDebitCardViewModel by viewModels()

    /**
     * Resolved from Koin on first access, which happens only inside the item callback.
     */
    private val navigator: NavigationDispatcher by inject()

    @SuppressLint("StateFlowValueCalledInComposition")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // This runs on every onCreateView, so recreating the view records the screen load again.
        StandardAnalytics.getInstance().apply {
            trackScreen(AppKey.McyDebitCardSelectionScreen.value)
            firePageLoaded()
            sendPage(OperationAnalyticsID.navigation.value)
        }

        val titleHeader = translate(an_2.a(27185))
        val contentTitle = translate(an_2.a(27186))

        // When there is no dialog, this window setup is skipped. Otherwise the transparent
        // backgrounds and MATCH_PARENT size let the Compose content cover the whole screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            setGravity(Gravity.CENTER)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            attributes?.windowAnimations = com.sc.ui_resources.R.style.DialogAnimation
        }

        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                // Window insets are offered to the screen without being consumed.
                ProvideWindowInsets(consumeWindowInsets = false) {
                    // The product id is URL-encoded with spaces as %20, not '+', before going into
                    // the deeplink. Navigation is requested before dismiss() closes the dialog.
                    MultiCurrencyDebitCardScreen(
                        model = viewModel,
                        titleHeader = titleHeader,
                        contentTitle = contentTitle,
                        itemClickButton = { debitCardProductId, verticalContentIds, position ->
                            // The tapped item's position is sent along with the CTA event
                            val map = mutableMapOf<String, String>().apply {
                                // The value is a looked-up prefix with the position appended, so
                                // position 2 gives that prefix followed by "2".
                                put(an_2.a(37549), an_2.a(37548) + position)
                            }
                            StandardAnalytics.getInstance().sendPageWithData(OperationAnalyticsID.McyDebitCardSelectionItemCTA.value, map)

                            val deeplink = RequestDebitCardDeeplink(
                                debitCardProductId.encodeURLParameter(false),
                                verticalContentIds
                            ).build(this@apply.context).toString()
                            navigator.navigate { controller ->
                                controller.navigate(Uri.parse(deeplink))
                            }
                            dismiss()
                        },
                        closeButton = {
                            StandardAnalytics.getInstance().sendPage(OperationAnalyticsID.CloseScreenCTA.value)
                            dismiss()
                        }
                    )
                }
            }
        }
    }

}
