/*
 * Describes the navigation action from adding a local payee to choosing the payee's bank, carrying
 * the selected Bank, which may be null. The arguments property builds a fresh Bundle on each read,
 * under the same selectedBank key that SelectPayeeBankFragmentArgs.fromBundle reads.
 */
package app.payments.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sc.feature_payments.R
import java.io.Serializable

class AddLocalPayeeFragmentDirections {

    data class ActionAddLocalPayeeFragmentToSelectPayeeBankFragment(
        val selectedBank: com.sc.feature_payments.domain.entities.Bank? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_addLocalPayeeFragment_to_selectPayeeBankFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Bank is stored as Parcelable if it implements that interface, otherwise as
                // Serializable; if it implements neither, the Bundle stays empty.
                if (Parcelable::class.java.isAssignableFrom(com.sc.feature_payments.domain.entities.Bank::class.java)) {
                    putParcelable("selectedBank", selectedBank as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(com.sc.feature_payments.domain.entities.Bank::class.java)) {
                    putSerializable("selectedBank", selectedBank as Serializable?)
                }
            }
    }

    companion object {
        fun actionAddLocalPayeeFragmentToSelectPayeeBankFragment(selectedBank: com.sc.feature_payments.domain.entities.Bank? = null): NavDirections =
            ActionAddLocalPayeeFragmentToSelectPayeeBankFragment(selectedBank)
    }
}
