/*
 * Wraps a response as a single-entry Apollo execution context found under KEY. Construction runs
 * withoutBody over the response, which rebuilds it through Response.Builder with its own body
 * cleared and with the bodies of its nested cache and network responses cleared too.
 */
package apollo.response

import com.apollographql.apollo.api.ApolloExperimental
import com.apollographql.apollo.api.ExecutionContext
import context.EmptyContext
import http.Response

@ApolloExperimental
internal class CacheResponseElement(response: Response) : ExecutionContext.Element {
    val response: Response

    init {
        this.response = response.withoutBody()
    }

    override val key: Key = KEY

    /**
     * Lookup succeeds only with a key equal to this element's KEY. Every other key yields null,
     * since this element is the context's only entry.
     */
    override operator fun <E : ExecutionContext.Element> get(key: ExecutionContext.Key<E>): E? {
        @Suppress("UNCHECKED_CAST")
        return if (this.key == key) this as E else null
    }

    /**
     * Removing its own key leaves EmptyContext, because nothing else is held. Any other key leaves
     * the context unchanged.
     */
    override fun minusKey(key: ExecutionContext.Key<*>): ExecutionContext {
        return if (this.key == key) EmptyContext else this
    }

    override fun <R> fold(initial: R, operation: (R, ExecutionContext.Element) -> R): R {
        return operation(initial, this)
    }

    class Key : ExecutionContext.Key<CacheResponseElement>

    companion object {
        @JvmField
        val KEY = Key()

        private fun Response.withoutBody(): Response {
            val builder = Response.Builder(this)

            if (body != null) {
                builder.body = null
            }

            // Each nested response is stripped by the same recursion and checked before it is set.
            // The recursion stops at a response that has neither a cacheResponse nor a
            // networkResponse.
            cacheResponse?.let { cacheResponse ->
                val stripped = cacheResponse.withoutBody()
                Response.Builder.checkSupportResponse("cacheResponse", stripped)
                builder.cacheResponse = stripped
            }

            networkResponse?.let { networkResponse ->
                val stripped = networkResponse.withoutBody()
                Response.Builder.checkSupportResponse("networkResponse", stripped)
                builder.networkResponse = stripped
            }

            return builder.build()
        }
    }
}
