/*
 * Exposes a single stream of untyped, possibly null preference values.
 */
package profile

import kotlinx.coroutines.flow.Flow

interface PreferenceFlowSource {
    val flow: Flow<Any?>
}
