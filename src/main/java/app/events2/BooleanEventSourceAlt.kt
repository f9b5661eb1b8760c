/*
 * A second boolean source with the same shape as BooleanEventSource. Its observers are kept apart
 * from that class's observers.
 */
package app.events2

import androidx.lifecycle.LiveData
import com.sc.core_utils.livedata.SingleLiveEvent

class BooleanEventSourceAlt : BooleanEventProvider {
    var event = SingleLiveEvent<Boolean>()

    override fun observeEvents(): LiveData<Boolean> = event
}
