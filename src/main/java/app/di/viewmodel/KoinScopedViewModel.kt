/*
 * Base ViewModel that also implements KoinAware, for subclasses to extend.
 */
package app.di.viewmodel

import androidx.lifecycle.ViewModel
import app.di4.KoinAware

abstract class KoinScopedViewModel : ViewModel(), KoinAware
