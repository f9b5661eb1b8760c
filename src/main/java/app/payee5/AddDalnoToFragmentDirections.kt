/*
 * Describes the navigation action from the add-bill-payee screen to biller selection, packing the
 * selection type and optional selected item into a bundle. Each argument is written as Parcelable
 * or Serializable depending on which interface its class implements, checked at runtime by
 * reflection, so the same keys can be read back by the selection screen's args class.
 */
package app.payee5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sc.feature_payments.R
import com.sc.feature_payments.add_payee.bill.SelectionType
import com.sc.feature_payments.add_payee.bill.data.SelectionItem
import java.io.Serializable

   /**
    * The private constructor means this type is never built; it only groups the action class.
    */
   class AddDalnoToFragmentDirections private constructor() {
       data class ActionAddDalnoToFragmentToAddBillerSelectionFragment(
           val selectionType: SelectionType,
           val selectedItem: SelectionItem?
       ) : NavDirections {
           /**
            * The id the navigation graph maps to the biller selection destination.
            */
           override val actionId: Int = R.id.action_addDalnoToFragment_to_addBillerSelectionFragment

           override val arguments: Bundle
               get() {
                   val result = Bundle()
                   // selectedItem is optional, so if its class is neither Parcelable nor
                   // Serializable it is left out of the bundle instead of failing.
                   if (Parcelable::class.java.isAssignableFrom(SelectionItem::class.java)) {
                       result.putParcelable("selectedItem", this.selectedItem as Parcelable?)
                   } else if (Serializable::class.java.isAssignableFrom(SelectionItem::class.java)) {
                       result.putSerializable("selectedItem", this.selectedItem as Serializable?)
                   }
                 
                   // selectionType is required, so an unsupported class throws rather than being
                   // skipped; a Kotlin enum is Serializable and takes the second branch.
                   if (Parcelable::class.java.isAssignableFrom(SelectionType::class.java)) {
                       result.putParcelable("selectionType", this.selectionType as Parcelable)
                   } else if (Serializable::class.java.isAssignableFrom(SelectionType::class.java)) {
                       result.putSerializable("selectionType", this.selectionType as Serializable)
                   } else {
                       throw UnsupportedOperationException(SelectionType::class.java.name +
                               " must implement Parcelable or Serializable or must be an Enum.")
                   }
                 
                   return result
               }
       }

       companion object {
           fun actionAddDalnoToFragmentToAddBillerSelectionFragment(selectionType: SelectionType, selectedItem: SelectionItem?): NavDirections =
               ActionAddDalnoToFragmentToAddBillerSelectionFragment(selectionType, selectedItem)
       }
   }
