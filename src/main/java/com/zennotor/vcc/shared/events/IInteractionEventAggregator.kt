package com.zennotor.vcc.shared.events

import io.reactivex.Observable

interface IInteractionEventAggregator {
    fun <TEvent : Any> publish(event: TEvent)

    fun <TEvent> getStream(eventType: Class<TEvent>): Observable<TEvent>

    fun close()
}
