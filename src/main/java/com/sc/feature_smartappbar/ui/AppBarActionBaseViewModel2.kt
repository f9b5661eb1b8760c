/*
 * Base view model whose onStart, onStop and onPause hooks do nothing until a subclass overrides
 * them.
 */
package com.sc.feature_smartappbar.ui

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

abstract class AppBarActionBaseViewModel2 : ViewModel(), KoinComponent {
    open fun onStart() {

    }

    open fun onStop() {

    }

    open fun onPause() {

    }
}
