/*
 * Singleton that starts the injected NioClient's selector loop on a new thread from the injected
 * factory and forwards shutdown to it.
 */
package com.zennotor.util.nio

import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.ThreadFactory

@Singleton
class NioClientProvider
@Inject
constructor(
        val nioClient: NioClient,
        private val threadFactory: ThreadFactory)
{
    fun shutDown() {
        nioClient.shutDown()
    }

    fun startNioClient() {
        threadFactory.newThread(nioClient).start()
    }
}
