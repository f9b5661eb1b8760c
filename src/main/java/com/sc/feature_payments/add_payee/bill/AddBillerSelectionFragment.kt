/*
 * Shows a bottom-sheet list for choosing a bill type, merchant or merchant type, and returns the
 * picked item to the caller as a fragment result. onCreateView copies the navigation argument's
 * selection type into the view model, picks title and search-placeholder translation keys for that
 * type, then renders the Compose page. Clicking an item publishes the result and dismisses the
 * sheet. The back icon pops the back stack through the view model's navigation actions.
 */
package com.sc.feature_payments.add_payee.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.setFragmentResult
import app.bundle.BundleFactory
import app.i18n.Translations
import app.payee5.AddBillerSelectionFragmentArgs
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import dialog.BaseBottomSheetDialogFragment
import eqwhbtf.an_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.NavArgsLazy

@StabilityInferred(parameters = 0)
class AddBillerSelectionFragment : BaseBottomSheetDialogFragment() {

    private val viewModel by viewModel<AddBillerSelectionViewModel>()

    private val navArgs: AddBillerSelectionFragmentArgs by NavArgsLazy(AddBillerSelectionFragmentArgs::class) {
        // Reading navArgs before the fragment has arguments throws IllegalStateException.
        arguments ?: throw IllegalStateException(an_2.a(11338) + this + an_2.a(11339))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before composition, because the click handler later reads
        // viewModel.selectionType to build the result key.
        viewModel.selectionType = navArgs.selectionType
        val selectedItem = navArgs.selectedItem
        // Both when blocks cover all three SelectionType values, so adding a type needs a new key
        // in each.
        val titleKey = when (navArgs.selectionType) {
            SelectionType.BILL_TYPE -> an_2.a(12000)
            SelectionType.MERCHANT -> an_2.a(12001)
            SelectionType.MERCHANT_TYPE -> an_2.a(12002)
        }
        val searchPlaceHolderKey = when (navArgs.selectionType) {
            SelectionType.BILL_TYPE -> an_2.a(12003)
            SelectionType.MERCHANT -> an_2.a(12004)
            SelectionType.MERCHANT_TYPE -> an_2.a(12005)
        }
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                ProtonComposeTheme {
                    // The result key and the bundle key are both the selection type's name, for
                    // example MERCHANT for a merchant pick, so a listener must register under that
                    // name.
                    AddBillerSelectionPage(title = Translations.translate(titleKey, null, null),
                        searchPlaceHolder = Translations.translate(searchPlaceHolderKey, null, null),
                        selectedItem = selectedItem,
                        onItemSelect = {
                            setFragmentResult(
                                viewModel.selectionType.name,
                                BundleFactory.bundleOf(viewModel.selectionType.name to it)
                            )
                            dismiss()
                        },
                        onCloseClick = {
                            viewModel.navigationActions.value.popBackStack()
                        })
                }
            }
        }
    }
}
