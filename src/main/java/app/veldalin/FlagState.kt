/*
 * Holds one Compose mutable state flag, which starts as false.
 */
package app.veldalin

import androidx.compose.runtime.mutableStateOf

class FlagState {
    val isFlagged = mutableStateOf(false)
}
