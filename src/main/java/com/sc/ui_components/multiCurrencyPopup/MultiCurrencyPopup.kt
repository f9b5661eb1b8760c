/*
 * Shows a bottom sheet with a grid of tiles for the currencies not yet activated. onCreateView
 * inflates the layout and builds the binding from its compose view and header. onViewCreated needs
 * that binding: it sets the header title and close action, then reads the nav args to filter the
 * view model's currencies and store the payments link. A tile click puts the tapped code into that
 * stored link and opens it as a URI.
 */
package com.sc.ui_components.multiCurrencyPopup

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import com.sc.ui_components.R
import dialog.BaseBottomSheetDialogFragment
import eqwhbtf.an_2
import app.i18n.translate
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.currency.popup.PopupClickListener
import ui.binding.ComposeContainerBinding
import ui.binding.HeaderBarBinding

class MultiCurrencyPopup : BaseBottomSheetDialogFragment() {
    private val viewModel: MultiCurrencyPopupViewModel by viewModel()
    /**
     * Set only by onCreateView, which either assigns it or throws; onViewCreated reads it.
     */
    private lateinit var binding: ComposeContainerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.multi_currency_popup, container, false)
        var id = R.id.composeView
        val composeView = ViewBindings.findChildViewById<View>(view, id) as ComposeView?
        if (composeView != null) {
            id = R.id.multiCurrencyHeader
            val header = ViewBindings.findChildViewById<View>(view, id)
            if (header != null) {
                val headerBinding = HeaderBarBinding.bind(header)
                val root = view as LinearLayout
                binding = ComposeContainerBinding(root, composeView, headerBinding)
                return root
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(an_2.a(49528) + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerBinding.titleText.text = translate(an_2.a(49531))

        binding.headerBinding.closeIcon.setOnClickListener(
            PopupClickListener(this)
        )

        // Without these arguments nothing is rendered and the link stays unset.
        arguments?.getParcelable<MultiCurrencyPopupNavArgs>(
            an_2.a(49532)
        )?.let { args ->
            binding.composeView.setContent {
                // A null list leaves the sheet empty, and any currency whose code is in the
                // activated list is dropped.
                viewModel.dataSource.availableCurrencies()
                ?.filter { !args.listOfActivatedCurrencies.contains(it.currencyCode) }
                ?.let {
                    GridOfActivateTiles(
                        currencies = it,
                        onActivateCurrencyClicked = {
                            viewModel.navigateToMca(
                                an_2.a(48317),
                                an_2.a(48318)
                            )
                        },
                        onTileClicked = { currencyCode ->
                            val uri = Uri.parse(viewModel.selectedCurrency.replace(an_2.a(48259), currencyCode))
                            viewModel.onOpenUri(uri)
                        }
                    )
                }
            }
            // Tile clicks read this link only when tapped, after this assignment has run.
            viewModel.selectedCurrency = args.destPaymentsLink
        }
    }

    companion object
}
