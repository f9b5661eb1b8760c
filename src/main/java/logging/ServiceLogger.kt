/*
 * Declares a LogSink implementation built from an HttpClient2, with no members of its own.
 */
package logging

import okhttp3.OkHttpClient as HttpClient2

class ServiceLogger(client: HttpClient2) : LogSink {
    init {
        ServiceLogger::class.simpleName
    }
}
