/*
 * Declares a LogSink implementation built from an OkHttpClient, with no members of its own.
 */
package logging

import okhttp3.OkHttpClient

class ServiceLogger(client: OkHttpClient) : LogSink {
    init {
        ServiceLogger::class.simpleName
    }
}
