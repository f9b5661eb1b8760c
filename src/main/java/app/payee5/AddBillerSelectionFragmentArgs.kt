/*
 * Rebuilds the biller-selection screen's arguments from a navigation bundle: a required selection
 * type and an optional selected item. Each value is read untyped and then cast, after a reflection
 * check that its class is Parcelable or Serializable. A missing, null or unsupported selection
 * type throws, while a missing selected item simply becomes null.
 */
package app.payee5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sc.feature_payments.add_payee.bill.SelectionType
import com.sc.feature_payments.add_payee.bill.data.SelectionItem
import java.io.Serializable

data class AddBillerSelectionFragmentArgs(
    val selectionType: SelectionType,
    val selectedItem: SelectionItem? = null
) : NavArgs {
    companion object {
        @JvmStatic
        
        fun fromBundle(bundle: Bundle): AddBillerSelectionFragmentArgs {
            // Sets the class loader so stored Parcelable values resolve to this module's classes.
            bundle.classLoader = AddBillerSelectionFragmentArgs::class.java.classLoader
            val __selectedItem : SelectionItem?
            if (bundle.containsKey("selectedItem")) {
                if (Parcelable::class.java.isAssignableFrom(SelectionItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectionItem::class.java)) {
                    // bundle.get is an untyped lookup, so a value of another type stored under
                    // this key fails the cast with a ClassCastException.
                    __selectedItem = bundle.get("selectedItem") as SelectionItem?
                } else {
                    throw UnsupportedOperationException(SelectionItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedItem = null
            }
            // Declared nullable so the null check can run before the value reaches the non-null
            // constructor parameter.
            val __selectionType : SelectionType?
            if (bundle.containsKey("selectionType")) {
                if (Parcelable::class.java.isAssignableFrom(SelectionType::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectionType::class.java)) {
                    __selectionType = bundle.get("selectionType") as SelectionType?
                    if (__selectionType == null) {
                        throw IllegalArgumentException("Argument \"selectionType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SelectionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default for selectionType, so an absent key throws instead of
                // falling back.
                throw IllegalArgumentException("Required argument \"selectionType\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in constructor order, selection type first.
            return AddBillerSelectionFragmentArgs(__selectionType, __selectedItem)
        }
    }
}
