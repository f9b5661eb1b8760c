package com.zennotor.vcc.shared.events

import io.reactivex.Observable
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent

interface CustomerBanEventProvider {
    val customerBanEventStream: Observable<CustomerBanEvent>
}
