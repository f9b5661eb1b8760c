/*
 * Base of the soft-token flow's view models (MelvaVoContext's view model type).
 */
package viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
