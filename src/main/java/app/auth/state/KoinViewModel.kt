/*
 * Combines an AndroidX ViewModel with the KoinAware interface in one class.
 */
package app.auth.state

import androidx.lifecycle.ViewModel
import app.di4.KoinAware

class KoinViewModel : ViewModel(), KoinAware
