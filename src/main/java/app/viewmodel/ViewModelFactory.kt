/*
 * Creates ViewModels from a fixed list of initializers, using those whose viewModelClass equals
 * the requested class exactly, so subclasses never match. The chosen initializer receives the
 * CreationExtras. When none matches, create throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    // The last initializer registered for the requested class wins
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        initializers.fold<ViewModelInitializer<*>, T?>(null) { acc, initializer ->
                if (initializer.viewModelClass == modelClass) {
                    // Every matching initializer runs here, so duplicates each build an instance
                    // even though only the last one is returned.
                    initializer.initializer(extras) as? T
                } else acc
            }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
}
