package com.zennotor.vcc.shared.communication.callback

import com.zennotor.util.nio.DataListener
import com.zennotor.vcc.android.rest.CallbackDTO
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider
import com.zennotor.vcc.shared.communication.IChannel
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import timber.log.Timber

/**
 * Base of the callback receivers: opens the callback channel, reads each frame as a CallbackDTO
 * and hands it to dispatchEvent; deserializeArgument reads the DTO's serialized argument.
 */
abstract class CallbackEventsProvider(private val dataSerializer: DataContractSerializer) : ICallbackEventsProvider {

    abstract fun dispatchEvent(callbackDto: CallbackDTO)

    abstract fun getCallbackChannel(): IChannel?

    abstract fun initializeCallbackChannel(dataListener: DataListener)

    override fun initializeCallback() {
        initializeCallbackChannel(DataListener { buffer ->
            val json = String(buffer.remaining, Charsets.UTF_8)
            val callbackDto = dataSerializer.deserialize(json, CallbackDTO::class.java)
            if (callbackDto == null) {
                Timber.w("callback frame without content")
            } else {
                dispatchEvent(callbackDto)
            }
        })
    }

    override fun close() {
        getCallbackChannel()?.close()
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> deserializeArgument(clazz: Class<T>, callbackDto: CallbackDTO): T =
        dataSerializer.deserialize(callbackDto.serializedArgument, clazz) as T
}
