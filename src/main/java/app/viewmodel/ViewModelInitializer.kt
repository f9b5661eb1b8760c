/*
 * Pairs a ViewModel class with the function that ViewModelFactory calls to build it from
 * CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (creationExtras: CreationExtras) -> T
)
