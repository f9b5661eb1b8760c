package com.zennotor.vcc.shared.communication.proxies

import com.koushikdutta.ion.builder.Builders
import com.koushikdutta.ion.builder.LoadBuilder

interface IIonWrapper {
    fun forNoUrl(): LoadBuilder<Builders.Any.B>

    fun <T> parseToType(json: String, type: Class<T>): T

    fun <T> serializeToJson(obj: T): String
}
