/*
 * Singleton that starts the injected NioClient's selector loop on a new thread from the injected
 * factory and forwards shutdown to it.
 */
package com.zennotor.util.nio

import com.ailleron.javax.inject.Inject
import com.ailleron.javax.inject.Singleton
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
