package com.zennotor.vcc.shared.events

import io.reactivex.Observable
import com.zennotor.vcc.android.events.hold.InteractionBeginHoldEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent

interface InteractionHoldEventsProvider {
    val interactionBeginHoldEventStream: Observable<InteractionBeginHoldEvent>
    val interactionOnHoldEventStream: Observable<InteractionOnHoldEvent>
    val interactionInitializedEventStream: Observable<InteractionInitializedEvent>
}
