/*
 * Runs a suspending block inside a ScrollMutatorScope at a given MutatePriority.
 */
package scroll.gestures

import androidx.compose.foundation.MutatePriority

interface ScrollMutator {
    suspend fun mutate(priority: MutatePriority, block: suspend ScrollMutatorScope.() -> Unit)
}
