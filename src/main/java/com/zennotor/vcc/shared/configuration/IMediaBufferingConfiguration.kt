package com.zennotor.vcc.shared.configuration

/** How long the players buffer incoming media (a slice of the client application's settings). */
interface IMediaBufferingConfiguration {
    fun getAdditionalBufferingTimeMilliseconds(): Int

    fun getMediaBuffersLengthTcpMilliseconds(): Int
}
