/*
 * The base of the app's bottom-sheet dialogs (the add-biller selection and notes sheets, the
 * add-local-payee notes sheet, the multi-currency popup): Material's bottom-sheet dialog fragment,
 * whose onCreateView, onViewCreated and dismiss they use. Written from those subclasses; they call
 * nothing else of it.
 */
package dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
