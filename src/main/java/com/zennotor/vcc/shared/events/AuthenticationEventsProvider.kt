package com.zennotor.vcc.shared.events

import io.reactivex.Observable
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent

interface AuthenticationEventsProvider {
    val authenticationEventStream: Observable<AuthenticationEvent>
    val authenticationSummaryEventStream: Observable<AuthenticationSummaryEvent>
}
