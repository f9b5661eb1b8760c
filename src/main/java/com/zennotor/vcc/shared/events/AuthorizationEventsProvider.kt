package com.zennotor.vcc.shared.events

import io.reactivex.Observable
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationSummaryEvent

interface AuthorizationEventsProvider {
    val authorizationEventStream: Observable<AuthorizationEvent>
    val authorizationSummaryEventStream: Observable<AuthorizationSummaryEvent>
}
