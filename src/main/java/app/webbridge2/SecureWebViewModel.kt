/*
 * Declares a ViewModel that holds no state of its own.
 */
package app.webbridge2

import androidx.lifecycle.ViewModel

class SecureWebViewModel : ViewModel()
