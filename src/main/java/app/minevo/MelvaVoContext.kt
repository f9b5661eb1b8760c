/*
 * Groups the view model, fragment, input, output and callback of one soft token flow into one
 * immutable value.
 */
package app.minevo

import androidx.fragment.app.Fragment
import viewmodel.BaseViewModel

data class MelvaVoContext<T, E: BaseViewModel, R, C>(
    val viewModel: E,
    val fragment: Fragment,
    val input: T,
    val output: R,
    val callback: C
)
