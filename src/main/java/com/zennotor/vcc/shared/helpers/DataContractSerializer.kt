package com.zennotor.vcc.shared.helpers

/** Turns the service's data contracts into their text form and back (BaseCoreModule binds it to Gson). */
interface DataContractSerializer {
    fun <T> serialize(obj: T): String

    fun <T> deserialize(json: String, clazz: Class<T>): T?
}
