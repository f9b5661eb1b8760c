/*
 * Local value provider that always supplies true under the key ScrollableKt.b.
 */
package scroll.gestures

import androidx.compose.foundation.gestures.ScrollableKt
import modifier.LocalKey
import modifier.LocalValueProvider

object ScrollEnabledKey : LocalValueProvider<Boolean> {

    override val key: LocalKey<Boolean> = ScrollableKt.b
    override val value: Boolean = true

}
