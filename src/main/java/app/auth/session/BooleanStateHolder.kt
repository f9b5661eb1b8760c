/*
 * Holds one observable boolean that starts false and anyone can write.
 */
package app.auth.session

import kotlinx.coroutines.flow.MutableStateFlow

class BooleanStateHolder {
    val stateFlow = MutableStateFlow(false)
}
