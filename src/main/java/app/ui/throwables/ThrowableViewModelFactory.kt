/*
 * Lets ViewModelProvider build a ThrowableViewModel for a given id, which the default no-argument
 * factory cannot pass in.
 */
package app.ui.throwables

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ThrowableViewModelFactory(private val throwableId: Long) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Other classes throw IllegalArgumentException, which keeps the unchecked cast below
        // sound.
        require(modelClass == ThrowableViewModel::class.java) { "Cannot create $modelClass" }

        @Suppress("UNCHECKED_CAST")
        return ThrowableViewModel(throwableId) as T
    }
}
